/*
 * Builds a payment component from the activity-level component found for the fragment. Each call
 * creates a new instance through the factory, so the caller decides how long it is kept.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import androidx.fragment.app.Fragment
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.di.activity.YPayActivityComponent
import com.yandex.pay.presentation.features.paymentflow.di.PaymentComponent

@PublishedApi
internal class PaymentFragmentGraphComponent(
    private val fragment: Fragment,
) : () -> PaymentComponent {
    override fun invoke(): PaymentComponent {
        // The cast assumes the host's component is a YPayActivityComponent; any other type throws
        // ClassCastException.
        return (ComponentFinder.find(IActivityComponentHost::class.java, fragment).component as YPayActivityComponent)
            .paymentComponentFactory()
            .create()
    }
}
