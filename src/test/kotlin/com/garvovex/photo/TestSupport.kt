/*
 * Shared steps for the Robolectric tests, in the order a user meets them. `consentGiven` and
 * `launch` lead to `mainScreen`, whose first HomeFragment `homeScreen` returns. `open` and `next`
 * build activities from intents the app started, and `tap` clicks after clearing both debounce
 * clocks. `pick` hands a file to PictureSelector's registered result listener, and `picture`
 * writes test PNGs. `waitUntil` pumps the main looper against wall time for background work, and
 * `screenshot` draws every window into one PNG.
 */
package com.garvovex.photo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garvovex.photo.ui.activity.MainActivity
import com.garvovex.photo.ui.fragment.HomeFragment
import com.garvovex.photo.utils.MMKVUtils
import com.garvovex.photo.widget.setLastClickTime
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import imageapi.ImageApiServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Shared test steps: the app as a user reaches it, the user's pick, pictures, waiting, screenshots. */
val app: android.app.Application get() = ApplicationProvider.getApplicationContext()

/** Starts the image API stand-in on loopback and points the app's API host setting at it. */
fun startImageApi(): ImageApiServer = ImageApiServer().also { System.setProperty("photo.api.host", it.start()) }

/** A later start: the privacy consent was already given. */
fun consentGiven() = MMKVUtils.putValue(2, "SHOW_PRIVACY_PROTOCOL_1")

/**
 * The grant is made on the shadow Application, so every permission check in the app sees it for
 * the rest of the test.
 */
fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

/** A later start from the launcher: the main screen, and with it its home tab. */
fun mainScreen(): MainActivity { consentGiven(); return next(launch()) }
/**
 * The first HomeFragment in the main screen's manager; `first` throws if none has been added yet.
 */
fun homeScreen(): Pair<MainActivity, HomeFragment> =
    mainScreen().let { it to it.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first() }

/** Opens the launcher activity through the manifest's MAIN/LAUNCHER intent. */
fun launch(): Activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

/**
 * The class comes from the intent's component, and `setup` takes the activity through create,
 * start and resume to visible. A wrong T only fails later, when the caller uses the result.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> open(intent: Intent): T =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

/** Opens the activity that [from] started last, with the intent the app built. */
fun <T : Activity> next(from: Activity): T = open(shadowOf(from).nextStartedActivity!!)

/** A user's tap, a second after the last one. PictureSelector ignores taps within 600 ms of its last one on the test
 *  clock, and its static time stays from an earlier test while that clock starts anew: it is reset as in a new process.
 *  The app's own 500 ms debounce reads the real clock: the view's last tap is cleared as if the second had passed. */
fun tap(view: View) {
    DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    // Both debounce clocks are cleared before the shadow clock moves on, so neither treats this
    // click as a repeat.
    view.setLastClickTime(0L)
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    view.performClick()
    // Work posted by the click handler runs before the caller checks for started activities or
    // dialogs.
    ShadowLooper.idleMainLooper()
}

/** The user picks [file] in PictureSelector's gallery or camera: its own result listener gets the picture. */
fun pick(file: File) {
    // Work left over from the tap that opened the picker runs first, so the selector config holds
    // this pick's listener.
    ShadowLooper.idleMainLooper()
    // `realPath` is set explicitly because the tests compare the path the app forwards with the
    // file's absolute path.
    val media = LocalMedia.generateLocalMedia(file.absolutePath, "image/png").apply { realPath = file.absolutePath }
    // Throws if no picker has been opened, since the config then has no result listener.
    SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
    ShadowLooper.idleMainLooper()
}

/** A PNG of [w] x [h]: a [background] frame with a [centre] block in the middle. */
fun picture(w: Int = 60, h: Int = 80, background: Int = 0xFF2060C0.toInt(), centre: Int = background, name: String = "pick.png"): File {
    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    // The block is the clipped middle half: for 60 x 80 it spans (15, 20) to (45, 60), so (30, 40)
    // is inside it and (0, 0) is in the frame.
    Canvas(bmp).apply { drawColor(background); clipRect(w / 4, h / 4, w * 3 / 4, h * 3 / 4); drawColor(centre) }
    // Files with the same name overwrite each other in the cache folder, so tests that need two
    // distinct picks pass different names.
    return File(app.cacheDir, name).apply { outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
}

/** The text of the last toast (utilcode's ToastUtils shows its text in a view of its own). */
fun toastText(): String? {
    // Null when no toast has been shown since the last `ShadowToast.reset`.
    val toast = ShadowToast.getLatestToast() ?: return null
    // Depth-first search; the first TextView found in the toast's own view holds the text.
    fun find(v: View?): String? = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    // Falls back to the shadow's text when the view holds no TextView.
    return find(toast.view) ?: ShadowToast.getTextOfLatestToast()
}

/** Runs the main looper until [done] holds (work on Dispatchers.IO or the stand-in server ends on its own time). */
fun waitUntil(seconds: Int = 10, done: () -> Boolean) {
    // The deadline uses wall time, because background threads and the server run in real time and
    // ignore the shadow clock.
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        // Throws IllegalStateException once the deadline passes, so a wait that never succeeds
        // fails the test.
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper()
        // The short sleep lets background threads run between looper passes.
        Thread.sleep(10)
    }
}

/** Draws every window on screen into one PNG: the activity, then each dialog centred over a dimmed screen. */
fun screenshot(file: File) {
    ShadowLooper.idleMainLooper()
    val global = Class.forName("android.view.WindowManagerGlobal")
    // WindowManagerGlobal's `mViews` lists the root view of every window added, and only the shown
    // ones are kept.
    val views = (global.getDeclaredField("mViews").apply { isAccessible = true }
        .get(global.getMethod("getInstance").invoke(null)) as List<*>).filterIsInstance<View>().filter { it.isShown }
    // The first root view sets the canvas size; the tests' qualifiers make the screen 360 x 640 dp
    // at 3 px per dp, so 1080 x 1920 px.
    val bmp = Bitmap.createBitmap(views[0].width, views[0].height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bmp)
    views.forEachIndexed { i, v ->
        canvas.save()
        if (i > 0) {
            // Each later window first darkens everything drawn so far. It is then centred: a 900
            // px wide dialog on a 1080 px canvas shifts by (1080 − 900) / 2 = 90 px.
            canvas.drawColor(0x99000000.toInt())
            canvas.translate((bmp.width - v.width) / 2f, (bmp.height - v.height) / 2f)
        }
        v.draw(canvas)
        // `restore` undoes the translation, so offsets do not add up across windows.
        canvas.restore()
    }
    // Creates the parent folder of a relative path such as target/start.png before writing.
    file.parentFile?.mkdirs()
    file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
