/*
 * Binds the item_home_tools layout, whose root is a ConstraintLayout. The two inflate overloads
 * differ only in parent and attaching, and both end in bind. Bind requires an icon ImageView and a
 * title TextView before it wraps the root. The resulting binding gives access to the root alone.
 */
package com.garvovex.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.photo.R;

/**
   * View binding for a layout whose root is a {@code ConstraintLayout}.
   */
public final class ItemHomeToolsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ItemHomeToolsBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater, so the returned view is always the new root rather
    // than the parent. When attachToParent is true, the root is added explicitly below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeToolsBinding bind(@NonNull View rootView) {
    // The icon ID must resolve to an ImageView. A different view type throws ClassCastException,
    // and a missing view gives null.
    ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.icon)));
    }

    // Checked after icon, so when both are missing the exception names icon.
    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.title)));
    }

    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ItemHomeToolsBinding((ConstraintLayout) rootView);
  }
}
