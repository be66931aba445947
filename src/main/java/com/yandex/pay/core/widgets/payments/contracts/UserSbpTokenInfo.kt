/*
 * Describes an SBP token by its bank name and optional light-theme logo URL.
 */
package com.yandex.pay.core.widgets.payments.contracts

import kotlin.jvm.JvmInline

internal data class UserSbpTokenInfo(
    val id: Id,
    val bankLogo: BankLogo?,
    val bankName: String,
) : UserPaymentMethodInfo {

    data class BankLogo(
        val lightLogoUrl: String?,
    )

    @JvmInline
    value class Id(
        val value: String,
    )

    /**
     * Unwraps the inline id to its raw string.
     */
    override fun extractId(): String = id.value
}
