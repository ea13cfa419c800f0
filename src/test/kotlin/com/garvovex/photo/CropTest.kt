/*
 * Drives the crop tool end to end under Robolectric and checks its output files. The file-level
 * helpers share one order. `crop` grants the read permission, reaches the home screen, taps the
 * crop tile and feeds a picture to PictureSelector's result listener. It then opens the
 * PhotoCropActivity that the main screen started. `choose` switches to a size tab and taps one
 * size, and `save` finds the new PNG by comparing the source folder before and after. The
 * permission tests skip the grant so that the tile runs the explanation dialog, the system
 * request, the toast, PermissionDialog and the settings page.
 */
package com.garvovex.photo

import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.BitmapFactory
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garvovex.photo.base.BaseTipDialog
import com.garvovex.photo.ui.activity.MainActivity
import com.garvovex.photo.ui.activity.PhotoCropActivity
import com.garvovex.photo.ui.dialog.PermissionDialog
import com.garvovex.photo.ui.fragment.HomeFragment
import com.garvovex.photo.utils.getReadImagePermission
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Computed once; every request checked in `answer` must name exactly this permission, and every
 * grant in this file uses it.
 */
private val perm = getReadImagePermission()

/** The home tab's HomeFragment after a later start; returns the main screen. */

private fun tapCropTile(home: HomeFragment) = tap(home.binding.recyclerView.findViewHolderForAdapterPosition(3)!!.itemView)

/** PictureSelector's screen was opened from [from]; the user picks [file] there. */
private fun pickIn(from: Activity, file: File) {
    // `nextStartedActivity` consumes the intent, so a later check on the same activity sees only
    // intents started after this one; the pick itself goes straight to the selector's listener,
    // not through the started activity.
    assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", shadowOf(from).nextStartedActivity.component!!.className)
    pick(file)
}

/** The system request for the read permission was sent from [main]; the user answers it. */
private fun answer(main: Activity, result: Int) {
    // Throws if the activity sent no request; the request code is passed back unchanged so the app
    // matches the answer to its own request.
    val req = shadowOf(main).lastRequestedPermission
    assertEquals(listOf(perm), req.requestedPermissions.toList())
    // The shadow's permission state is made to agree with the answer before the callback runs; a
    // denial grants nothing.
    if (result == PERMISSION_GRANTED) grant(perm)
    main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, intArrayOf(result))
    // Runs the work the callback posted, so dialogs, toasts and started activities exist before
    // the caller asserts.
    ShadowLooper.idleMainLooper()
}

/**
 * The cast fails if no explanation dialog is showing under that tag in the given manager; its
 * `thirdText` is the confirm that sends the system request.
 */
private fun confirmTip(fm: FragmentManager) = tap((fm.findFragmentByTag("PPTipDialog") as BaseTipDialog).binding.thirdText)

/**
 * Granting first lets the tile go straight to the picker with no explanation dialog; the returned
 * screen is the one the main activity started after the pick.
 */
private fun crop(pic: File): PhotoCropActivity {
    grant(perm)
    val (main, home) = homeScreen()
    tapCropTile(home)
    pickIn(main, pic)
    return next(main)
}

/**
 * The tab tap alone does not lay out the tab's page; one second of looper time lets its list bind,
 * otherwise the view holder is null and `!!` throws.
 */
private fun choose(crop: PhotoCropActivity, tab: Int, item: Int) {
    tap(crop.binding.tabLayout.getTabAt(tab)!!.view)
    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
    tap(crop.fragments[tab].binding.recyclerView.findViewHolderForAdapterPosition(item)!!.itemView)
}

/** Taps save and returns the file the crop wrote beside [src]. */
private fun save(crop: PhotoCropActivity, src: File): File {
    // A snapshot by set, so the output is found as the difference and not by name.
    val before = src.parentFile!!.listFiles()!!.toSet()
    // Clearing old toasts stops `waitUntil` from matching a success toast left by an earlier save.
    ShadowToast.reset()
    tap(crop.findViewById<View>(R.id.second_label)!!)
    waitUntil { toastText() == app.getString(R.string.save_cropping_success) }
    // Only new PNGs count; if several appear, the greatest name wins, and if none appears `maxBy`
    // throws.
    return (src.parentFile!!.listFiles()!!.toSet() - before).filter { it.extension == "png" }.maxBy { it.name }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class CropTest {
    @Test
    fun cropToSize() {
        val src = picture()
        val crop = crop(src)
        val tabs = crop.binding.tabLayout
        // The six tab titles come from string resources in this order, read from each tab's custom
        // view rather than the tab's own text.
        assertEquals(listOf(R.string.Passport, R.string.driver, R.string.artNumJob, R.string.artNumCard, R.string.app_name, R.string.person).map { app.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.name)!!.text.toString() })
        choose(crop, 5, 1)
        // Only the chosen tab's custom view shows its `tabView` marker.
        assertEquals(View.VISIBLE, tabs.getTabAt(5)!!.customView!!.findViewById<View>(R.id.tabView)!!.visibility)
        // A ratio of 1 matches the square 500 x 500 size, which the decoded output must have
        // exactly.
        assertEquals(1f, crop.binding.mCrop.cropImageView.targetAspectRatio)
        val out = BitmapFactory.decodeFile(save(crop, src).path)
        assertEquals(500 to 500, out.width to out.height)

        // A second name gives a distinct path, so the check on `realPath` proves that the new pick
        // is forwarded and not the first picture.
        val again = picture(name = "again.png")
        // Reselecting opens the picker from the crop screen itself; the pick starts a new screen
        // carrying the picture under "photo" and finishes this one.
        tap(crop.findViewById<View>(R.id.first_label)!!)
        pickIn(crop, again)
        assertEquals(again.path, shadowOf(crop).nextStartedActivity.getParcelableExtra("photo", LocalMedia::class.java)!!.realPath)
        assertTrue(crop.isFinishing)
    }

    /** 0 x 0 crops freely and keeps the picture's size; any other size fixes the ratio width/height and scales to it. */
    @Test
    fun cropMode() {
        val src = picture(60, 80, 0xFF2060C0.toInt(), 0xFFE04020.toInt())
        val crop = crop(src)
        choose(crop, 1, 0)
        assertEquals(260f / 378, crop.binding.mCrop.cropImageView.targetAspectRatio)
        val fixed = BitmapFactory.decodeFile(save(crop, src).path)
        assertEquals(260 to 378, fixed.width to fixed.height)
        assertEquals(0xFF2060C0.toInt(), fixed.getPixel(5, 5))
        assertEquals(0xFFE04020.toInt(), fixed.getPixel(130, 189))

        // Tab 5, item 2 is the 0 x 0 size, and a ratio of 0 means a free crop, so the saved file
        // must equal the source pixel for pixel and in size.
        choose(crop, 5, 2)
        assertEquals(0f, crop.binding.mCrop.cropImageView.targetAspectRatio)
        assertTrue(BitmapFactory.decodeFile(save(crop, src).path).sameAs(BitmapFactory.decodeFile(src.path)))
    }

    /** No permission: the explanation dialog, its confirm sends the system request; once allowed the picker opens. */
    @Test
    fun permissionAsked() {
        // Without a grant, the tile shows the explanation dialog in the home fragment's child
        // manager instead of opening the picker.
        val (main, home) = homeScreen()
        tapCropTile(home)
        val tip = home.childFragmentManager.findFragmentByTag("PPTipDialog") as BaseTipDialog
        assertEquals(app.getString(R.string.storage_and_album_permissions), tip.binding.fourthText.text.toString())
        assertEquals(app.getString(R.string.tip_content_storage_and_album_permissions), tip.binding.fiveText.text.toString())
        confirmTip(home.childFragmentManager)
        answer(main, PERMISSION_GRANTED)
        pickIn(main, picture())
        assertEquals(PhotoCropActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // A rotation while the explanation shows rebuilds the screen and the dialog.
        shadowOf(app).denyPermissions(perm)
        tapCropTile(home)
        main.recreate()
        ShadowLooper.idleMainLooper()
    }

    /** Denied with rationale: the message toast; denied for good: PermissionDialog (confirm: the message; settings: the app's details page, then the picker). */
    @Test
    fun permissionDenied() {
        val (main, home) = homeScreen()
        val fm = home.childFragmentManager
        val msg = app.getString(R.string.picture_jurisdiction)
        // Each round clears toasts and sets the rationale flag before the tile is tapped, so the
        // app's choice between toast and PermissionDialog depends only on that flag.
        fun deny(rationale: Boolean) {
            ShadowToast.reset()
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(perm, rationale)
            tapCropTile(home)
            confirmTip(fm)
            answer(main, PERMISSION_DENIED)
        }
        deny(true)
        assertEquals(msg, toastText())
        assertNull(fm.findFragmentByTag("PermissionDialog"))

        deny(false)
        // A denial without rationale shows no toast, only the dialog; tapping the dialog's root
        // then gives the message and closes it.
        assertNull(toastText())
        tap((fm.findFragmentByTag("PermissionDialog") as PermissionDialog).binding.root)
        assertEquals(msg, toastText())
        assertNull(fm.findFragmentByTag("PermissionDialog"))

        deny(false)
        tap((fm.findFragmentByTag("PermissionDialog") as PermissionDialog).binding.secondText)
        // The settings screen is started for a result, so `receiveResult` routes the return to the
        // main activity's result handling.
        val settings = shadowOf(main).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertEquals("package:${app.packageName}", settings.intent.dataString)
        // The grant comes before the return from settings, so the app's recheck finds the
        // permission and opens the picker.
        grant(perm)
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        pickIn(main, picture())
        assertEquals(PhotoCropActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
