package com.yandex.pay.core.navigation.fullscreen

import android.os.Parcelable
import androidx.annotation.AnyThread
import com.yandex.pay.core.navigation.Router

/**
 * Router of the fullscreen flows; [finish] closes the whole SDK screen with a result.
 */
internal interface FullscreenRouter : Router {

    @AnyThread
    fun finish(result: Parcelable)
}
