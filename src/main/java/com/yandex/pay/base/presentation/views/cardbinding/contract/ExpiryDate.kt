package com.yandex.pay.base.presentation.views.cardbinding.contract

/**
 * Card expiry as entered: [Empty] until both month and year are typed. [month] is 1..12 and
 * [year] has two digits, as printed on the card.
 */
sealed interface ExpiryDate {

    object Empty : ExpiryDate

    data class NonEmpty(val month: Int, val year: Int) : ExpiryDate
}
