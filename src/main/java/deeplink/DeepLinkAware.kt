package deeplink

import android.content.Context

/**
 * A screen that receives deep links and gives the context to open their targets from.
 */
interface DeepLinkAware {
    val context: Context
}
