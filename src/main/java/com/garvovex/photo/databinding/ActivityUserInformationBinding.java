/*
 * Maps the activity_user_information layout, whose root is a LinearLayout, to its RecyclerView and
 * BaseToolBarView. Callers either inflate a fresh tree with inflate or wrap an existing one with
 * bind. Both paths run the same lookups, so a binding they return has both fields set.
 */
package com.garvovex.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.photo.R;
import com.garvovex.photo.widget.BaseToolBarView;

/**
 * Binding for activity_user_information: the root, recyclerView and toolBar.
 */
public final class ActivityUserInformationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseToolBarView toolBar;

  public ActivityUserInformationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull BaseToolBarView toolBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the new root itself, not the parent, and bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.activity_user_information, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both recyclerView and toolBar must be present, or bind throws naming the first missing one.
   */
  @NonNull
  public static ActivityUserInformationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // recyclerView is checked first, so if both views are missing the message names
      // recyclerView.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      BaseToolBarView toolBar = (BaseToolBarView) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityUserInformationBinding((LinearLayout) rootView, recyclerView, toolBar);
    }
    // id still holds the value assigned just before the break, which is the id of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
