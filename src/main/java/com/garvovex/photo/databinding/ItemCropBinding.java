/*
 * Binds the item_crop layout, whose root is a LinearLayout. Inflate builds the view tree,
 * optionally attaches it, and always finishes in bind. Bind checks for two TextViews, title and
 * size_text_view, in that order, then wraps the root.
 */
package com.garvovex.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.photo.R;

/**
   * View binding for a layout whose root is a {@code LinearLayout}.
   */
public final class ItemCropBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ItemCropBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root, which bind
    // needs. The parent, when given, only shapes the layout params. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCropBinding bind(@NonNull View rootView) {
    // Title is checked first. If both views are missing, only title is reported in the exception.
    TextView tvRatio = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
    if (tvRatio == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.title)));
    }

    // Size_text_view is needed too. Its absence throws a NullPointerException naming that ID.
    TextView tvDes = (TextView) ViewBindings.findChildViewById(rootView, R.id.size_text_view);
    if (tvDes == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.size_text_view)));
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ItemCropBinding((LinearLayout) rootView);
  }
}
