package image.loader

import android.net.Uri
import android.webkit.URLUtil

class ImageRequest(val url: String?) {
    fun getCacheUrl(): String {
        // File URLs are returned as is. Others get the parameter appended, for example a.png
        // becomes a.png?bk_custom_cache_parameter=cache_to_internal_disk.
        return if (URLUtil.isFileUrl(url)) {
            url ?: ""
        } else {
            Uri.parse(url).buildUpon()
                    .appendQueryParameter(CACHE_KEY_PARAMETER, "cache_to_internal_disk")
                    .build().toString()
        }
    }

    override fun toString(): String {
        return url ?: ""
    }

    companion object {
        const val CACHE_KEY_PARAMETER = "bk_custom_cache_parameter"
    }
}
