/*
 * Holds a pay button's state: which content it shows, its personalization settings and the host's
 * appearance settings. The three outer fields are vars and can be swapped in place, while
 * HostConfiguration is immutable and is replaced as a whole.
 */
package com.yandex.pay.wigets.button

import com.yandex.pay.wigets.button.properties.YPayButtonColorScheme
import com.yandex.pay.wigets.button.properties.YPayButtonLocale
import com.yandex.pay.wigets.button.properties.YPayButtonPersonalization

data class YPayButtonState(
    var contentState: ContentState,
    var personalizationConfig: YPayButtonPersonalization,
    var hostConfiguration: HostConfiguration
) {

    data class HostConfiguration(
        val colorScheme: YPayButtonColorScheme,
        val cornerRadius: Float,
        val hasOutline: Boolean,
        val locale: YPayButtonLocale
    )

    enum class ContentState {
        CONTENT, LOADING, ERROR
    }

    companion object {

        /**
         * This is a getter, so each read builds a fresh instance, and changing the returned vars
         * never alters later defaults.
         */
        val defaultState get() = YPayButtonState(
            contentState = ContentState.CONTENT,
            personalizationConfig = YPayButtonPersonalization(null, false),
            hostConfiguration = HostConfiguration(
                colorScheme = YPayButtonColorScheme.SYSTEM,
                cornerRadius = 0f,
                hasOutline = true,
                locale = YPayButtonLocale.SYSTEM,
            )
        )
    }
}
