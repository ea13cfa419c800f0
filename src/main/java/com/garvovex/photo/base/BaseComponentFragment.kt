/*
 * Puts Compose content into a view-based fragment. The view made by LocalFragment's onCreateView
 * must contain a ComposeView with id compose_view, and Content is set into it each time the view
 * is created.
 */
package com.garvovex.photo.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.garvovex.photo.R

/**
 * A LocalFragment whose layout holds a ComposeView (@id/compose_view) that shows [Content].
 */
abstract class BaseComponentFragment : LocalFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        super.onCreateView(inflater, container, savedInstanceState)?.apply {
            // If super returns null, no content is set.
            findViewById<ComposeView>(R.id.compose_view).setContent { Content() }
        }

    @Composable
    abstract fun Content()
}
