package avatar

import android.graphics.Bitmap
import app.analytics.ProfileAvatarInteractor

/**
 * What the profile avatar shows: the uploaded image at [url], or the local [source] bitmap while
 * [type] says it is being uploaded or deleted.
 */
data class AvatarData(
    val url: String?,
    val source: Bitmap?,
    val type: ProfileAvatarInteractor.AvatarState,
)
