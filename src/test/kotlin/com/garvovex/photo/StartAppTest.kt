/*
 * Launches the app from its launcher intent with the local image API server running and saves a
 * screenshot.
 */
package com.garvovex.photo

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start: the launcher activity opened through the manifest's MAIN/LAUNCHER intent, the image API
 *  stand-in on loopback with the app's API host pointed at it, and a PNG of the screen in target/start.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartAppTest {
    @Test
    fun start() {
        startImageApi()
        launch()
        // The path is relative to the working directory, and `screenshot` creates the target
        // folder when it is missing.
        screenshot(File("target/start.png"))
    }
}
