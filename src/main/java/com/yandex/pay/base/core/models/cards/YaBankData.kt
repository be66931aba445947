package com.yandex.pay.base.core.models.cards

/**
 * What the user has at Yandex Bank: an account, split, a Plus card, and whether the card is the
 * user's own and a Pro one.
 */
internal data class YaBankData(
    val isYaBank: Boolean,
    val isSplit: Boolean,
    val isPlus: Boolean,
    val isOwner: Boolean = false,
    val isPro: Boolean = false,
)
