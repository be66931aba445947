package ru.welnonix.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendServer
import stubs.ypayserver.YPayServer

/** What the job tests share: the server stand-ins, letting the app's threads run, and what a screen shows. */
object JobSupport {

    /** Starts both server stand-ins (once per process); the app reads their addresses from system properties. */
    fun startServers() {
        BackendServer.start()
        YPayServer.start()
    }

    /** Runs the main looper while the app's background threads (Rx, coroutines, OkHttp) answer, until [done] or [millis]. */
    fun idleUntil(millis: Long = 5000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(30)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** Starts the activity that [intent] names, as Android would, and lets it settle. */
    fun <T : Activity> launch(intent: Intent): ActivityController<T> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(type, intent).setup()
        idleUntil(1500)
        return controller
    }

    /** The next activity [from] started, or null. */
    fun nextStarted(from: Activity): Intent? = shadowOf(from).nextStartedActivity

    /** The texts a window shows: TextViews that are visible, and Compose text semantics. */
    fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> collect(view.semanticsOwner.rootSemanticsNode)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun visibleTexts(activity: Activity): List<String> = visibleTexts(activity.window.decorView)

    private fun collect(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { collect(it) }
}
