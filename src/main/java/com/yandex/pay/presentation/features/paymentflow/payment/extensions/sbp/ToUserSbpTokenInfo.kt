/*
 * Turns a user's SBP token into the widget model, choosing the bank name by the SDK locale's
 * language.
 */
package com.yandex.pay.presentation.features.paymentflow.payment.extensions.sbp

import com.yandex.pay.base.api.YPay
import com.yandex.pay.base.core.models.cards.UserSbpToken
import com.yandex.pay.base.utils.code
import com.yandex.pay.core.strings.LanguageCode
import com.yandex.pay.core.widgets.payments.contracts.UserSbpTokenInfo

internal fun UserSbpToken.toUserSbpTokenInfo(): UserSbpTokenInfo {
    // The when has no else branch, so only the RU and EN codes pick a name.
    val localizedBankName = when (YPay.locale.code) {
        LanguageCode.RU -> bankName.ru
        LanguageCode.EN -> bankName.en
    }
    // A missing logo gives null, while a logo without a circle variant gives a BankLogo holding
    // null.
    return UserSbpTokenInfo(
        id = UserSbpTokenInfo.Id(id.value),
        bankLogo = bankLogo?.let { UserSbpTokenInfo.BankLogo(it.circleLogo?.light) },
        bankName = localizedBankName
    )
}
