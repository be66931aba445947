/*
 * Holds encrypted card data as a string, together with its hash algorithm name.
 */
package com.yandex.pay.base.core.models.cards

public data class EncryptedCardData (
    val dataEncryptedBase64: String,
    val hashAlgorithm: String
)
