/*
 * Binds the main layout: a LinearLayout root holding a TabLayout and a ViewPager2. Both inflate
 * paths end in bind, which resolves the two children by ID in order and throws, naming the first
 * one missing, so a binding from bind always holds both views.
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

public final class ActivityMainBinding implements ViewBinding {

    public final LinearLayout rootView;


    public final TabLayout tabLayout;


    public final ViewPager2 viewPager;

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * parent only supplies layout params during inflation; the root is attached by hand when
     * attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public ActivityMainBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View root) {
        // id tracks the current lookup; if tabLayout is missing, viewPager is never looked up and
        // the message names tabLayout.
        int id;
        TabLayout tabLayout;
        id = R.id.tabLayout;
        tabLayout = (TabLayout) ViewBindings.findChildViewById(root, id);
        if (tabLayout != null) {
            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, id);
            if (viewPager != null) {
                // The cast assumes a LinearLayout root.
                return new ActivityMainBinding((LinearLayout) root, tabLayout, viewPager);
            }
        }
        throw new NullPointerException((new String("Missing required view with ID: ")).concat(root.getResources().getResourceName(id)));
    }
}
