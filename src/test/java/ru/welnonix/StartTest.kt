/*
 * Starts the app under Robolectric with BackendServer and YPayServer running for the whole class.
 * It checks that the application chose ServerType.LocalAutoType and that the splash activity
 * reaches RESUMED. It then prints every visible text of the splash's window and saves its picture.
 * visibleTexts walks the view tree, and on meeting a Compose root it switches to that root's
 * semantics tree through collect, so texts from both kinds of UI are gathered depth first.
 */
package ru.welnonix

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.feature.splash.SplashScreenActivity
import stubs.backend.BackendServer
import stubs.ypayserver.YPayServer
import java.io.File

/**
 * The start: Android creates App, Hilt fills its fields, and the launcher comes up. Run on its own
 * (`mvn -B test -Dtest=StartTest`) it also prints what the launcher screen shows and saves its
 * picture to target/launcher.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun appStartsAndTheLauncherShowsItsFirstScreen() {
        val app = RuntimeEnvironment.getApplication() as App
        assertEquals(ServerType.LocalAutoType, app.serverType)

        // setup takes the activity through create, start, post-create, resume and visible, so its
        // window has a laid-out size before it is drawn below.
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))

        val root = activity.window.decorView
        val texts = visibleTexts(root)
        println("Launcher screen texts: $texts")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/launcher.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // This branch comes before the ViewGroup branch because a Compose root view is also a
        // ViewGroup, and walking its child views would not yield the texts Compose draws.
        view is ViewRootForTest -> view.semanticsOwner.rootSemanticsNode.let { node ->
            collect(node)
        }
        // Blank texts are dropped, so empty labels add nothing to the printed list.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A node's own Text entries come before its children's, and one node can carry several
     * entries.
     */
    private fun collect(node: androidx.compose.ui.semantics.SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { collect(it) }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            YPayServer.start()
        }
    }
}
