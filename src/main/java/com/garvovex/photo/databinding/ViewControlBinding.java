/*
 * Binds the view_control layout, whose root is a LinearLayout. Inflate creates the tree and bind
 * resolves the first_label and second_label TextViews, in that order. Bind stores both with the
 * root, so callers set label text through the fields instead of searching the tree.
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
public final class ViewControlBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The TextView with ID first_label. Bind ensures it is non-null.
   */
  public final TextView firstLabel;

  /**
   * The TextView with ID second_label. Bind ensures it is non-null.
   */
  public final TextView secondLabel;

  public ViewControlBinding(LinearLayout rootView, TextView firstLabel,
      TextView secondLabel) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the root. With true, the
    // inflater would return the parent. Attaching happens through addView instead, which throws if
    // parent is null.
    View root = inflater.inflate(R.layout.view_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewControlBinding bind(@NonNull View rootView) {
    // Checked first, so when both labels are missing the exception names first_label.
    TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.first_label);
    if (firstLabel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.first_label)));
    }

    // A view with this ID that is not a TextView throws ClassCastException rather than the
    // NullPointerException below.
    TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.second_label);
    if (secondLabel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.second_label)));
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ViewControlBinding((LinearLayout) rootView, firstLabel, secondLabel);
  }
}
