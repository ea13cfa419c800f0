/*
 * Binds the item_user_information layout, whose root is a LinearLayout. Inflate builds the tree
 * and routes the root through bind. Bind verifies five required children in a fixed order:
 * arrow_image_view, layout_title, content, name_text_view and bottom_view. Once all are present,
 * it wraps the root. Only the first missing one is reported, so fixing a layout may surface
 * further failures one at a time.
 */
package com.garvovex.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public final class ItemUserInformationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ItemUserInformationBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: detached, and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the root instead of the
    // parent, which bind needs. When attachToParent is true, the root is added explicitly below,
    // and parent must not be null.
    View root = inflater.inflate(R.layout.item_user_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInformationBinding bind(@NonNull View rootView) {
    // Arrow_image_view must be an ImageView; another type throws ClassCastException.
    ImageView ivAvt = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arrow_image_view);
    if (ivAvt == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.arrow_image_view)));
    }

    // Layout_title is expected to be a LinearLayout, so the cast fails on any other container
    // type.
    LinearLayout llActive = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_title);
    if (llActive == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.layout_title)));
    }

    // Content must be a TextView.
    TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.content);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.content)));
    }

    // Name_text_view must be a TextView.
    TextView tvNextAllow = (TextView) ViewBindings.findChildViewById(rootView, R.id.name_text_view);
    if (tvNextAllow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.name_text_view)));
    }

    // Bottom_view is looked up as a plain View, so any view type with this ID passes the check.
    View guideline = ViewBindings.findChildViewById(rootView, R.id.bottom_view);
    if (guideline == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.bottom_view)));
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ItemUserInformationBinding((LinearLayout) rootView);
  }
}
