/*
 * Tells the base code which payment screen id and which feature flow this variant uses. The flow
 * class matches the PaymentFeature key bound by PaymentNavigationModule.
 */
package com.yandex.pay.presentation.properties

import com.yandex.pay.base.presentation.navigation.IVariantScreensProvider
import com.yandex.pay.bolt.R
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.presentation.navigation.api.PaymentFeature

import javax.inject.Inject

internal class VariantScreensProviderImpl @Inject constructor(
) : IVariantScreensProvider {
    override val paymentScreen get() = R.id.ypay_paymentfragment
    override val paymentFlow: Class<out FeaturesGraph> get() = PaymentFeature::class.java
}
