/*
 * Base fragment that inflates the layout resource named by layoutId and then runs the subclass's
 * initData once the view exists. onViewCreated and onResume are final, so subclasses hook in only
 * through layoutId and initData.
 */
package com.garvovex.photo.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class LocalFragment : Fragment(){

    private var isFirstResume:Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return when {
            // With layoutId 0 the default Fragment path returns no view, so onViewCreated and
            // initData do not run.
            layoutId!=0 ->{
                inflater.inflate(layoutId,container,false)
            }else ->{
                super.onCreateView(inflater, container, savedInstanceState)
            }
        }
    }

    abstract val layoutId: Int

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    final override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false

        }
    }

    abstract fun initData()
}
