/*
 * Binds the view_base_tool_bar layout, whose root is a FrameLayout. Inflate produces the root and
 * bind resolves three children, back_icon, subtitle and name_text_view, in that order. Bind stores
 * them as icon, subtitle and title. Because bind throws on any missing view, these fields are
 * never null in a constructed binding, though the public constructor accepts whatever it is given.
 */
package com.garvovex.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.photo.R;

/**
   * View binding for a layout whose root is a {@code FrameLayout}.
   */
public final class ViewBaseToolBarBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * The ImageView with ID back_icon.
   */
  public final ImageView icon;

  /**
   * The TextView with ID subtitle.
   */
  public final TextView subtitle;

  /**
   * The TextView with ID name_text_view, not an ID called title.
   */
  public final TextView title;

  public ViewBaseToolBarBinding(FrameLayout rootView, ImageView icon,
      TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaseToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaseToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Keeping attachToParent false here makes the
    // returned view the root, and addView attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_base_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaseToolBarBinding bind(@NonNull View rootView) {
    // A missing back_icon throws NullPointerException naming it, before subtitle is checked.
    ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.back_icon)));
    }

    TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
    if (subtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.subtitle)));
    }

    // The field named title is filled from name_text_view. Renaming that ID in the layout breaks
    // this lookup.
    TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.name_text_view);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.name_text_view)));
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new ViewBaseToolBarBinding((FrameLayout) rootView, icon, subtitle, title);
  }
}
