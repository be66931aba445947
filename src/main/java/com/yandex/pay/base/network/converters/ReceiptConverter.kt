/*
 * Maps a receipt model to its network DTO and back, copying the scalar fields directly and handing
 * the mark quantity, agent and supplier parts to the three injected converters. Both directions
 * return null for null input, so a missing receipt gives no DTO rather than an empty one. The
 * converter keeps no state of its own beyond the injected converters.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.renderdetails.Receipt
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.ReceiptDto

import javax.inject.Inject

/**
 * Конвертер Receipt ⇆ ReceiptDto.
 * @property supplierConverter, конвертер поставщика.
 * @property agentConverter, конвертер агента.
 * @property markQuantityConverter, конвертер количества.
 */
internal class ReceiptConverter @Inject constructor(
    private val supplierConverter: SupplierConverter,
    private val agentConverter: AgentConverter,
    private val markQuantityConverter: MarkQuantityConverter,
) : Converter<Receipt?, ReceiptDto?> {

    override fun convert(from: Receipt?): ReceiptDto? {
        // A null receipt returns null here, before any nested converter is called.
        from ?: return null
        return ReceiptDto(
            tax = from.tax,
            title = from.title,
            excise = from.excise,
            paymentMethodType = from.paymentMethodType,
            paymentSubjectType = from.paymentSubjectType,
            measure = from.measure,
            productCode = from.productCode,
            markQuantity = markQuantityConverter.convert(from.markQuantity),
            agent = agentConverter.convert(from.agent),
            supplier = supplierConverter.convert(from.supplier),
        )
    }

    /**
     * Mirrors convert field for field, so a round trip keeps the scalar fields as they were and
     * depends on each nested converter's reverse for the rest.
     */
    override fun reverse(from: ReceiptDto?): Receipt? {
        // A null DTO returns null here as well, so the nested reverse calls are skipped.
        from ?: return null
        return Receipt(
            tax = from.tax,
            title = from.title,
            excise = from.excise,
            paymentMethodType = from.paymentMethodType,
            paymentSubjectType = from.paymentSubjectType,
            measure = from.measure,
            productCode = from.productCode,
            markQuantity = markQuantityConverter.reverse(from.markQuantity),
            agent = agentConverter.reverse(from.agent),
            supplier = supplierConverter.reverse(from.supplier),
        )
    }
}
