/*
 * Checks the home screen's navigation and the ID photo flow against the app's real screens.
 * HomeAndSizesTest taps every home tile and card and checks the started activity and its extras,
 * then walks the more-sizes list into the ID photo screen. IdPhotoTest runs a local image API
 * server for each test and stops it after. Its album and camera picks go through that server and
 * come back as cut-outs for the background editor, whose saves land in Pictures. `cutOut` and
 * `savedFile` hold the steps the ID photo tests share.
 */
package com.garvovex.photo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvovex.photo.info.ToolsInfo
import com.garvovex.photo.ui.activity.*
import com.garvovex.photo.ui.fragment.HomeFragment
import com.garvovex.photo.ui.fragment.SizeFragment
import com.garvovex.photo.utils.ImageUtils
import com.garvovex.photo.utils.getReadImagePermission
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.entity.LocalMedia
import com.youth.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * `!!` throws when the row at that position is not bound, for example when it is scrolled off
 * screen.
 */
private fun RecyclerView.item(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView

private fun View.textOf(id: Int) = findViewById<TextView>(id).text.toString()

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class HomeAndSizesTest {
    @Test
    fun homeToolsOpenTheirScreens() {
        // Titles are listed in adapter order, so index i pairs each tile with the activity it must
        // start.
        val (main, home) = homeScreen()
        val tiles = home.requireView().findViewById<RecyclerView>(R.id.home_recycler_view)
        val screens = listOf(PictureClearActivity::class, PictureColoringActivity::class, ChangeBackgroundActivity::class,
            PhotoCropActivity::class, PhotoCompressActivity::class, ConversionImageTypeActivity::class)
        val photo = picture()
        // The grant comes before the taps, so the crop tile at index 3 opens the picker at once,
        // and `pick` then supplies the photo that the crop screen receives under "photo".
        grant(getReadImagePermission())
        screens.forEachIndexed { i, screen ->
            assertEquals(listOf("图片变清晰", "黑白照上色", "换背景", "尺寸裁剪", "图片压缩", "格式转换")[i], tiles.item(i).textOf(R.id.title))
            tap(tiles.item(i))
            if (i == 3) pick(photo)
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(screen.java.name, intent.component!!.className)
            // Only the background tile, at index 2, passes "from" = 1; the default of 0 would fail
            // the check.
            if (i == 2) assertEquals(1, intent.getIntExtra("from", 0))
            if (i == 3) assertEquals(photo.absolutePath, intent.getParcelableExtra<LocalMedia>("photo")!!.realPath)
            // Opening each screen with the intent the home screen built checks that it accepts
            // those extras and does not finish at once.
            assertFalse(open<Activity>(intent).isFinishing)
        }
        // The second and third cards pass a ToolsInfo with their pixel size (295 x 413 and 413 x
        // 579). The first card opens the more-sizes screen with no "data", so `getParcelableExtra`
        // returns null and the check passes against a null `info`.
        for ((card, info) in listOf(R.id.view_second_overlay to ToolsInfo("一寸照", 0, 295, 413),
            R.id.view_third_overlay to ToolsInfo("二寸照", 0, 413, 579), R.id.view_first_overlay to null)) {
            tap(home.requireView().findViewById(card))
            val intent = shadowOf(main).nextStartedActivity
            assertEquals((if (info == null) MoreSizeActivity::class else PreparePhotoActivity::class).java.name, intent.component!!.className)
            assertEquals(info, intent.getParcelableExtra<ToolsInfo>("data"))
            assertFalse(open<Activity>(intent).isFinishing)
        }
    }

    @Test
    fun moreSizesOpenIdPhotoWithTheSize() {
        val (main, home) = homeScreen()
        tap(home.requireView().findViewById(R.id.view_first_overlay))
        val more = next<MoreSizeActivity>(main)
        val tabs = more.findViewById<TabLayout>(R.id.tabLayout)
        // Tab titles are read from the tabs' own text here, unlike the crop screen's custom views.
        assertEquals(listOf("护照签证", "驾驶证", "考试报名", "证件", "证件照", "个人"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        tap(tabs.getTabAt(5)!!.view)
        // Several SizeFragments can exist for the pager's pages; only the one on the visible tab
        // is resumed.
        val list = more.supportFragmentManager.fragments.first { it is SizeFragment && it.isResumed }.requireView()
            .findViewById<RecyclerView>(R.id.size_recycler_view)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("头像", list.item(1).textOf(R.id.title))
        assertEquals("500 x 500px", list.item(1).textOf(R.id.size_text_view))
        tap(list.item(1))
        // `peekNextStartedActivity` leaves the intent in place, so `next` can still open the same
        // screen afterwards.
        assertEquals(ToolsInfo("头像", 0, 500, 500), shadowOf(more).peekNextStartedActivity().getParcelableExtra<ToolsInfo>("data"))
        assertEquals("制作头像", next<PreparePhotoActivity>(more).findViewById<View>(R.id.toolBar).textOf(R.id.subtitle))
    }
}

/**
 * The block colour that every cut-out and save must keep at the picture's middle.
 */
private const val CENTRE = 0xFFC03020.toInt()

/** Picks a plain picture with a [CENTRE] block by [button] of PreparePhotoActivity; returns the intent that opens the editor. */
private fun cutOut(prep: Activity, button: Int): Intent {
    tap(prep.findViewById(button))
    pick(picture(background = 0xFF2060C0.toInt(), centre = CENTRE))
    // Polling with peek does not consume the intent that is returned next.
    waitUntil { shadowOf(prep).peekNextStartedActivity()?.component?.className == ChangeBackgroundActivity::class.java.name }
    return shadowOf(prep).nextStartedActivity
}

/** Taps save and returns the file it writes to Pictures. */
private fun savedFile(editor: Activity): File {
    // Names before saving; `single` throws unless exactly one new file appears.
    val before = ImageUtils.getPicturesDir().list()!!.toSet()
    tap(editor.findViewById(R.id.second_label))
    waitUntil { toastText() == "证件照已保存到相册" }
    return ImageUtils.getPicturesDir().listFiles()!!.single { it.name !in before }
        .also { assertEquals("PNG", String(it.readBytes(), 1, 3)) }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class IdPhotoTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server and `stop` ends
     * it.
     */
    private val server = startImageApi()

    @After
    fun stop() = server.stop()

    /**
     * The grants come after the card tap but before the screen opens, so its buttons reach the
     * picker without a permission prompt.
     */
    private fun idPhoto(card: Int): PreparePhotoActivity {
        val (main, home) = homeScreen()
        tap(home.requireView().findViewById(card))
        grant(getReadImagePermission(), Manifest.permission.CAMERA)
        return next(main)
    }

    @Test
    fun albumOrCameraPhotoIsCutOutForTheEditor() {
        val prep = idPhoto(R.id.view_second_overlay)
        assertEquals("制作一寸照", prep.findViewById<View>(R.id.toolBar).textOf(R.id.subtitle))
        // `realCount` counts the banner's real items, without the copies a looping banner adds.
        assertEquals(4, prep.findViewById<Banner<*, *>>(R.id.banner).realCount)
        for (button in listOf(R.id.first_label, R.id.second_label)) {
            val intent = cutOut(prep, button)
            assertEquals(ToolsInfo("一寸照", 0, 295, 413), intent.getParcelableExtra<ToolsInfo>("data"))
            // The 60 x 80 source has its block at (15..45, 20..60), so the cut-out's corner must
            // be transparent while (30, 40) keeps the block colour.
            val cut = BitmapFactory.decodeFile(intent.getStringExtra("photo"))
            assertEquals(0, Color.alpha(cut.getPixel(0, 0)))
            assertEquals(CENTRE, cut.getPixel(30, 40))
        }
    }

    @Test
    fun changeBackgroundSavesThePhotoOverTheTappedColour() {
        val (main, home) = homeScreen()
        tap(home.requireView().findViewById<RecyclerView>(R.id.home_recycler_view).item(2))
        val editor = next<ChangeBackgroundActivity>(main)
        grant(getReadImagePermission())
        tap(editor.findViewById(R.id.second_label))
        // Saving before any photo is chosen only shows this toast.
        assertEquals("请先选择要编辑的照片", toastText())
        tap(editor.findViewById(R.id.linearLayout))
        pick(picture(background = 0xFF2060C0.toInt(), centre = CENTRE))
        // The photo view is added to `frameLayout` only after the cut-out returns from the server.
        waitUntil { editor.findViewById<ViewGroup>(R.id.frameLayout).childCount > 0 }
        val swatches = editor.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(5, swatches.adapter!!.itemCount)
        tap(swatches.item(3))
        // Checks that exactly one swatch, the tapped one, shows its mark among the five.
        assertEquals(listOf(3), (0..4).filter { swatches.item(it).findViewById<View>(R.id.select_image_view).isShown })
        val saved = BitmapFactory.decodeFile(savedFile(editor).path)
        // Without a size from a card, the save keeps the picture's 60 x 80 size. Its frame takes
        // the tapped swatch's colour and the centre block stays.
        assertEquals(listOf(60, 80, 0xFFF2F2F2.toInt(), CENTRE), listOf(saved.width, saved.height, saved.getPixel(0, 0), saved.getPixel(30, 40)))
    }

    @Test
    fun sizeModeSavesAtTheToolSizeOverTheDefaultColour() {
        val prep = idPhoto(R.id.view_third_overlay)
        val saved = BitmapFactory.decodeFile(savedFile(open<ChangeBackgroundActivity>(cutOut(prep, R.id.first_label))).path)
        // The third card fixes 413 x 579; the middle pixel is (413 / 2, 579 / 2) = (206, 289), and
        // the frame uses the default white.
        assertEquals(listOf(413, 579, Color.WHITE, CENTRE), listOf(saved.width, saved.height, saved.getPixel(0, 0), saved.getPixel(206, 289)))
    }

    @Test
    fun scaleBitmapWithBackgroundStretchesOverTheColour() {
        // A 2 x 1 source: a transparent left pixel and a CENTRE right pixel.
        val source = Bitmap.createBitmap(intArrayOf(Color.TRANSPARENT, CENTRE), 2, 1, Bitmap.Config.ARGB_8888)
        val scaled = ImageUtils.scaleBitmapWithBackground(source, 4, 3, R.color.c_fff0f0f0)
        // Scaled to 4 x 3, the transparent left half shows the colour resource's colour at (0, 2),
        // and the right half stays CENTRE at (3, 0).
        assertEquals(listOf(4, 3, 0xFFF0F0F0.toInt(), CENTRE), listOf(scaled.width, scaled.height, scaled.getPixel(0, 2), scaled.getPixel(3, 0)))
        // With no colour the transparent pixels stay transparent.
        assertEquals(Color.TRANSPARENT, ImageUtils.scaleBitmapWithBackground(source, 4, 3, null).getPixel(0, 0))
    }
}
