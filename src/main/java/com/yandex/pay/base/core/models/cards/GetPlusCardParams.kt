/*
 * Carries one flag telling whether a Plus card may be opened.
 */
package com.yandex.pay.base.core.models.cards

public data class GetPlusCardParams(
    val canOpenPlusCard: Boolean
)
