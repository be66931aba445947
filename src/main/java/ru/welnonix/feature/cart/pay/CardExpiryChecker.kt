/*
 * Decides whether a bank card counts as expired: the first four card types compare against one
 * fixed cutoff moment, and the other three compare against the current month.
 */
package ru.welnonix.feature.cart.pay

import org.joda.time.DateTime

import ru.welnonix.domain.model.payment.BankCardType
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.util.DateUtil

object CardExpiryChecker {

    @JvmStatic
    fun isExpired(card: BaseBankCard): Boolean {
        // The when has no else branch, so a new BankCardType value will not compile until it joins
        // a group.
        return when (card.type) {
            BankCardType.VISA,
            BankCardType.VISA_ELECTRON,
            BankCardType.MASTER_CARD,
            BankCardType.MAESTRO
            -> card.expiryDate.isBefore(DateTime("2022-02-01T00:00:00.000+03:00"))

            BankCardType.UNION_PAY,
            BankCardType.MIR,
            BankCardType.UNTYPED
            -> card.expiryDate.isBefore(DateUtil.currentMonth())
        }
    }
}
