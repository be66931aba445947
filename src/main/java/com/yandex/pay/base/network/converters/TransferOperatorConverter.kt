/*
 * Copies a transfer operator's INN, name, address and phones between the domain model and the
 * network DTO, field for field and with no checks, so empty or malformed values pass through
 * unchanged.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.renderdetails.TransferOperator
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.TransferOperatorDto

import javax.inject.Inject

/**
 * Конвертер TransferOperator ⇆ TransferOperatorDto.
 */
internal class TransferOperatorConverter @Inject constructor() : Converter<TransferOperator?, TransferOperatorDto?> {

    override fun convert(from: TransferOperator?): TransferOperatorDto? {
        // Null input gives null output, and the same holds in reverse.
        from ?: return null
        return TransferOperatorDto(
            inn = from.inn,
            name = from.name,
            address = from.address,
            phones = from.phones,
        )
    }

    override fun reverse(from: TransferOperatorDto?): TransferOperator? {
        from ?: return null
        // Uses the same four fields as convert, so a round trip gives equal field values.
        return TransferOperator(
            inn = from.inn,
            name = from.name,
            address = from.address,
            phones = from.phones,
        )
    }
}
