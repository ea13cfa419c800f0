/*
 * Runs the sharpen and colourise home tiles through one shared routine, `job`, against a local
 * image API server. The routine picks a grey picture and waits for the processed result in a
 * ClipDrawable comparison view. It checks that the loading dialog was up and reselect was disabled
 * during the call, then saves to Pictures and compares the file. It then stops the server and
 * expects the failure toast and a hidden result.
 */
package com.garvovex.photo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.garvovex.photo.base.LocalActivity
import com.garvovex.photo.databinding.ActivityPictureClearBinding
import com.garvovex.photo.model.PhotoViewModel
import com.garvovex.photo.ui.activity.MainActivity
import com.garvovex.photo.utils.ImageUtils
import com.garvovex.photo.utils.getReadImagePermission
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Jobs 11, 12 and 16: sharpen / colourise from the home tiles, the loading dialog, save, and an API failure. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ImageApiJobsTest {
    /**
     * A new instance per test means a fresh server; the failure step inside `job` stops it early
     * and `stop` ends it again afterwards.
     */
    private val server = startImageApi()

    @After
    fun stop() = server.stop()

    // A grey picture: the sharpened block edge overshoots to white; colourised greys get a hue.
    @Test
    fun sharpen() = job(0, R.string.succeed_save) { src, out -> src.getPixel(15, 40) != out.getPixel(15, 40) }

    @Test
    fun colourise() = job(1, R.string.save_success) { _, out -> out.getPixel(30, 40).let { Color.red(it) != Color.blue(it) } }

    /**
     * `tile` is the home tile's child index and `savedText` the toast resource that marks the
     * save. `processed` decides from the source and result bitmaps whether the server changed the
     * picture.
     */
    private fun job(tile: Int, savedText: Int, processed: (Bitmap, Bitmap) -> Boolean) {
        grant(getReadImagePermission())
        val main = mainScreen()
        tap(main.requireViewById<RecyclerView>(R.id.home_recycler_view).getChildAt(tile))
        val act = next<LocalActivity<PhotoViewModel, ActivityPictureClearBinding>>(main)
        val b = act.binding
        val reselect = act.requireViewById<View>(R.id.first_label)
        var loadingWhileCalling = false
        // Registered before the pick, so it sees the loading dialog start during the call; the
        // callback only records state, and the asserts come later.
        act.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                // Starts of other fragments, and of the loading dialog once the result is visible,
                // are ignored, so the recorded value is the state during the server call.
                if (f !== act.loadingDialog || b.secondImage.visibility == View.VISIBLE) return
                loadingWhileCalling = act.loadingDialog.isDialogShowing() && !reselect.isEnabled
            }
        }, false)
        val file = picture(background = 0xFF808080.toInt(), centre = 0xFFC0C0C0.toInt())
        tap(b.contentLayout)
        pick(file)
        waitUntil { b.secondImage.visibility == View.VISIBLE }
        // Five seconds of looper time let delayed posts finish, so the clip level and the seek bar
        // reach their final values.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        val clip = b.secondImage.drawable as ClipDrawable
        // 10000 is ClipDrawable's full level, so the whole processed image is revealed.
        assertEquals(10000, clip.level)
        assertEquals(10000, b.seekBar.progress)
        assertTrue(loadingWhileCalling)
        assertFalse(act.loadingDialog.isDialogShowing())
        assertTrue(reselect.isEnabled)
        val result = (clip.drawable as BitmapDrawable).bitmap
        assertTrue(processed(BitmapFactory.decodeFile(file.path), result))

        val before = ImageUtils.getPicturesDir().listFiles()!!.toSet()
        tap(act.requireViewById(R.id.second_label))
        waitUntil { toastText() == app.getString(savedText) }
        // `single` throws unless exactly one new file appears; `sameAs` then requires equal size
        // and pixels to the shown result.
        val saved = ImageUtils.getPicturesDir().listFiles()!!.single { it !in before }
        assertTrue(BitmapFactory.decodeFile(saved.path).sameAs(result))

        // With the server stopped, the next pick's request fails, and the screen must show
        // `source_bad`, re-enable reselect and hide the result view.
        server.stop()
        tap(reselect)
        pick(file)
        waitUntil { toastText() == app.getString(R.string.source_bad) && reselect.isEnabled }
        assertEquals(View.GONE, b.secondImage.visibility)
    }
}
