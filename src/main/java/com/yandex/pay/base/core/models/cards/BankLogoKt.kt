/*
 * Extension helpers that turn a BankLogo into a light-theme logo string or into the widget
 * contract's logo model.
 */
@file:JvmName("BankLogoKt")

package com.yandex.pay.base.core.models.cards

import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo

/**
 * Returns the circle logo's light string when isCircle is true, and otherwise the short logo's;
 * the result is null when the chosen variant or its string is missing.
 */
internal fun BankLogo.getAvailableUrl(isDarkMode: Boolean, isCircle: Boolean = false): String? {
    return when {
        isCircle -> circleLogo?.light
        else -> shortLogo?.light
    }
}

/**
 * Only the short logo's light string is carried over, and a null value passes through as null.
 */
internal fun BankLogo.toUserCardContractBankLogo(): UserCardInfo.BankLogo {
    return UserCardInfo.BankLogo(shortLogo?.light)
}
