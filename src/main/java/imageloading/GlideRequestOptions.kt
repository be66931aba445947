package imageloading

import android.content.Context
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import ru.welnonix.util.getColoredShimmerDrawable

/**
 * Glide options shared by the small logo images of lists: cached on disk once fetched, and a
 * shimmer in the app's colours where an image can't be loaded.
 */
object GlideRequestOptions {

    fun create(context: Context): RequestOptions =
        RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(getColoredShimmerDrawable(context))
}
