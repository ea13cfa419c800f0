/*
 * Holds typed references to the six required child views of the image-type conversion layout, plus
 * its LinearLayout root. inflate creates the view tree and passes it to bind. bind looks up each
 * child by ID, one after another, and stops at the first one missing by throwing, so a binding it
 * returns has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.photo.R;
import com.garvovex.photo.widget.BaseToolBarView;
import com.garvovex.photo.widget.ControlView;

public final class ActivityConversionImageTypeBinding implements ViewBinding {

    public final LinearLayout rootView;


    public final ControlView controlView;


    public final ImageView imageView;


    public final LinearLayout linearLayout;


    public final RecyclerView recyclerView;


    public final TextView textView;


    public final BaseToolBarView toolBarView;

    /**
     * Convenience form with no parent; the root is left detached and gets no layout params from a
     * parent.
     */
    @NonNull
    public static ActivityConversionImageTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * parent is given to the inflater with attach false so its LayoutParams shape the root; the
     * root is added by hand only when attachToParent is true, and that case needs a non-null
     * parent.
     */
    @NonNull
    public static ActivityConversionImageTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_conversion_image_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public ActivityConversionImageTypeBinding(LinearLayout rootView, ControlView controlView, ImageView imageView, LinearLayout linearLayout, RecyclerView recyclerView, TextView textView, BaseToolBarView toolBarView) {
        this.rootView = rootView;
        this.controlView = controlView;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.toolBarView = toolBarView;
    }

    @NonNull
    public static ActivityConversionImageTypeBinding bind(@NonNull View root) {
        // id is reassigned before each lookup and so always names the view being sought. If the
        // first four views exist but textView is missing, the exception below reports textView,
        // and toolBarView is never searched for.
        int id;
        ControlView controlView;
        id = R.id.controlView;
        controlView = (ControlView) ViewBindings.findChildViewById(root, id);
        if (controlView != null) {
            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, id);
            if (imageView != null) {
                id = R.id.linearLayout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                if (linearLayout != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                    if (recyclerView != null) {
                        id = R.id.textView;
                        TextView textView = (TextView) ViewBindings.findChildViewById(root, id);
                        if (textView != null) {
                            id = R.id.toolBarView;
                            BaseToolBarView toolBarView = (BaseToolBarView) ViewBindings.findChildViewById(root, id);
                            if (toolBarView != null) {
                                // Reached only when all six views were found; the cast requires
                                // the layout root to be a LinearLayout, or a ClassCastException is
                                // thrown.
                                return new ActivityConversionImageTypeBinding((LinearLayout) root, controlView, imageView, linearLayout, recyclerView, textView, toolBarView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException((new String("Missing required view with ID: ")).concat(root.getResources().getResourceName(id)));
    }
}
