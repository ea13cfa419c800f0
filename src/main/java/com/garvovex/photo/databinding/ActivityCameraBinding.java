/*
 * Wraps the inflated camera layout, whose root is a ConstraintLayout holding a PreviewView.
 * inflate creates the view tree and passes it to bind, which looks up the preview by ID and throws
 * at once if it is absent, so a binding from bind always has both fields set.
 */
package com.garvovex.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.photo.R;

public final class ActivityCameraBinding implements ViewBinding {

    public final ConstraintLayout rootView;


    public final PreviewView previewView;

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The layout is inflated against parent with attach false so parent can still supply the
     * root's layout params, then added by hand only when asked; attachToParent true requires a
     * non-null parent.
     */
    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public ActivityCameraBinding(ConstraintLayout rootView, PreviewView previewView) {
        this.rootView = rootView;
        this.previewView = previewView;
    }

    @NonNull
    public static ActivityCameraBinding bind(@NonNull View root) {
        PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(root, R.id.previewView);
        if (previewView == null) {
            // The full resource name of the ID makes the failing layout easy to find.
            throw new NullPointerException((new String("Missing required view with ID: ")).concat(root.getResources().getResourceName(R.id.previewView)));
        } else {
            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityCameraBinding((ConstraintLayout) root, previewView);
        }
    }
}
