/*
 * Tells navigation which FeaturesGraph class runs the payment flow and which destination id is its
 * payment screen.
 */
package com.yandex.pay.base.presentation.navigation

import androidx.annotation.IdRes
import com.yandex.pay.core.navigation.FeaturesGraph

internal interface IVariantScreensProvider {

    public val paymentFlow: Class<out FeaturesGraph>

    @get:IdRes
    public val paymentScreen: Int
}
