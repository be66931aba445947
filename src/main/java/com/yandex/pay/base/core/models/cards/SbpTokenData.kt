/*
 * Holds SBP token details; separate Id and MemberId value classes keep the two string identifiers
 * from being swapped.
 */
package com.yandex.pay.base.core.models.cards

data class SbpTokenData(
    val id: Id,
    val name: String,
    val memberId: MemberId,
    val memberName: String,
    val memberNameRus: String,
    val issuerBank: String
) {
    @JvmInline
    value class Id(val value: String)

    @JvmInline
    value class MemberId(val value: String)
}
