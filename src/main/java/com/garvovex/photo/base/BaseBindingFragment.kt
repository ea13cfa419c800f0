/*
 * Base for fragments built from a ViewBinding. onCreateView stores whatever the subclass's
 * createBinding returns and shows its root; onViewCreated then calls initData. binding is assigned
 * again each time the view is created, and it is unset before the first onCreateView.
 */
package com.garvovex.photo.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB
        private set

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists and before onStart, so launchers and observers can be set up here.
        initData()
    }

    abstract fun initData()
}
