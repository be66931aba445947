/*
 * Builds image cache keys from URIs; android.resource URIs get the configuration's night mode
 * appended, so day and night variants get separate keys.
 */
package app.image.keys

import android.net.Uri
import coil.request.k_2
import coil.util.nightMode

class UriKeyer : CacheKeyer {
    
    /**
     * data must be a Uri; anything else makes the cast throw ClassCastException.
     */
    override fun key(data: Any, options: k_2): String = uriKey(data as Uri, options)

    fun uriKey(uri: Uri, options: k_2) =
        if (uri.scheme == "android.resource") {
            "$uri-${options.g().resources.configuration.nightMode}"
        } else {
            uri.toString()
        }
}
