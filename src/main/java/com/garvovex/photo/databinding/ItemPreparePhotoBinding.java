/*
 * Binds the item_prepare_photo layout, whose root is a ConstraintLayout. Inflate passes the new
 * root to bind. Bind looks up the required image ImageView and stores it alongside the root, so
 * callers reach it without searching again.
 */
package com.garvovex.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.photo.R;

/**
   * View binding for a layout whose root is a {@code ConstraintLayout}.
   */
public final class ItemPreparePhotoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The ImageView with ID image, found once in bind and never null afterward.
   */
  public final ImageView image;

  public ItemPreparePhotoBinding(ConstraintLayout rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreparePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreparePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself. Attaching is left to
    // addView, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_prepare_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreparePhotoBinding bind(@NonNull View rootView) {
    // A missing image view throws NullPointerException naming the ID. A view of another type
    // throws ClassCastException at the cast.
    ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.image)));
    }

    // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
    return new ItemPreparePhotoBinding((ConstraintLayout) rootView, image);
  }
}
