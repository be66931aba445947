package links

import android.content.Context
import ru.welnonix.util.openUrl

/**
 * Opens links outside the app: in the browser or the app that handles them.
 */
object UrlOpener {

    fun open(context: Context, url: String) = openUrl(context, url)
}
