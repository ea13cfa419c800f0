/*
 * Binds the fragment_home layout, whose root is a NestedScrollView. bind looks up twenty views by
 * id in a fixed order and throws a NullPointerException naming the first one it cannot find. Only
 * the InterceptTouchRecycleView from home_recycler_view and the three overlay views are kept as
 * fields, yet the layout must contain all twenty ids, each of the right type, for bind to succeed.
 * inflate creates the tree unattached, adds it to a parent on request and passes its root to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.photo.R;
import com.garvovex.photo.widget.InterceptTouchRecycleView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Filled from id home_recycler_view; the field name differs from the id.
   */
  @NonNull
  public final InterceptTouchRecycleView recyclerView;

  /**
   * The three overlay fields are plain Views, so any widget type under their ids is accepted.
   */
  @NonNull
  public final View viewFirstOverlay;

  @NonNull
  public final View viewSecondOverlay;

  @NonNull
  public final View viewThirdOverlay;

  public FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull InterceptTouchRecycleView recyclerView,
      @NonNull View viewFirstOverlay, @NonNull View viewSecondOverlay,
      @NonNull View viewThirdOverlay) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewFirstOverlay = viewFirstOverlay;
    this.viewSecondOverlay = viewSecondOverlay;
    this.viewThirdOverlay = viewThirdOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the NestedScrollView itself for bind.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.constraint_layout;
      // Checked for presence and type only; this lookup and most of those below are not stored,
      // but any one failing still aborts bind.
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.first_card_image;
      ImageView firstCardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstCardImage == null) {
        break missingId;
      }

      id = R.id.second_card_image;
      ImageView secondCardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondCardImage == null) {
        break missingId;
      }

      id = R.id.first_controller_layout;
      LinearLayout firstControllerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstControllerLayout == null) {
        break missingId;
      }

      id = R.id.second_controller_layout;
      LinearLayout secondControllerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondControllerLayout == null) {
        break missingId;
      }

      id = R.id.home_recycler_view;
      // The view under home_recycler_view must be this class; a plain RecyclerView there would
      // fail the cast with ClassCastException.
      InterceptTouchRecycleView recyclerView =
          (InterceptTouchRecycleView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_id_card;
      TextView textIdCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textIdCard == null) {
        break missingId;
      }

      id = R.id.text_no_makeup;
      TextView textNoMakeup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNoMakeup == null) {
        break missingId;
      }

      id = R.id.text_ordinary_makeup;
      TextView textOrdinaryMakeup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOrdinaryMakeup == null) {
        break missingId;
      }

      id = R.id.text_ordinary_progress;
      TextView textOrdinaryProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOrdinaryProgress == null) {
        break missingId;
      }

      id = R.id.text_ordinary_progress_one;
      TextView textOrdinaryProgressOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOrdinaryProgressOne == null) {
        break missingId;
      }

      // The same R.id constant is also looked up in DialogPermissionBinding; each search covers
      // only the descendants of its own rootView.
      id = R.id.second_icon;
      TextView secondIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.text_personality_makeup;
      TextView textPersonalityMakeup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPersonalityMakeup == null) {
        break missingId;
      }

      id = R.id.text_personality_makeup_introduce;
      TextView textPersonalityMakeupIntroduce = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPersonalityMakeupIntroduce == null) {
        break missingId;
      }

      id = R.id.view_first_banner;
      ImageView viewFirstBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewFirstBanner == null) {
        break missingId;
      }

      id = R.id.view_second_banner;
      ImageView viewSecondBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewSecondBanner == null) {
        break missingId;
      }

      // The overlays are the only lookups besides the recycler view whose results reach the
      // constructor.
      id = R.id.view_first_overlay;
      View viewFirstOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstOverlay == null) {
        break missingId;
      }

      id = R.id.view_second_overlay;
      View viewSecondOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondOverlay == null) {
        break missingId;
      }

      id = R.id.view_third_overlay;
      View viewThirdOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdOverlay == null) {
        break missingId;
      }

      // vipText is the last check, so getting past it means all twenty views were found.
      id = R.id.vipText;
      TextView vipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a NestedScrollView.
      return new FragmentHomeBinding((NestedScrollView) rootView, recyclerView,
          viewFirstOverlay, viewSecondOverlay, viewThirdOverlay);
    }
    // If text_id_card and vipText are both missing, the break happens at text_id_card, the seventh
    // check, and only that id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
