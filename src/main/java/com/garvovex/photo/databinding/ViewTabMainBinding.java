/*
 * Binds the view_tab_main layout, whose root is a LinearLayout. Inflate builds the view tree and
 * bind resolves three children in order: tab_icon, name_text_view and tab_high_light. Bind stores
 * them as icon, label and tabHighLight. A missing child stops bind with a NullPointerException
 * naming that ID, so each binding bind returns has all three set.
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
public final class ViewTabMainBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The ImageView with ID tab_icon.
   */
  public final ImageView icon;

  /**
   * The TextView with ID name_text_view.
   */
  public final TextView label;

  /**
   * The view with ID tab_high_light, typed only as View so any widget class works there.
   */
  public final View tabHighLight;

  public ViewTabMainBinding(LinearLayout rootView, ImageView icon,
      TextView label, View tabHighLight) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.tabHighLight = tabHighLight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root, which bind requires. When
    // attachToParent is true, addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tab_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabMainBinding bind(@NonNull View rootView) {
    // Tab_icon must be an ImageView; another type throws ClassCastException at the cast.
    ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tab_icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.tab_icon)));
    }

    TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.name_text_view);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.name_text_view)));
    }

    // Only presence is checked here, with no type cast.
    View tabHighLight = ViewBindings.findChildViewById(rootView, R.id.tab_high_light);
    if (tabHighLight == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.tab_high_light)));
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ViewTabMainBinding((LinearLayout) rootView, icon, label, tabHighLight);
  }
}
