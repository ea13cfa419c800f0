/*
 * Binds the item_conversion_image_type layout, whose root is a FrameLayout. Either inflate method
 * inflates the layout and routes the root through bind. Bind requires a name_text_view TextView to
 * be present before wrapping the root.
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

/**
   * View binding for a layout whose root is a {@code FrameLayout}.
   */
public final class ItemConversionImageTypeBinding implements ViewBinding {
  public final FrameLayout rootView;

  public ItemConversionImageTypeBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversionImageTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversionImageTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching through LayoutInflater would make
    // it return the parent instead of the new root, so attaching is done separately by addView.
    View root = inflater.inflate(R.layout.item_conversion_image_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversionImageTypeBinding bind(@NonNull View rootView) {
    // The cast assumes name_text_view is a TextView; any other view type throws
    // ClassCastException. If the view is absent, the lookup yields null.
    TextView tvNextAllow = (TextView) ViewBindings.findChildViewById(rootView, R.id.name_text_view);
    if (tvNextAllow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.name_text_view)));
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new ItemConversionImageTypeBinding((FrameLayout) rootView);
  }
}
