/*
 * Binds the item_size layout, whose root is a LinearLayout. Inflate creates the view tree and
 * hands the root to bind. Bind requires title and size_text_view TextViews, checked in that order,
 * before wrapping the root in a binding that exposes only the root.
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
public final class ItemSizeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ItemSizeBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater's result as the layout root rather than the parent. The parent only
    // sets layout params, and an explicit addView does the attaching when requested.
    View root = inflater.inflate(R.layout.item_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSizeBinding bind(@NonNull View rootView) {
    // The first failing lookup decides the exception: if title and size_text_view are both absent,
    // title is the one named.
    TextView tvRatio = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
    if (tvRatio == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.title)));
    }

    // Size_text_view must also exist as a TextView, or bind throws.
    TextView tvDes = (TextView) ViewBindings.findChildViewById(rootView, R.id.size_text_view);
    if (tvDes == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.size_text_view)));
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ItemSizeBinding((LinearLayout) rootView);
  }
}
