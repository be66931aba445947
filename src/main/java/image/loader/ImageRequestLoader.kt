/*
 * Glide model loader for ImageRequest that picks a path by url. Urls starting with http go through
 * BaseGlideUrlLoader, which asks getUrl for the tagged cache url. Anything else, including a null
 * url read as empty, goes unchanged to the String loader. Only the http path carries
 * CACHE_KEY_PARAMETER into the request.
 */
package image.loader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import java.io.InputStream

class ImageRequestLoader(
        urlLoader: ModelLoader<GlideUrl, InputStream>,
        private val stringModelLoader: ModelLoader<String, InputStream>
) : BaseGlideUrlLoader<ImageRequest>(urlLoader) {

    override fun buildLoadData(model: ImageRequest,
                               width: Int,
                               height: Int,
                               options: Options): ModelLoader.LoadData<InputStream>? {
        return buildUrlLoadData(model, width, height, options)
    }

    override fun getUrl(
            bkImageRequest: ImageRequest,
            width: Int,
            height: Int,
            options: Options
    ): String {
        return bkImageRequest.getCacheUrl()
    }

    fun buildUrlLoadData(
            model: ImageRequest,
            width: Int,
            height: Int,
            options: Options
    ): ModelLoader.LoadData<InputStream>? {

        // matches must fit the whole string, so ^http.* accepts any url beginning with http, https
        // included.
        return if ((model.url ?: "").matches(Regex("^http.*"))) {
            super.buildLoadData(model, width, height, options)
        } else {
            stringModelLoader.buildLoadData(
                    model.url ?: "",
                    width,
                    height,
                    options
            )
        }
    }

    override fun handles(model: ImageRequest): Boolean {
        return handlesRequest(model)
    }

    /**
     * Returns true for every request, so this loader claims all ImageRequest models.
     */
    fun handlesRequest(bkImageRequest: ImageRequest): Boolean {
        return true
    }
}
