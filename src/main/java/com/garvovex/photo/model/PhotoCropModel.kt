/*
 * Keeps the selected size as LiveData, so an observer gets every new choice and also the latest
 * one when it subscribes.
 */
package com.garvovex.photo.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garvovex.photo.info.ToolsInfo

/**
 * Shared by PhotoCropActivity and its CropItemFragments: the selected size.
 */
class PhotoCropModel : ViewModel() {
    val liveData = MutableLiveData<ToolsInfo>()
}
