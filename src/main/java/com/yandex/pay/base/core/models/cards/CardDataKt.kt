/*
 * Checks a card against allowed networks and auth methods; an empty allowed list skips that check.
 */
package com.yandex.pay.base.core.models.cards

internal fun CardData.isEnabled(
    allowedCardNetworks: List<CardNetwork>,
    allowedAuthMethods: List<AuthMethod>
): Boolean {
    if (allowedCardNetworks.isNotEmpty() && cardNetwork !in allowedCardNetworks) {
        return false
    }
    // The card passes only if it shares at least one auth method.
    if (allowedAuthMethods.isNotEmpty() && allowedAuthMethods.intersect(this.allowedAuthMethods).isEmpty()) {
        return false
    }
    return true
}
