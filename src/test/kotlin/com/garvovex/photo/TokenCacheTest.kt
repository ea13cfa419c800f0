package com.garvovex.photo

import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.garvovex.photo.gson.CustomGsonResponseBodyConverter
import com.garvovex.photo.info.ApiResponse
import com.garvovex.photo.info.BdAccessTokenInfo
import com.garvovex.photo.model.PhotoViewModel
import com.garvovex.photo.utils.ImageUtils
import com.garvovex.photo.utils.MMKVUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

private const val BG = "SAVE_PICTURE_BACKGROUND"
private const val REPAIR = "SAVE_PICTURE_REPAIR"

/** Job 17 (PhotoViewModel through getApiService() on the stand-in) and the token cache rules it rests on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class TokenCacheTest {
    private val server = startImageApi()
    private val vm = PhotoViewModel()
    private val image by lazy { ImageUtils.bitmapToBase64(picture(centre = 0xFFE0E0E0.toInt()).path) }
    private val seg: Call = PhotoViewModel::segmentBody to vm.bodySeg
    private val enhance: Call = PhotoViewModel::enhanceImageDefinition to vm.enhancedImage
    private val colourize: Call = PhotoViewModel::colourizeImage to vm.colourizedImage

    @After
    fun stop() = server.stop()

    @Test
    fun segmentBodyStoresTokenAndCachesPng() {
        val before = System.currentTimeMillis()
        val path = run(seg)!!
        val token = stored(BG)!!
        assertFalse(token.access_token.isNullOrEmpty())
        assertEquals(2592000L, token.expires_in)
        assertTrue(token.saveTime in before..System.currentTimeMillis())
        assertNull(stored(REPAIR))
        val bmp = png(path)
        assertEquals(0, Color.alpha(bmp.getPixel(0, 0)))
        assertEquals(0xFFE0E0E0.toInt(), bmp.getPixel(30, 40))
    }

    @Test
    fun tokenReusedPerKeyWhileValidAndFetchedWhenStale() {
        run(seg)
        val bg = stored(BG)!!
        val cases = listOf(Triple(REPAIR, enhance, colourize), Triple(REPAIR, colourize, enhance), Triple(BG, seg, seg))
        for ((key, fetch, reuse) in cases) {
            MMKVUtils.removeValue(key)
            png(run(fetch)!!)
            val first = stored(key)!!
            if (key == REPAIR) assertEquals(bg, stored(BG))
            png(run(reuse)!!)
            assertEquals(first, stored(key))
            val now = System.currentTimeMillis()
            put(key, first.copy(saveTime = now - 3_600_000))
            png(run(reuse)!!)
            assertEquals(first.access_token, stored(key)!!.access_token)
            put(key, first.copy(saveTime = now - first.expires_in!! * 1000 - 1))
            png(run(reuse)!!)
            assertNotEquals(first.access_token, stored(key)!!.access_token)
        }
    }

    @Test
    fun failureDropsOnlyItsOwnToken() {
        run(seg)
        run(enhance)
        val bg = stored(BG)
        put(REPAIR, stored(REPAIR)!!.copy(access_token = "24.unknown"))
        assertNull(run(colourize))
        assertEquals(app.getString(R.string.source_bad), toastText())
        assertNull(stored(REPAIR))
        assertEquals(bg, stored(BG))
        assertNotNull(run(enhance))
        val repair = stored(REPAIR)!!
        server.stop()
        assertNull(run(seg))
        assertEquals(app.getString(R.string.load_error), toastText())
        assertNull(stored(BG))
        assertEquals(repair, stored(REPAIR))
    }

    @Test
    fun responseWrappedAsDataAndSuccessByCode() {
        val gson = Gson()
        val body = """{"error_code":110,"error_msg":"Access token invalid"}"""
        val response = CustomGsonResponseBodyConverter(gson, gson.getAdapter(object : TypeToken<ApiResponse<String>>() {}))
            .convert(body.toResponseBody())
        assertEquals(ApiResponse(0, null, body), response)
        assertTrue(response.isSucces())
        assertTrue(ApiResponse(null, null, "").isSucces())
        assertFalse(ApiResponse(110, "x", "").isSucces())
    }

    private fun run(call: Call): String? {
        call.second.value = null
        vm.loadingState.value = null
        call.first(vm, image)
        waitUntil { vm.loadingState.value != null }
        return call.second.value
    }

    private fun stored(key: String) = (MMKVUtils.getValue("", key) as String).takeIf { it.isNotEmpty() }
        ?.let { GsonUtils.fromJson(it, BdAccessTokenInfo::class.java) }

    private fun put(key: String, token: BdAccessTokenInfo) = MMKVUtils.putValue(GsonUtils.toJson(token), key)

    private fun png(path: String) = File(path).let {
        assertEquals(app.cacheDir, it.parentFile)
        assertEquals("\u0089PNG", String(it.readBytes().copyOf(4), Charsets.ISO_8859_1))
        BitmapFactory.decodeFile(path)
    }
}

private typealias Call = Pair<PhotoViewModel.(String) -> Unit, MutableLiveData<String>>
