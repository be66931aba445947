/*
 * Creates ImageRequestLoader from the GlideUrl and String loaders that the multi factory resolves
 * from Glide's registry, and uses them as its two delegates.
 */
package image.loader

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class ImageRequestLoaderFactory : ModelLoaderFactory<ImageRequest, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ImageRequest, InputStream> {
        val urlLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
        val stringLoader = multiFactory.build(String::class.java, InputStream::class.java)
        return ImageRequestLoader(urlLoader, stringLoader)
    }

    /**
     * The factory holds no resources, so there is nothing to release.
     */
    override fun teardown() {
    }
}
