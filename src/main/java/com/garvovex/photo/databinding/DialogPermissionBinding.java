/*
 * Binds the dialog_permission layout, whose root is a FrameLayout. bind requires four TextViews,
 * first_icon, second_icon, first_permission_text and second_permission_text, but passes only the
 * two permission texts to the constructor, as firstText and secondText. A layout missing any of
 * the four makes bind throw a NullPointerException naming the first absent id in that order.
 */
package com.garvovex.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.photo.R;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the view with id first_permission_text.
   */
  @NonNull
  public final TextView firstText;

  /**
   * Holds the view with id second_permission_text.
   */
  @NonNull
  public final TextView secondText;

  public DialogPermissionBinding(@NonNull FrameLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the FrameLayout root, not the parent.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.first_icon;
      // The two icon lookups only check that the views exist; their results are not passed to the
      // constructor, yet a missing icon still aborts bind.
      TextView firstIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      // Each icon must also be a TextView, or the cast throws ClassCastException.
      TextView secondIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.first_permission_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_permission_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast throws if the dialog's root is not a FrameLayout.
      return new DialogPermissionBinding((FrameLayout) rootView, firstText, secondText);
    }
    // For example, a layout lacking second_icon gives "Missing required view with ID:
    // com.garvovex.photo:id/second_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
