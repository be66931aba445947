/*
 * Pairs the two bank logo variants, short and circle, and either of them may be absent.
 */
package com.yandex.pay.base.core.models.cards

data class BankLogo(
    val shortLogo: BankLogoItem?,
    val circleLogo: BankLogoItem?,
)
