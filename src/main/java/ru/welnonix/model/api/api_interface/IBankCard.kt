/*
 * Combines payload writing and payment info for a card identified by a UUID, plus constants shared
 * by implementations.
 */
package ru.welnonix.model.api.api_interface

import java.util.UUID

interface IBankCard : IPayload, IPayment {
    fun getUUID(): UUID

    companion object {
        const val SOURCE = "BankCard"
        const val CARD_FORMAT = "**** **** **** ????"
        const val CARD_SEPARATION_CHAR = '|'
    }
}
