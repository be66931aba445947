/*
 * Pulls the card id, SBP token id or YaBankData out of a UserPaymentMethod, giving null for the
 * other kind; no when has an else, so each new subtype needs a branch here.
 */
package com.yandex.pay.base.core.models.cards

internal fun UserPaymentMethod.extractCardId(): String? {
    return when (this) {
        is UserCard -> this.id.value
        is UserSbpToken -> null
    }
}

internal fun UserPaymentMethod.extractSbpTokenId(): String? {
    return when (this) {
        is UserCard -> null
        is UserSbpToken -> this.id.value
    }
}

internal fun UserPaymentMethod.extractYaBankData(): YaBankData? {
    return when (this) {
        is UserCard -> this.yaBankData
        is UserSbpToken -> null
    }
}
