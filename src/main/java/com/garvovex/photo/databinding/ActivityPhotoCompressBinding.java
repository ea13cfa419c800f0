/*
 * Binds the photo-compress layout: a LinearLayout root with a control view, an image, an inner
 * LinearLayout, a SeekBar, two TextViews and a toolbar. inflate builds the tree and hands it to
 * bind. bind resolves the seven children by ID in a fixed order and throws at the first one
 * missing, so a binding it returns never holds a null field.
 */
package com.garvovex.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.photo.R;
import com.garvovex.photo.widget.BaseToolBarView;
import com.garvovex.photo.widget.ControlView;

public final class ActivityPhotoCompressBinding implements ViewBinding {

    public final LinearLayout rootView;


    public final ControlView controlView;


    public final ImageView imageView;


    public final LinearLayout linearLayout;


    public final SeekBar seekBar;


    /**
     * labelView and valueView are both plain TextViews, told apart only by their IDs.
     */
    public final TextView labelView;


    public final TextView valueView;


    public final BaseToolBarView toolBarView;

    /**
     * With no parent, the root stays detached and receives no parent-derived layout params.
     */
    @NonNull
    public static ActivityPhotoCompressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * parent is passed with attach false so its LayoutParams shape the root; the root is added by
     * hand only when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ActivityPhotoCompressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_photo_compress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public ActivityPhotoCompressBinding(LinearLayout rootView, ControlView controlView, ImageView imageView, LinearLayout linearLayout, SeekBar seekBar, TextView labelView, TextView valueView, BaseToolBarView toolBarView) {
        this.rootView = rootView;
        this.controlView = controlView;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.seekBar = seekBar;
        this.labelView = labelView;
        this.valueView = valueView;
        this.toolBarView = toolBarView;
    }

    @NonNull
    public static ActivityPhotoCompressBinding bind(@NonNull View root) {
        // id is set just before each lookup, so the exception below names whichever view was
        // missing first. For example, if everything up to seekBar is found but labelView is not,
        // the message names labelView, and valueView and toolBarView are never looked up.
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
                    id = R.id.seekBar;
                    SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(root, id);
                    if (seekBar != null) {
                        id = R.id.labelView;
                        TextView labelView = (TextView) ViewBindings.findChildViewById(root, id);
                        if (labelView != null) {
                            id = R.id.valueView;
                            TextView valueView = (TextView) ViewBindings.findChildViewById(root, id);
                            if (valueView != null) {
                                id = R.id.toolBarView;
                                BaseToolBarView toolBarView = (BaseToolBarView) ViewBindings.findChildViewById(root, id);
                                if (toolBarView != null) {
                                    // Reached only when all seven lookups succeed; the root must
                                    // be a LinearLayout or the cast throws ClassCastException.
                                    return new ActivityPhotoCompressBinding((LinearLayout) root, controlView, imageView, linearLayout, seekBar, labelView, valueView, toolBarView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the package-qualified resource name of the missing ID.
        throw new NullPointerException((new String("Missing required view with ID: ")).concat(root.getResources().getResourceName(id)));
    }
}
