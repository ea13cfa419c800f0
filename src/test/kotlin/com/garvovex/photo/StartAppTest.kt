package com.garvovex.photo

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.test.core.app.ApplicationProvider
import imageapi.ImageApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The README's start: the launcher activity opened through the manifest's MAIN/LAUNCHER intent, the image API
 *  stand-in on loopback with the app's API host pointed at it, and a PNG of the screen under target/. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartAppTest {
    @Test
    fun start() {
        System.setProperty("photo.api.host", ImageApiServer().start())
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<out Activity>
        Robolectric.buildActivity(cls, launch).setup()
        ShadowLooper.idleMainLooper()
        screenshot(File("target/start.png"))
    }
}

/** Draws every window on screen into one PNG: the activity, then each dialog centred over a dimmed screen. */
fun screenshot(file: File) {
    ShadowLooper.idleMainLooper()
    val global = Class.forName("android.view.WindowManagerGlobal")
    val views = (global.getDeclaredField("mViews").apply { isAccessible = true }
        .get(global.getMethod("getInstance").invoke(null)) as List<*>).filterIsInstance<View>().filter { it.isShown }
    val bmp = Bitmap.createBitmap(views[0].width, views[0].height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bmp)
    views.forEachIndexed { i, v ->
        canvas.save()
        if (i > 0) {
            canvas.drawColor(0x99000000.toInt())
            canvas.translate((bmp.width - v.width) / 2f, (bmp.height - v.height) / 2f)
        }
        v.draw(canvas)
        canvas.restore()
    }
    file.parentFile?.mkdirs()
    file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
