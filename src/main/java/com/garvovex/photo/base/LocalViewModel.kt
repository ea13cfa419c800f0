/*
 * Base view model adding loadingState, which LocalActivity observes to dismiss loading.
 */
package com.garvovex.photo.base

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

open class LocalViewModel : BaseViewModel() {
    val loadingState = MutableLiveData<Boolean>()
}
