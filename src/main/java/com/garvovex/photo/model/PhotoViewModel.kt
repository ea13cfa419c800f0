/*
 * Sends an image string to one of three remote image operations (person cutout, colourization or
 * definition enhancement) and publishes the absolute path of a saved result file through LiveData.
 * Each method first shows the loading dialog, then either reuses an access token stored as JSON in
 * MMKV or fetches a new one and stores it with the current time. The upload runs only after that,
 * nested inside the token request's success callback. A base64 field of the response is decoded to
 * a Bitmap, written into the app cache directory, and its path posted. Every exit path ends by
 * posting true to loadingState. Cutout keeps its token under SAVE_PICTURE_BACKGROUND, while
 * colourize and enhance share SAVE_PICTURE_REPAIR, so a failed upload or bad response in either of
 * those two clears the token the other would reuse.
 */
package com.garvovex.photo.model

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.garvovex.photo.R
import com.garvovex.photo.base.LocalViewModel
import com.garvovex.photo.info.BdAccessTokenInfo
import com.garvovex.photo.info.PersonalInfo
import com.garvovex.photo.retrofit.getApiService
import com.garvovex.photo.utils.ImageUtils
import com.garvovex.photo.utils.MMKVUtils
import me.hgj.jetpackmvvm.ext.request
import java.io.File

/**
 * Inherits loadingChange, loadingState and the scope used by the request extension from
 * LocalViewModel. Results go out only through postValue, which can be called from any thread, so
 * callbacks need no main-thread hop.
 */
class PhotoViewModel :LocalViewModel() {
    //抠图完成
    val bodySeg = MutableLiveData<String>()

    //智能增强完成
    val enhancedImage = MutableLiveData<String>()

    //老照片修复完成
    val colourizedImage = MutableLiveData<String>()

    /**
     * Posted as null on the failure paths of colourizeImage and enhanceImageDefinition, never by
     * segmentBody; the nullable type exists so that null can be posted as the signal.
     */
    val clearResult= MutableLiveData<String?>()

    //抠图
    fun segmentBody(image:String){
        // Every request call below passes isShowDialog = false, so the library shows no dialog of
        // its own; this one is shown by hand and left for loadingState true to close.
        loadingChange.showDialog.postValue("")
        // The cast gives null when the stored value is not a String, so a missing or wrongly typed
        // entry takes the same fetch-first branch as an empty one.
        val accessToken = MMKVUtils.getValue("","SAVE_PICTURE_BACKGROUND") as? String
        if(accessToken.isNullOrEmpty()){
            // Called here without arguments, whereas the other two methods pass clientId and
            // clientSecret by name.
            request({ getApiService().getAccessToken() }, {
                val bdAccessTokenInfo = GsonUtils.fromJson(it, BdAccessTokenInfo::class.java)
                val access_token = bdAccessTokenInfo.access_token
                if (!access_token.isNullOrEmpty()){
                    // saveType 1 tags this entry as the cutout token; colourize writes 3 and
                    // enhance writes 2. saveTime is in milliseconds, matching the expiry check,
                    // which adds expires_in seconds times 1000 to it.
                    bdAccessTokenInfo.saveType = 1
                    bdAccessTokenInfo.saveTime = System.currentTimeMillis()
                    // Stored before the upload starts, so every upload failure path below removes
                    // this fresh entry again and the next call fetches a new token.
                    MMKVUtils.putValue(GsonUtils.getGson().toJson(bdAccessTokenInfo),"SAVE_PICTURE_BACKGROUND")
                    // Nested in the token callback because it needs access_token; the fourth
                    // argument "foreground" matches the response field read below.
                    request({getApiService().uploadImageWithType("https://aip.baidubce.com/rest/2.0/image-classify/v1/body_seg", access_token,image,"foreground") },{json->
                        try {
                            // Parsing sits inside try, so malformed JSON, a bad base64 string or a
                            // failed save all fall to the catch block with the same cleanup.
                            val bodySegInfo = GsonUtils.fromJson(json, PersonalInfo::class.java)
                            val imageBase64 = bodySegInfo.foreground
                            if (!imageBase64.isNullOrEmpty()){
                                // ImageUtils here is the app's own class from the imports, which
                                // is why the library's ImageUtils on the save line must be written
                                // fully qualified.
                                val imageBitmap = ImageUtils.base64ToBitmap(imageBase64)
                                //创建缓存文件
                                val cacheFile = File(Utils.getApp().cacheDir, "${System.currentTimeMillis()}.jpg")
                                // Observers get the path of this cache file, not the Bitmap, so
                                // they read the result back from disk.
                                com.blankj.utilcode.util.ImageUtils.save(imageBitmap,cacheFile,Bitmap.CompressFormat.PNG)
                                // The result path is posted before loadingState, so the path is
                                // queued first when the dialog is told to close.
                                bodySeg.postValue(cacheFile.absolutePath)
                                loadingState.postValue(true)
                            }else{
                                // An empty foreground counts as a failure, and the cached token is
                                // dropped even though the request itself succeeded, forcing a
                                // fresh token next time.
                                MMKVUtils.removeValue("SAVE_PICTURE_BACKGROUND")
                                loadingState.postValue(true)
                                ToastUtils.showShort(R.string.load_error)
                            }
                        }catch (e: Exception){
                            // Same three steps as the empty-result case: drop the token, end
                            // loading, show load_error.
                            e.printStackTrace()
                            MMKVUtils.removeValue("SAVE_PICTURE_BACKGROUND")
                            loadingState.postValue(true)
                            ToastUtils.showShort(R.string.load_error)
                        }
                    },{
                            // Error callback of the upload request; cleanup matches the
                            // success-side failures.
                            MMKVUtils.removeValue("SAVE_PICTURE_BACKGROUND")
                            loadingState.postValue(true)
                            ToastUtils.showShort(R.string.load_error)
                    },isShowDialog = false)
                }else{
                    // The token response had no access_token, so nothing was written to MMKV here
                    // and nothing is removed; loading just ends with a toast.
                    loadingState.postValue(true)
                    ToastUtils.showShort(R.string.load_error)
                }
            },{
                // A failed token fetch also removes the key; in this branch that key was already
                // null or empty.
                MMKVUtils.removeValue("SAVE_PICTURE_BACKGROUND")
                loadingState.postValue(true)
                ToastUtils.showShort(R.string.load_error)
            }, isShowDialog = false)
        }else{
            // Cached path: the stored JSON is read back as BdAccessTokenInfo. saveType is not
            // checked, only access_token and the expiry.
            val accessBdTokenInfo = GsonUtils.fromJson(accessToken, BdAccessTokenInfo::class.java)
            // Reused only while saveTime + expires_in (seconds, times 1000) is ahead of the clock (ms).
            // Example: saveTime 1_000_000 and expires_in 2_592_000 keep it valid until the clock
            // reaches 2_593_000_000. A null expires_in counts as 0, so such an entry is stale at once.
            if (!accessBdTokenInfo.access_token.isNullOrEmpty()
                && ((accessBdTokenInfo.saveTime + (accessBdTokenInfo.expires_in ?: 0L) * 1000)>System.currentTimeMillis())){
                // A valid cached token lets this path skip the token request and upload straight
                // away, so there is one network call instead of two.
                request({ getApiService().uploadImageWithType("https://aip.baidubce.com/rest/2.0/image-classify/v1/body_seg",accessBdTokenInfo.access_token,image,"foreground") },{json->
                    try {
                        val bodySegInfo = GsonUtils.fromJson(json, PersonalInfo::class.java)
                        val imageBase64 = bodySegInfo.foreground
                        if (!imageBase64.isNullOrEmpty()){
                            val imageBitmap = ImageUtils.base64ToBitmap(imageBase64)
                            //创建缓存文件
                            val cacheFile = File(Utils.getApp().cacheDir, "${System.currentTimeMillis()}.jpg")
                            com.blankj.utilcode.util.ImageUtils.save(imageBitmap,cacheFile,Bitmap.CompressFormat.PNG)
                            bodySeg.postValue(cacheFile.absolutePath)
                            loadingState.postValue(true)
                        }else{
                            MMKVUtils.removeValue("SAVE_PICTURE_BACKGROUND")
                            loadingState.postValue(true)
                            ToastUtils.showShort(R.string.load_error)
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                        MMKVUtils.removeValue("SAVE_PICTURE_BACKGROUND")
                        loadingState.postValue(true)
                        ToastUtils.showShort(R.string.load_error)
                    }
                },{
                    // Upload error with a cached token: removing it makes the next call fetch
                    // fresh, which also covers a token the server no longer accepts.
                    MMKVUtils.removeValue("SAVE_PICTURE_BACKGROUND")
                    loadingState.postValue(true)
                    ToastUtils.showShort(R.string.load_error)
                },isShowDialog = false)
            }else{
                // Expired or token-less entry: the same fetch, store, then upload chain as the
                // first branch. Storing the new entry replaces the stale one under the same key.
                request({ getApiService().getAccessToken() }, {
                    val bdAccessTokenInfo = GsonUtils.fromJson(it, BdAccessTokenInfo::class.java)
                    val access_token = bdAccessTokenInfo.access_token
                    if (!access_token.isNullOrEmpty()){
                        bdAccessTokenInfo.saveType = 1
                        bdAccessTokenInfo.saveTime = System.currentTimeMillis()
                        // Overwrites the stale entry, so saveTime restarts from now.
                        MMKVUtils.putValue(GsonUtils.getGson().toJson(bdAccessTokenInfo),"SAVE_PICTURE_BACKGROUND")
                        request({getApiService().uploadImageWithType("https://aip.baidubce.com/rest/2.0/image-classify/v1/body_seg", access_token,image,"foreground") },{json->
                            try {
                                val bodySegInfo = GsonUtils.fromJson(json, PersonalInfo::class.java)
                                val imageBase64 = bodySegInfo.foreground
                                if (!imageBase64.isNullOrEmpty()){
                                    val imageBitmap = ImageUtils.base64ToBitmap(imageBase64)
                                    //创建缓存文件
                                    val cacheFile = File(Utils.getApp().cacheDir, "${System.currentTimeMillis()}.jpg")
                                    com.blankj.utilcode.util.ImageUtils.save(imageBitmap,cacheFile,Bitmap.CompressFormat.PNG)
                                    bodySeg.postValue(cacheFile.absolutePath)
                                    loadingState.postValue(true)
                                }else{
                                    MMKVUtils.removeValue("SAVE_PICTURE_BACKGROUND")
                                    loadingState.postValue(true)
                                    ToastUtils.showShort(R.string.load_error)
                                }
                            }catch (e: Exception){
                                e.printStackTrace()
                                MMKVUtils.removeValue("SAVE_PICTURE_BACKGROUND")
                                loadingState.postValue(true)
                                ToastUtils.showShort(R.string.load_error)
                            }
                        },{
                            MMKVUtils.removeValue("SAVE_PICTURE_BACKGROUND")
                            loadingState.postValue(true)
                            ToastUtils.showShort(R.string.load_error)
                        },isShowDialog = false)
                    }else{
                        // As in the first branch, a response without access_token leaves the stale
                        // entry in place; the next call finds it expired again and refetches.
                        loadingState.postValue(true)
                        ToastUtils.showShort(R.string.load_error)
                    }
                },{
                    MMKVUtils.removeValue("SAVE_PICTURE_BACKGROUND")
                    loadingState.postValue(true)
                    ToastUtils.showShort(R.string.load_error)
                }, isShowDialog = false)
            }
        }
    }

    //老照片修复
    fun colourizeImage(image:String){
        // Same structure as segmentBody, with these differences: key SAVE_PICTURE_REPAIR, saveType
        // 3, uploadImage with no type argument, the image response field, colourizedImage for
        // success, and on every failure a null on clearResult plus the source_bad toast.
        loadingChange.showDialog.postValue("")
        // Shares this key with enhanceImageDefinition, so a token saved by either method can be
        // reused by the other.
        val accessToken = MMKVUtils.getValue("","SAVE_PICTURE_REPAIR") as? String
        if(accessToken.isNullOrEmpty()){
            // Client credentials are passed by name here and in the refresh branch below.
            request({ getApiService().getAccessToken(clientId = "YOUR_CLIENT_ID",clientSecret = "YOUR_CLIENT_SECRET") }, {
                val bdAccessTokenInfo = GsonUtils.fromJson(it, BdAccessTokenInfo::class.java)
                val access_token = bdAccessTokenInfo.access_token
                if (!access_token.isNullOrEmpty()){
                    // saveType 3 is written but never read in this class, so it does not keep the
                    // enhance method from reusing this entry.
                    bdAccessTokenInfo.saveType = 3
                    bdAccessTokenInfo.saveTime = System.currentTimeMillis()
                    MMKVUtils.putValue(GsonUtils.getGson().toJson(bdAccessTokenInfo),"SAVE_PICTURE_REPAIR")
                    // uploadImage takes only url, token and image; unlike the cutout call there is
                    // no fourth argument.
                    request({getApiService().uploadImage("https://aip.baidubce.com/rest/2.0/image-process/v1/colourize", access_token,image) },{json->
                        try {
                            val imageInfo = GsonUtils.fromJson(json, PersonalInfo::class.java)
                            // The same PersonalInfo type serves both endpoints; here the base64
                            // comes from image rather than foreground.
                            val imageBase64 = imageInfo.image
                            if (!imageBase64.isNullOrEmpty()){
                                val imageBitmap = ImageUtils.base64ToBitmap(imageBase64)
                                //创建缓存文件
                                val cacheFile = File(Utils.getApp().cacheDir, "${System.currentTimeMillis()}.jpg")
                                com.blankj.utilcode.util.ImageUtils.save(imageBitmap,cacheFile,Bitmap.CompressFormat.PNG)

                                colourizedImage.postValue(cacheFile.absolutePath)
                                loadingState.postValue(true)
                            }else{
                                MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                                loadingState.postValue(true)
                                // Posted before the toast on each failure so the screen can drop a
                                // result it is showing. In this nested-callback branch nothing was
                                // shown from this call.
                                clearResult.postValue(null)
                                ToastUtils.showShort(R.string.source_bad)
                            }
                        }catch (e: Exception){
                            e.printStackTrace()
                            MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                            loadingState.postValue(true)
                            clearResult.postValue(null)
                            ToastUtils.showShort(R.string.source_bad)
                        }
                    },{
                        // Upload error: the just-stored token is removed, which also clears the
                        // entry enhanceImageDefinition would reuse.
                        MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                        loadingState.postValue(true)
                        clearResult.postValue(null)
                        ToastUtils.showShort(R.string.source_bad)
                    },isShowDialog = false)
                }else{
                    // No key removal here, because this branch stored nothing.
                    loadingState.postValue(true)
                    clearResult.postValue(null)
                    ToastUtils.showShort(R.string.source_bad)
                }
            },{
                MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                loadingState.postValue(true)
                clearResult.postValue(null)
                ToastUtils.showShort(R.string.source_bad)
            }, isShowDialog = false)
        }else{
            // The entry read here may have been written by enhanceImageDefinition with saveType 2;
            // it is reused if still in date.
            val accessBdTokenInfo = GsonUtils.fromJson(accessToken, BdAccessTokenInfo::class.java)
            // Same expiry rule as in segmentBody. For example, saveTime 5_000 and expires_in 3_600
            // keep the token usable while the clock is below 5_000 + 3_600_000 = 3_605_000.
            if (!accessBdTokenInfo.access_token.isNullOrEmpty()
                && ((accessBdTokenInfo.saveTime+ (accessBdTokenInfo.expires_in ?: 0L) * 1000)>System.currentTimeMillis())){
                // Reuses the cached token directly; no token request is made on this path.
                request({ getApiService().uploadImage("https://aip.baidubce.com/rest/2.0/image-process/v1/colourize",accessBdTokenInfo.access_token,image) },{json->
                    try {
                        val imageInfo = GsonUtils.fromJson(json, PersonalInfo::class.java)
                        val imageBase64 = imageInfo.image
                        if (!imageBase64.isNullOrEmpty()){
                            val imageBitmap = ImageUtils.base64ToBitmap(imageBase64)
                            //创建缓存文件
                            val cacheFile = File(Utils.getApp().cacheDir, "${System.currentTimeMillis()}.jpg")
                            com.blankj.utilcode.util.ImageUtils.save(imageBitmap,cacheFile,Bitmap.CompressFormat.PNG)
                            colourizedImage.postValue(cacheFile.absolutePath)
                            loadingState.postValue(true)
                        }else{
                            MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                            loadingState.postValue(true)
                            clearResult.postValue(null)
                            ToastUtils.showShort(R.string.source_bad)
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                        MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                        loadingState.postValue(true)
                        clearResult.postValue(null)
                        ToastUtils.showShort(R.string.source_bad)
                    }
                },{
                    MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                    loadingState.postValue(true)
                    clearResult.postValue(null)
                    ToastUtils.showShort(R.string.source_bad)
                },isShowDialog = false)
            }else{
                // Refresh branch: fetch, store with saveType 3, then upload, as in the first
                // branch.
                request({ getApiService().getAccessToken(clientId = "YOUR_CLIENT_ID",clientSecret = "YOUR_CLIENT_SECRET") }, {
                    val bdAccessTokenInfo = GsonUtils.fromJson(it, BdAccessTokenInfo::class.java)
                    val access_token = bdAccessTokenInfo.access_token
                    if (!access_token.isNullOrEmpty()){
                        bdAccessTokenInfo.saveType = 3
                        bdAccessTokenInfo.saveTime = System.currentTimeMillis()
                        // Overwrites the shared entry. An enhance call made afterwards will find
                        // this token and reuse it.
                        MMKVUtils.putValue(GsonUtils.getGson().toJson(bdAccessTokenInfo),"SAVE_PICTURE_REPAIR")
                        request({getApiService().uploadImage("https://aip.baidubce.com/rest/2.0/image-process/v1/colourize", access_token,image) },{json->
                            try {
                                val imageInfo = GsonUtils.fromJson(json, PersonalInfo::class.java)
                                val imageBase64 = imageInfo.image
                                if (!imageBase64.isNullOrEmpty()){
                                    val imageBitmap = ImageUtils.base64ToBitmap(imageBase64)
                                    //创建缓存文件
                                    val cacheFile = File(Utils.getApp().cacheDir, "${System.currentTimeMillis()}.jpg")
                                    com.blankj.utilcode.util.ImageUtils.save(imageBitmap,cacheFile,Bitmap.CompressFormat.PNG)
                                    colourizedImage.postValue(cacheFile.absolutePath)
                                    loadingState.postValue(true)
                                }else{
                                    MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                                    loadingState.postValue(true)
                                    clearResult.postValue(null)
                                    ToastUtils.showShort(R.string.source_bad)
                                }
                            }catch (e: Exception){
                                e.printStackTrace()
                                MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                                loadingState.postValue(true)
                                clearResult.postValue(null)
                                ToastUtils.showShort(R.string.source_bad)
                            }
                        },{
                            MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                            loadingState.postValue(true)
                            clearResult.postValue(null)
                            ToastUtils.showShort(R.string.source_bad)
                        },isShowDialog = false)
                    }else{
                        // Stale entry left in place; the next call will fail the expiry check and
                        // refetch.
                        loadingState.postValue(true)
                        clearResult.postValue(null)
                        ToastUtils.showShort(R.string.source_bad)
                    }
                },{
                    // A failed token fetch removes the shared key, which also ends reuse by
                    // enhanceImageDefinition.
                    MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                    loadingState.postValue(true)
                    clearResult.postValue(null)
                    ToastUtils.showShort(R.string.source_bad)
                }, isShowDialog = false)
            }
        }
    }

    //智能增强
    fun enhanceImageDefinition(image:String){
        // Same flow as colourizeImage: shared key SAVE_PICTURE_REPAIR, clearResult null and
        // source_bad on failure. It differs in saveType 2, the recognizeImage call and posting to
        // enhancedImage.
        loadingChange.showDialog.postValue("")
        // Reads the key colourizeImage also writes, so a token stored with saveType 3 passes the
        // check below as long as it is in date.
        val accessToken = MMKVUtils.getValue("","SAVE_PICTURE_REPAIR") as? String
        if(accessToken.isNullOrEmpty()){
            request({ getApiService().getAccessToken(clientId = "YOUR_CLIENT_ID",clientSecret = "YOUR_CLIENT_SECRET") }, {
                val bdAccessTokenInfo = GsonUtils.fromJson(it, BdAccessTokenInfo::class.java)
                val access_token = bdAccessTokenInfo.access_token
                if (!access_token.isNullOrEmpty()){
                    // saveType 2 marks an enhance-fetched token, but neither method here checks
                    // the type when reading it back.
                    bdAccessTokenInfo.saveType = 2
                    bdAccessTokenInfo.saveTime = System.currentTimeMillis()
                    MMKVUtils.putValue(GsonUtils.getGson().toJson(bdAccessTokenInfo),"SAVE_PICTURE_REPAIR")
                    // recognizeImage rather than uploadImage; the response is still read from the
                    // image field.
                    request({getApiService().recognizeImage("https://aip.baidubce.com/rest/2.0/image-process/v1/image_definition_enhance", access_token,image) },{json->
                        try {
                            val imageInfo = GsonUtils.fromJson(json, PersonalInfo::class.java)
                            val imageBase64 = imageInfo.image
                            if (!imageBase64.isNullOrEmpty()){
                                val imageBitmap = ImageUtils.base64ToBitmap(imageBase64)
                                //创建缓存文件
                                val cacheFile = File(Utils.getApp().cacheDir, "${System.currentTimeMillis()}.jpg")
                                com.blankj.utilcode.util.ImageUtils.save(imageBitmap,cacheFile,Bitmap.CompressFormat.PNG)
                                // Success goes to enhancedImage; the cache file is named by the
                                // current milliseconds, as in the other methods.
                                enhancedImage.postValue(cacheFile.absolutePath)
                                loadingState.postValue(true)
                            }else{
                                // An empty image field removes the shared token, so the next
                                // colourize call will also fetch a new one.
                                MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                                loadingState.postValue(true)
                                clearResult.postValue(null)
                                ToastUtils.showShort(R.string.source_bad)
                            }
                        }catch (e: Exception){
                            e.printStackTrace()
                            MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                            loadingState.postValue(true)
                            clearResult.postValue(null)
                            ToastUtils.showShort(R.string.source_bad)
                        }
                    },{
                        MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                        loadingState.postValue(true)
                        clearResult.postValue(null)
                        ToastUtils.showShort(R.string.source_bad)
                    },isShowDialog = false)
                }else{
                    // No access_token in the response, so nothing was stored and nothing is
                    // removed.
                    loadingState.postValue(true)
                    clearResult.postValue(null)
                    ToastUtils.showShort(R.string.source_bad)
                }
            },{
                // A failed token fetch removes the shared key, which here was already null or
                // empty.
                MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                loadingState.postValue(true)
                clearResult.postValue(null)
                ToastUtils.showShort(R.string.source_bad)
            }, isShowDialog = false)
        }else{
            // The cached entry is parsed without a guard of its own. If fromJson throws, the
            // exception escapes this method instead of reaching one of the error callbacks.
            val accessBdTokenInfo = GsonUtils.fromJson(accessToken, BdAccessTokenInfo::class.java)
            // Same in-date test as the other two methods: a non-empty token, and saveTime plus
            // expires_in times 1000 ahead of the clock.
            if (!accessBdTokenInfo.access_token.isNullOrEmpty()
                && ((accessBdTokenInfo.saveTime+ (accessBdTokenInfo.expires_in ?: 0L) * 1000)>System.currentTimeMillis()) ){
                // Cached-token path: a single request to the enhancement endpoint.
                request({ getApiService().recognizeImage("https://aip.baidubce.com/rest/2.0/image-process/v1/image_definition_enhance",accessBdTokenInfo.access_token,image) },{json->
                    try {
                        val imageInfo = GsonUtils.fromJson(json, PersonalInfo::class.java)
                        val imageBase64 = imageInfo.image
                        if (!imageBase64.isNullOrEmpty()){
                            val imageBitmap = ImageUtils.base64ToBitmap(imageBase64)
                            //创建缓存文件
                            val cacheFile = File(Utils.getApp().cacheDir, "${System.currentTimeMillis()}.jpg")
                            com.blankj.utilcode.util.ImageUtils.save(imageBitmap,cacheFile,Bitmap.CompressFormat.PNG)
                            enhancedImage.postValue(cacheFile.absolutePath)
                            loadingState.postValue(true)
                        }else{
                            MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                            loadingState.postValue(true)
                            clearResult.postValue(null)
                            ToastUtils.showShort(R.string.source_bad)
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                        MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                        loadingState.postValue(true)
                        clearResult.postValue(null)
                        ToastUtils.showShort(R.string.source_bad)
                    }
                },{
                    // Upload error clears the shared entry, so both colourize and enhance refetch
                    // on their next call.
                    MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                    loadingState.postValue(true)
                    clearResult.postValue(null)
                    ToastUtils.showShort(R.string.source_bad)
                },isShowDialog = false)
            }else{
                // Expired or token-less entry: fetch, store with saveType 2, then upload.
                request({ getApiService().getAccessToken(clientId = "YOUR_CLIENT_ID",clientSecret = "YOUR_CLIENT_SECRET") }, {
                    val bdAccessTokenInfo = GsonUtils.fromJson(it, BdAccessTokenInfo::class.java)
                    val access_token = bdAccessTokenInfo.access_token
                    if (!access_token.isNullOrEmpty()){
                        bdAccessTokenInfo.saveType = 2
                        bdAccessTokenInfo.saveTime = System.currentTimeMillis()
                        // Replaces the stale shared entry; saveTime restarts from now.
                        MMKVUtils.putValue(GsonUtils.getGson().toJson(bdAccessTokenInfo),"SAVE_PICTURE_REPAIR")
                        request({getApiService().recognizeImage("https://aip.baidubce.com/rest/2.0/image-process/v1/image_definition_enhance", access_token,image) },{json->
                            try {
                                val imageInfo = GsonUtils.fromJson(json, PersonalInfo::class.java)
                                val imageBase64 = imageInfo.image
                                if (!imageBase64.isNullOrEmpty()){
                                    val imageBitmap = ImageUtils.base64ToBitmap(imageBase64)
                                    //创建缓存文件
                                    val cacheFile = File(Utils.getApp().cacheDir, "${System.currentTimeMillis()}.jpg")
                                    com.blankj.utilcode.util.ImageUtils.save(imageBitmap,cacheFile,Bitmap.CompressFormat.PNG)
                                    // The path is posted before loadingState true, as on every
                                    // success path in this class.
                                    enhancedImage.postValue(cacheFile.absolutePath)
                                    loadingState.postValue(true)
                                }else{
                                    MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                                    loadingState.postValue(true)
                                    clearResult.postValue(null)
                                    ToastUtils.showShort(R.string.source_bad)
                                }
                            }catch (e: Exception){
                                e.printStackTrace()
                                MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                                loadingState.postValue(true)
                                clearResult.postValue(null)
                                ToastUtils.showShort(R.string.source_bad)
                            }
                        },{
                            MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                            loadingState.postValue(true)
                            clearResult.postValue(null)
                            ToastUtils.showShort(R.string.source_bad)
                        },isShowDialog = false)
                    }else{
                        // Stale entry kept; the next call fails the expiry check again and
                        // refetches.
                        loadingState.postValue(true)
                        clearResult.postValue(null)
                        ToastUtils.showShort(R.string.source_bad)
                    }
                },{
                    // A failed token fetch here also removes the shared key, ending the stale
                    // entry for both methods.
                    MMKVUtils.removeValue("SAVE_PICTURE_REPAIR")
                    loadingState.postValue(true)
                    clearResult.postValue(null)
                    ToastUtils.showShort(R.string.source_bad)
                }, isShowDialog = false)
            }
        }
    }

}
