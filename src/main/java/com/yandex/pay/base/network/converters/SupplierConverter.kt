/*
 * Copies a supplier's INN, name and phones between the domain model and the network DTO in both
 * directions, returning null for null input, and keeps no state of its own.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.renderdetails.Supplier
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.SupplierDto

import javax.inject.Inject

/**
 * Конвертер Supplier ⇆ SupplierDto.
 */
internal class SupplierConverter @Inject constructor() :
    Converter<Supplier?, SupplierDto?> {

    override fun convert(from: Supplier?): SupplierDto? {
        // A receipt without a supplier leads to a DTO without one.
        from ?: return null
        return SupplierDto(
            inn = from.inn,
            name = from.name,
            phones = from.phones,
        )
    }

    override fun reverse(from: SupplierDto?): Supplier? {
        // The same null rule applies when reading a DTO back.
        from ?: return null
        return Supplier(
            inn = from.inn,
            name = from.name,
            phones = from.phones,
        )
    }
}
