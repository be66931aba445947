/*
 * Turns the optional required-fields flags from the network into lists of contact fields, one list
 * for billing and one for shipping. Each list is built the same way: a field is added only for a
 * flag that is true.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.contacts.Field
import com.yandex.pay.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.base.utils.addIfNotNull
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import com.yandex.pay.core.network.models.RequiredFieldsDto
import javax.inject.Inject

internal class OrderRequiredFieldsConverter @Inject constructor() :
    OneWayConverter<RequiredFieldsDto?, RequiredFields> {

    override fun convert(from: RequiredFieldsDto?): RequiredFields {
        // A missing DTO gives RequiredFields built with its default arguments.
        if (from == null) {
            return RequiredFields()
        }

        val billingFields = buildList {
            // A flag that is false or null, or a missing billing block, adds nothing. For example,
            // email true and phone null give [EMAIL].
            addIfNotNull(from.billingFields?.email?.takeIf { it }?.let { Field.EMAIL })
            addIfNotNull(from.billingFields?.phone?.takeIf { it }?.let { Field.PHONE })
        }
        // Shipping follows the same rule. In each list, email always comes before phone.
        val shippingFields = buildList {
            addIfNotNull(from.shippingFields?.email?.takeIf { it }?.let { Field.EMAIL })
            addIfNotNull(from.shippingFields?.phone?.takeIf { it }?.let { Field.PHONE })
        }

        return RequiredFields(
            billingFields = billingFields,
            shippingFields = shippingFields,
        )
    }
}
