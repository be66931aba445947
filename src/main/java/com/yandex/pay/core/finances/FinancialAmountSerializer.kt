/*
 * Encodes a FinancialAmount for kotlinx.serialization as a single string primitive named "amount",
 * using toString on write.
 */
package com.yandex.pay.core.finances

import com.yandex.pay.core.finances.builders.toFinancialAmount
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class FinancialAmountSerializer : KSerializer<FinancialAmount> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("amount", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: FinancialAmount) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): FinancialAmount {
        // Uses toFinancialAmount, the same conversion the Parcel reader applies, so JSON and
        // Parcel paths parse the same text.
        return decoder.decodeString().toFinancialAmount()
    }

}
