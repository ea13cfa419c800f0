/*
 * Binds the item_change_background layout, whose root is a CardView. Either inflate method builds
 * the view tree and passes the root to bind. Bind checks that color_view and select_image_view
 * exist, then wraps the root. The binding exposes only the root.
 */
package com.garvovex.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.photo.R;

/**
   * View binding for a layout whose root is a {@code CardView}.
   */
public final class ItemChangeBackgroundBinding implements ViewBinding {
  /**
   * The inflated root; getRoot hands back this same instance, so callers add or show it through
   * either one.
   */
  public final CardView rootView;

  public ItemChangeBackgroundBinding(CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-generated layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the parent only supplies layout params; with true, LayoutInflater would
    // return the parent rather than the new root and bind would check the wrong view. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_change_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeBackgroundBinding bind(@NonNull View rootView) {
    // A missing child throws a NullPointerException that names the resource ID, so a layout edit
    // that drops a view fails here at bind time.
    if (ViewBindings.findChildViewById(rootView, R.id.color_view) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.color_view)));
    }

    if (ViewBindings.findChildViewById(rootView, R.id.select_image_view) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.select_image_view)));
    }

    // Throws ClassCastException if the layout's root is not a CardView.
    return new ItemChangeBackgroundBinding((CardView) rootView);
  }
}
