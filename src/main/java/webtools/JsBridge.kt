package webtools

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import javax.inject.Inject

/**
 * The object a page's script reaches as [NAME]: the page can close the screen that shows it.
 */
class JsBridge @Inject constructor() {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs on the main thread when the page asks to close.
     */
    var onClose: (() -> Unit)? = null

    @JavascriptInterface
    fun close() {
        mainHandler.post { onClose?.invoke() }
    }

    companion object {
        const val NAME = "AndroidBridge"
    }
}
