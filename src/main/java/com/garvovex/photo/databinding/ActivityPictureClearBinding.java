/*
 * Gives typed access to the views of the activity_picture_clear layout. The inflate overloads
 * build the view tree and hand its root to bind, which looks up eight child views by id in a fixed
 * order and stores them, with the root, in final fields. If any lookup fails, bind throws a
 * NullPointerException naming the first absent id, so a binding it returns has every field set.
 * The root must be a LinearLayout, because bind casts it to one.
 */
package com.garvovex.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.photo.R;
import com.garvovex.photo.widget.BaseToolBarView;
import com.garvovex.photo.widget.ControlView;

/**
 * Holds one layout's views; every reference is final and set once, in the constructor.
 */
public final class ActivityPictureClearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ControlView controlView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final BaseToolBarView toolBar;

  @NonNull
  public final View viewDiver;

  public ActivityPictureClearBinding(@NonNull LinearLayout rootView,
      @NonNull ControlView controlView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull LinearLayout contentLayout, @NonNull SeekBar seekBar,
      @NonNull BaseToolBarView toolBar, @NonNull View viewDiver) {
    this.rootView = rootView;
    this.controlView = controlView;
    this.frameLayout = frameLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.contentLayout = contentLayout;
    this.seekBar = seekBar;
    this.toolBar = toolBar;
    this.viewDiver = viewDiver;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout that bind received, typed as View to meet the ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static ActivityPictureClearBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the call returns the new root itself, not
    // the parent, and bind searches the right tree. Passing parent still lets the inflater build
    // matching layout params.
    View root = inflater.inflate(R.layout.activity_picture_clear, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureClearBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.control_view;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id, so the cast only ever runs on a view that was found.
      ControlView controlView = (ControlView) ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toolBar;
      BaseToolBarView toolBar = (BaseToolBarView) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_diver;
      // Kept as a plain View, so any widget type with this id satisfies the binding.
      View viewDiver = ViewBindings.findChildViewById(rootView, id);
      if (viewDiver == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout; none of the
      // lookups above checks this.
      return new ActivityPictureClearBinding((LinearLayout) rootView, controlView, frameLayout,
          firstImage, secondImage, contentLayout, seekBar, toolBar, viewDiver);
    }
    // Gives the full resource name, e.g. com.garvovex.photo:id/seek_bar when seek_bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a binding with some fields left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
