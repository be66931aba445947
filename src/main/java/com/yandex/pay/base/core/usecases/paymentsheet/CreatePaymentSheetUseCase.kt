/*
 * Builds a PaymentSheet from cart flow payment data on the main immediate dispatcher, adding the
 * config's merchant data and the current pay locale; the order id is kept only for classic
 * payments.
 */
package com.yandex.pay.base.core.usecases.paymentsheet

import com.yandex.pay.base.api.OrderId
import com.yandex.pay.base.api.bolt.PaymentData
import com.yandex.pay.base.api.bolt.PaymentType
import com.yandex.pay.base.api.extensions.currentPayLocale
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.base.core.models.paymentsheet.PaymentSheet
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

/**
 * The config provides the merchant data, which is the same for every sheet built by this instance.
 */
internal class CreatePaymentSheetUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val config: BaseConfig,
) : UseCase<
        PaymentData.CartFlowData,
        PaymentSheet,
        >(dispatcher = dispatchers.mainImmediate) {

    override suspend fun run(
        params: PaymentData.CartFlowData,
    ): PaymentSheet = params.let {
        // Currency code, cart and metadata are passed through from params as they are; for
        // example, a Classic payment keeps its orderId, while any other payment type gets null.
        PaymentSheet(
            merchantData = config.merchantData,
            currencyCode = it.currencyCode,
            cart = it.cart,
            orderId = it.orderId(),
            locale = currentPayLocale(),
            metadata = it.metadata,
        )
    }
}

/**
 * Only a classic payment carries an order the merchant already has.
 */
private fun PaymentData.CartFlowData.orderId(): OrderId? = (paymentType as? PaymentType.Classic)?.orderId
