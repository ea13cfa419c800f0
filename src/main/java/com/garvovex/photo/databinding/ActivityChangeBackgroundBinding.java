/*
 * Holds typed references to the six required child views of the change-background layout, plus its
 * LinearLayout root. inflate builds the view tree and hands it to bind, which resolves each child
 * by ID in a fixed order. bind either returns a complete binding or throws, so a binding it
 * creates never holds a null field.
 */
package com.garvovex.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.photo.R;
import com.garvovex.photo.widget.BaseToolBarView;
import com.garvovex.photo.widget.ControlView;

public final class ActivityChangeBackgroundBinding implements ViewBinding {

    public final LinearLayout rootView;


    public final ControlView controlView;


    public final FrameLayout frameLayout;


    /**
     * Filled from the view whose ID is imageView, and typed only as View, so any view class under
     * that ID fits.
     */
    public final View placeholderView;


    public final LinearLayout linearLayout;


    public final RecyclerView recyclerView;


    public final BaseToolBarView toolBarView;

    /**
     * With no parent, the root gets no parent-derived layout params and stays detached.
     */
    @NonNull
    public static ActivityChangeBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Passing parent with attach false lets its LayoutParams apply to the root. The root is then
     * added by hand only when attachToParent is true, which requires parent to be non-null.
     */
    @NonNull
    public static ActivityChangeBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public ActivityChangeBackgroundBinding(LinearLayout rootView, ControlView controlView, FrameLayout frameLayout, View placeholderView, LinearLayout linearLayout, RecyclerView recyclerView, BaseToolBarView toolBarView) {
        this.rootView = rootView;
        this.controlView = controlView;
        this.frameLayout = frameLayout;
        this.placeholderView = placeholderView;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.toolBarView = toolBarView;
    }

    @NonNull
    public static ActivityChangeBackgroundBinding bind(@NonNull View root) {
        // id always holds the ID looked up most recently, so when a lookup returns null, the
        // exception below names that view. For example, if controlView and frameLayout exist but
        // imageView does not, the message names imageView, and the later lookups never run.
        int id;
        ControlView controlView;
        id = R.id.controlView;
        controlView = (ControlView) ViewBindings.findChildViewById(root, id);
        if (controlView != null) {
            id = R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (frameLayout != null) {
                id = R.id.imageView;
                View placeholderView = ViewBindings.findChildViewById(root, id);
                if (placeholderView != null) {
                    id = R.id.linearLayout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                    if (linearLayout != null) {
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                        if (recyclerView != null) {
                            id = R.id.toolBarView;
                            BaseToolBarView toolBarView = (BaseToolBarView) ViewBindings.findChildViewById(root, id);
                            if (toolBarView != null) {
                                // Reached only when all six lookups succeed; the cast assumes the
                                // layout root is a LinearLayout.
                                return new ActivityChangeBackgroundBinding((LinearLayout) root, controlView, frameLayout, placeholderView, linearLayout, recyclerView, toolBarView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException((new String("Missing required view with ID: ")).concat(root.getResources().getResourceName(id)));
    }
}
