/*
 * Binds the activity_prepare_photo layout, whose root is a ConstraintLayout, to three typed
 * fields: a Banner, a ControlView and a BaseToolBarView. inflate builds the tree and passes its
 * root to bind. bind checks banner, then control_view, then toolBar, and either builds the binding
 * or throws a NullPointerException naming the first id it did not find.
 */
package com.garvovex.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.photo.R;
import com.garvovex.photo.widget.BaseToolBarView;
import com.garvovex.photo.widget.ControlView;
import com.youth.banner.Banner;

public final class ActivityPreparePhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ControlView controlView;

  @NonNull
  public final BaseToolBarView toolBar;

  public ActivityPreparePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ControlView controlView, @NonNull BaseToolBarView toolBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.controlView = controlView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreparePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreparePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; the root is attached afterwards, and only when
    // asked, so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.activity_prepare_photo, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreparePhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.banner;
      // A view under this id that is not a Banner would make the cast throw ClassCastException,
      // not the missing-view error.
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.control_view;
      ControlView controlView = (ControlView) ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      BaseToolBarView toolBar = (BaseToolBarView) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout here, or the cast throws.
      return new ActivityPreparePhotoBinding((ConstraintLayout) rootView, banner, controlView,
          toolBar);
    }
    // For a missing banner the message ends with a name such as com.garvovex.photo:id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id holding the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
