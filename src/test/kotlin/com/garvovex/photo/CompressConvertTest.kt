/*
 * Robolectric tests for the compress and format-convert screens, reached through home tiles 4 and
 * 5 with the read permission granted. Helpers write a JPEG into the cache, tap the save label and
 * wait for a given toast, and compare a directory's files before and after an action to find what
 * was written. compress checks the size label, that a tap on the middle of the seek bar moves the
 * quality from 0.75 to 0.5, and that the saved bytes equal a JPEG at quality 50. convert checks
 * each output's extension, MIME type and pixel size. In both, a save that fails writes nothing.
 */
package com.garvovex.photo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.garvovex.photo.ui.activity.ConversionImageTypeActivity
import com.garvovex.photo.ui.activity.MainActivity
import com.garvovex.photo.ui.activity.PhotoCompressActivity
import com.garvovex.photo.ui.fragment.HomeFragment
import com.garvovex.photo.utils.getReadImagePermission
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The screen behind home tile [i], with the read permission granted. */
private fun <T : android.app.Activity> tool(i: Int): T {
    grant(getReadImagePermission())
    val (main, home) = homeScreen()
    // The tile's view holder must already be laid out; for a position with no bound holder,
    // findViewHolderForAdapterPosition returns null and the !! fails.
    tap(home.binding.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView)
    return next(main)
}

/** A JPEG of [picture]'s pixels. */
private fun jpeg(): File = File(app.cacheDir, "photo.jpg").apply {
    // The picture is decoded and then re-encoded as JPEG at quality 90, so this file is a real
    // JPEG whatever format picture writes.
    outputStream().use { BitmapFactory.decodeFile(picture(centre = 0xFFE04020.toInt()).path).compress(Bitmap.CompressFormat.JPEG, 90, it) }
}

private fun save(a: android.app.Activity, toast: Int) {
    // Reset first, so the wait cannot be met by a toast left over from an earlier step.
    ShadowToast.reset()
    tap(a.findViewById<View>(R.id.second_label)!!)
    waitUntil { toastText() == app.getString(toast) }
}

private fun newFiles(dir: File, action: () -> Unit): List<File> {
    // listFiles returns null when the directory does not exist, and that is read as empty.
    val before = dir.listFiles().orEmpty().toSet()
    action()
    // Subtracting the set keeps the order of the second listing and drops every file that existed
    // before; a file changed in place is not reported.
    return dir.listFiles().orEmpty().toList() - before
}

/**
 * inJustDecodeBounds reads only the header, so outMimeType is filled in without decoding pixels;
 * for a file that is not an image it stays null.
 */
private fun mime(f: File) = BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeFile(f.path, this) }.outMimeType

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class CompressConvertTest {
    @Test
    fun compress() {
        val screen = tool<PhotoCompressActivity>(4)
        val b = screen.binding
        // Saving before any picture is picked must give the first compressing tip.
        save(screen, R.string.compressing_tips1)

        val src = jpeg()
        tap(b.linearLayout)
        pick(src)
        waitUntil { b.imageView.drawable != null }
        // The label formats the source file's size exactly as utilcode's FileUtils.getSize gives
        // it.
        assertEquals(app.getString(R.string.compressed_size, FileUtils.getSize(src)), b.valueView.text.toString())
        assertEquals(View.VISIBLE, b.valueView.visibility)

        // 0.75 is the quality shown before the bar is touched.
        assertEquals("0.75", b.labelView.text.toString())
        val bar = b.seekBar
        // x is the middle of the track inside the padding. For example, width 300 with paddings of
        // 20 and 20 gives 20 + 260 / 2 = 150.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up at the same point act as a tap that moves the bar to its middle,
            // which the label shows as 0.5.
            bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, bar.height / 2f, 0))
        }
        assertEquals("0.5", b.labelView.text.toString())

        // The output is written next to the source in the cache directory, and exactly one new
        // .jpg must appear; single throws on zero or several.
        val out = newFiles(src.parentFile!!) { save(screen, R.string.save_to_local) }.single { it.extension == "jpg" }
        // The source is decoded and re-encoded at quality 50 with the same encoder, so the saved
        // file must match these bytes exactly.
        val expected = ByteArrayOutputStream().also { BitmapFactory.decodeFile(src.path).compress(Bitmap.CompressFormat.JPEG, 50, it) }
        assertArrayEquals(expected.toByteArray(), out.readBytes())

        // The picked file is gone by the time of saving: the compressor fails and nothing is said to be saved.
        src.delete()
        assertEquals(emptyList<File>(), newFiles(src.parentFile!!) { save(screen, R.string.save_fail) })
    }

    @Test
    fun convert() {
        val screen = tool<ConversionImageTypeActivity>(5)
        val src = jpeg()
        tap(screen.binding.linearLayout)
        pick(src)
        assertNotNull(screen.binding.imageView.drawable)
        // The type label shows the picked file's extension in parentheses, after the file_type
        // text.
        assertEquals("(${app.getString(R.string.file_type)}jpg)", screen.binding.textView.text.toString())
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // Each entry's index is the adapter position of that type in the list: 0 is png, 1 is jpeg
        // and 2 is webp.
        listOf("image/png" to "png", "image/jpeg" to "jpg", "image/webp" to "webp").forEachIndexed { i, (type, ext) ->
            tap(screen.binding.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView)
            val out = newFiles(pictures) { save(screen, R.string.save_success) }.single()
            assertEquals(ext, out.extension)
            assertEquals(type, mime(out))
            // Every output keeps the source picture's size of 60 by 80 pixels.
            assertEquals(60 to 80, BitmapFactory.decodeFile(out.path).run { width to height })
        }

        // The source no longer decodes at save time: the failure is told and nothing is written.
        src.writeText("not an image")
        assertEquals(emptyList<File>(), newFiles(pictures) { save(screen, R.string.save_fail) })
    }

    /** A pick that doesn't decode is refused. Save with no picture gives the picture tip (also with no type), then with no type the type tip; nothing is written. */
    @Test
    fun convertTips() {
        val screen = tool<ConversionImageTypeActivity>(5)
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // Reset so that the refusal toast read below can only come from this pick.
        ShadowToast.reset()
        tap(screen.binding.linearLayout)
        pick(File(app.cacheDir, "broken.jpg").apply { writeText("not an image") })
        assertEquals(app.getString(R.string.source_bad), toastText())
        // The pick area is still shown, so the refused file was not taken in.
        assertEquals(View.VISIBLE, screen.binding.linearLayout.visibility)
        // All steps run inside one before-and-after comparison, so no file may appear at any point
        // during them.
        val written = newFiles(pictures) {
            save(screen, R.string.please_select_the_required_conversion_picture)
            tap(screen.binding.linearLayout)
            // A valid picture is picked before the second save, so the missing type is the only
            // thing left to report.
            pick(jpeg())
            save(screen, R.string.please_select_conversion_type)
        }
        assertEquals(emptyList<File>(), written)
    }
}
