/*
 * Binds the photo-crop layout: a LinearLayout root with a control view, a uCrop crop view, a
 * TabLayout, a toolbar and a ViewPager2. inflate builds the view tree and passes it to bind. bind
 * looks up the five children by ID in order and throws, naming the first one missing, so a binding
 * it creates has every field set.
 */
package com.garvovex.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garvovex.photo.R;
import com.garvovex.photo.widget.BaseToolBarView;
import com.garvovex.photo.widget.ControlView;
import com.yalantis.ucrop.view.UCropView;

public final class ActivityPhotoCropBinding implements ViewBinding {

    public final LinearLayout rootView;


    public final ControlView controlView;


    /**
     * Filled from the view whose ID is cropView, through the constructor parameter of that name.
     */
    public final UCropView mCrop;


    public final TabLayout tabLayout;


    public final BaseToolBarView toolBarView;


    public final ViewPager2 viewPager;

    @NonNull
    public static ActivityPhotoCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflation uses parent only for layout params; the root is attached by hand when
     * attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static ActivityPhotoCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_photo_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public ActivityPhotoCropBinding(LinearLayout rootView, ControlView controlView, UCropView cropView, TabLayout tabLayout, BaseToolBarView toolBarView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.controlView = controlView;
        this.mCrop = cropView;
        this.tabLayout = tabLayout;
        this.toolBarView = toolBarView;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityPhotoCropBinding bind(@NonNull View root) {
        // id always holds the ID just searched for. If controlView exists but cropView does not,
        // the message names cropView and the remaining three lookups are skipped.
        int id;
        ControlView controlView;
        id = R.id.controlView;
        controlView = (ControlView) ViewBindings.findChildViewById(root, id);
        if (controlView != null) {
            id = R.id.cropView;
            UCropView cropView = (UCropView) ViewBindings.findChildViewById(root, id);
            if (cropView != null) {
                id = R.id.tabLayout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, id);
                if (tabLayout != null) {
                    id = R.id.toolBarView;
                    BaseToolBarView toolBarView = (BaseToolBarView) ViewBindings.findChildViewById(root, id);
                    if (toolBarView != null) {
                        id = R.id.viewPager;
                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, id);
                        if (viewPager != null) {
                            // Reached only when all five views are found; the cast requires a
                            // LinearLayout root.
                            return new ActivityPhotoCropBinding((LinearLayout) root, controlView, cropView, tabLayout, toolBarView, viewPager);
                        }
                    }
                }
            }
        }
        throw new NullPointerException((new String("Missing required view with ID: ")).concat(root.getResources().getResourceName(id)));
    }
}
