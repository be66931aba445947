package ru.welnonix.domain.model.payment.bonuscard

import ru.welnonix.data.network.model.payment.JsonBkCardBalanceResponse
import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.profile.BonusCardStatus
import ru.welnonix.model.api.api_interface.IPrice

/**
 * A loyalty card that pays with its bonus balance.
 */
interface IBonusCard : IPaymentMethod {

    val balance: IPrice

    val cardNumber: String

    val status: BonusCardStatus

    /** The card number as shown to the user, with all but the last digits hidden. */
    val starredCardNumber: String

    /** Takes balance, number and status from a fresh balance response. */
    fun update(json: JsonBkCardBalanceResponse)
}
