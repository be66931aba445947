/*
 * A single logo variant, holding only a nullable light-theme image string.
 */
package com.yandex.pay.base.core.models.cards

data class BankLogoItem(
    val light: String?,
)
