package deeplink

import android.content.Intent
import android.net.Uri
import app.deeplink.DeepLinkHandler
import javax.inject.Inject

/**
 * Builds the deep link handler of a screen that starts the app (splash): links come in the
 * intent's data or, for AppsFlyer OneLink, in the conversion attributes.
 */
class DeepLinkHandlerFactory @Inject constructor() {

    fun create(owner: DeepLinkAware): IntentDeepLinkHandler = IntentDeepLinkHandler(owner)

    class IntentDeepLinkHandler internal constructor(private val owner: DeepLinkAware) {

        private val deepLinkHandler = DeepLinkHandler()

        fun hasDeepLink(intent: Intent?): Boolean = intent?.data != null

        /**
         * When the app is already running, a link that restarts the splash is opened at once.
         */
        fun processOnCreateDeepLink(intent: Intent?) {
            processDeepLink(intent)
        }

        fun processDeepLink(intent: Intent?) {
            val uri = intent?.data ?: return
            deepLinkHandler.handleDeepLink(uri, owner.context)
            // The link is consumed, so a recreated screen does not open it again.
            intent.data = null
        }

        /**
         * OneLink attributes carry the link under "af_dp", or "deep_link_value" in the unified
         * deep linking format.
         */
        fun processAppsFlyerDeepLink(attributes: Map<String, String>) {
            val link = attributes[APPS_FLYER_DEEP_LINK_KEY] ?: attributes[APPS_FLYER_DEEP_LINK_VALUE_KEY] ?: return
            deepLinkHandler.handleDeepLink(Uri.parse(link), owner.context)
        }
    }

    private companion object {
        const val APPS_FLYER_DEEP_LINK_KEY = "af_dp"
        const val APPS_FLYER_DEEP_LINK_VALUE_KEY = "deep_link_value"
    }
}
