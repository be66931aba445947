package com.yandex.pay.presentation.navigation

import android.content.Intent
import android.os.Parcelable
import com.yandex.pay.BoltLauncherContract
import com.yandex.pay.YPayResult
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigatorImpl
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigatorSettings

/**
 * Navigator of the payment activity. Finishing hands the result to the merchant's launcher the way
 * [BoltLauncherContract.parseResult] reads it.
 */
internal class BoltNavigator(
    private val settings: FullscreenNavigatorSettings,
) : FullscreenNavigatorImpl(settings) {

    override fun getCancelResult(): Parcelable = YPayResult.Cancelled

    override fun finish(result: Parcelable) {
        val activity = settings.activityResolver()
        activity.setResult(
            BoltLauncherContract.PAY_RESULT_CODE,
            Intent().putExtra(BoltLauncherContract.RESULT_KEY, result)
        )
        activity.finish()
    }
}
