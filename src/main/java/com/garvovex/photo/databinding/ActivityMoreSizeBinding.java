/*
 * Binds the more-size layout, with a LinearLayout root holding a TabLayout, a toolbar and a
 * ViewPager2. inflate builds the tree and passes it to bind, which finds the three children by ID
 * in a fixed order. The first one missing stops the search and raises an exception naming it, so a
 * binding returned by bind has all fields non-null.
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

public final class ActivityMoreSizeBinding implements ViewBinding {

    public final LinearLayout rootView;


    public final TabLayout tabLayout;


    public final BaseToolBarView toolBarView;


    public final ViewPager2 viewPager;

    @NonNull
    public static ActivityMoreSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflating against parent without attaching lets parent's LayoutParams apply; the root is
     * then added by hand only when attachToParent is true, so parent must be non-null in that
     * case.
     */
    @NonNull
    public static ActivityMoreSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_more_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public ActivityMoreSizeBinding(LinearLayout rootView, TabLayout tabLayout, BaseToolBarView toolBarView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.toolBarView = toolBarView;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityMoreSizeBinding bind(@NonNull View root) {
        // id always names the view last looked up. With tabLayout present but toolBarView absent,
        // the message names toolBarView and viewPager is never searched for.
        int id;
        TabLayout tabLayout;
        id = R.id.tabLayout;
        tabLayout = (TabLayout) ViewBindings.findChildViewById(root, id);
        if (tabLayout != null) {
            id = R.id.toolBarView;
            BaseToolBarView toolBarView = (BaseToolBarView) ViewBindings.findChildViewById(root, id);
            if (toolBarView != null) {
                id = R.id.viewPager;
                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, id);
                if (viewPager != null) {
                    // Reached only once all three lookups succeed; the cast expects the layout
                    // root to be a LinearLayout.
                    return new ActivityMoreSizeBinding((LinearLayout) root, tabLayout, toolBarView, viewPager);
                }
            }
        }
        throw new NullPointerException((new String("Missing required view with ID: ")).concat(root.getResources().getResourceName(id)));
    }
}
