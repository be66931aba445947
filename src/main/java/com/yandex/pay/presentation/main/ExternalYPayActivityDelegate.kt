/*
 * Builds the activity-scoped DI component for the payment activity. It opens a payment session
 * through the SDK component holder, passing the launch arguments' session key, config and
 * dependencies along with YPayActivity as the activity class. It then creates the activity
 * component from the launch payment data converted to base payment data.
 */
package com.yandex.pay.presentation.main

import androidx.appcompat.app.AppCompatActivity
import com.yandex.pay.InternalActivityDependencies
import com.yandex.pay.base.converters.toBasePaymentData
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.di.activity.ExternalYPayActivityComponent
import com.yandex.pay.di.sdk.ExternalSdkComponentHolder

internal class ExternalYPayActivityDelegate(
    activity: AppCompatActivity,
) : YPayActivityDelegate(activity) {

    override val component: ExternalYPayActivityComponent by activity.scopedComponent {
        ExternalSdkComponentHolder.getInstance(activity).getPaymentSessionFacade()
            .sessionComponent(
                args.paymentSessionKey,
                args.payConfig,
                InternalActivityDependencies(YPayActivity::class),
                args.internalDependencies,
            )
            .activityComponentFactory()
            .create(args.paymentData.toBasePaymentData())
    }
}
