/*
 * Bundles the three card-entry fields with a drawable resource for the card network and a
 * security-code string resource.
 */
package com.yandex.pay.base.presentation.views.cardbinding.contract

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class CardInputDetails(
    val cardNumberField: CardNumberField,
    val expiryDateField: ExpiryDateField,
    val cvvField: CvvField,
    @DrawableRes val networkImageRes: Int,
    @StringRes val securityCodeStringRes: Int,
)
