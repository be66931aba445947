package com.yandex.pay.presentation.activity.intentparser

import android.app.Activity
import com.yandex.pay.InternalSessionDependencies
import com.yandex.pay.base.core.models.config.BaseConfig

/**
 * Parses [Intent] that contains information needed for [BaseConfig].
 */
internal class ConfigDataIntentParser(private val activity: Activity) {

    /**
     * @return Yandex Pay internal dependencies passed to the activity.
     * @throws [IllegalStateException] if the activity wasn't called with properly built intent.
     */
    fun getInternalDependencies(): InternalSessionDependencies =
        checkNotNull(activity.intent.getParcelableExtra<InternalSessionDependencies>("bolt_internal_dependencies_extra_key")) {
            "no data provided"
        }

    /**
     * @return Yandex Pay config that contains merchant specific information.
     * @throws [IllegalStateException] if the activity wasn't called with properly built intent.
     */
    fun getPayConfig(): BaseConfig = checkNotNull(activity.intent.getParcelableExtra<BaseConfig>("config_extra_key")) {
        "no data provided"
    }
}
