/*
 * Runs the whole app once under Robolectric with native graphics, against a StandInBackend whose
 * URL is saved in the app's Credentials before MainActivity starts, so the first screen talks to
 * it. After the main looper has been idled, it collects every text in the window's Compose
 * semantics trees, prints them and draws the decor view into a PNG file.
 */
package com.selrevo.optimizer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.StandInBackend
import com.selrevo.optimizer.ui.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as its host would, under Robolectric: the backend stand-in on 127.0.0.1, the
 * app's saved base URL pointed at it, then MainActivity. Prints the texts of the first screen and
 * writes target/launcher.png. Not a test: the test command leaves it out; see the README.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)

class AppLauncher {
    @Test
    fun launch() {
        val backend = StandInBackend()
        // commit writes synchronously, so the base URL is stored before the activity is built and
        // reads it.
        Credentials(RuntimeEnvironment.getApplication()).sharedPrefs.edit()
            .putString(Credentials.KEY_BASE_URL, backend.baseUrl).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Twenty rounds of idling with 50 ms sleeps, about one second, give background loads time
        // to post their results to the main thread before the screen is read.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val root = activity.window.decorView
        println("Backend stand-in: ${backend.baseUrl}")
        println("Screen texts: " + texts(root).joinToString(" | "))
        // The bitmap takes the decor view's laid-out size; drawing it for real depends on the
        // native graphics mode set on the class.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/launcher.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
        backend.stop()
    }

    /**
     * Walks the View tree depth first; every Compose root found adds its unmerged semantics tree,
     * so each node's texts are listed separately in tree order.
     */
    private fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.children.forEach { walk(it) }
        }
        fun views(v: View) {
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        views(root)
        return out
    }
}
