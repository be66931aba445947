/*
 * Describes an SBP token payment method, with its id, name, member id, bank name in en and ru
 * forms, issuer bank and optional logo.
 */
package com.yandex.pay.base.core.models.cards

public data class UserSbpToken(
    val id: Id,
    val name: String,
    val memberId: MemberId,
    val bankName: BankName,
    val issuerBank: String,
    val bankLogo: BankLogo?,
) : UserPaymentMethod {
    /**
     * Rewraps the same id string as the shared UserPaymentMethod.Id.
     */
    override fun extractUserPaymentMethodId(): UserPaymentMethod.Id {
        return UserPaymentMethod.Id(id.value)
    }

    @JvmInline
    value class Id(val value: String)

    @JvmInline
    value class MemberId(val memberId: String)

    data class BankName(val en: String, val ru: String)
}
