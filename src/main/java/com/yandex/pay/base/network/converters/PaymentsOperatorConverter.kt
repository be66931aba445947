/*
 * Converts a payments operator between the domain and network models in both directions by copying
 * its phones.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.renderdetails.PaymentsOperator
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.PaymentsOperatorDto
import javax.inject.Inject

internal class PaymentsOperatorConverter @Inject constructor() :
    Converter<PaymentsOperator?, PaymentsOperatorDto?> {
    override fun convert(from: PaymentsOperator?): PaymentsOperatorDto? {
        // The phones value is passed over as it is, with no filtering. Null input gives null
        // output.
        return from?.let {
            PaymentsOperatorDto(
                phones = it.phones
            )
        }
    }

    override fun reverse(from: PaymentsOperatorDto?): PaymentsOperator? {
        return from?.let {
            PaymentsOperator(
                phones = it.phones
            )
        }
    }
}
