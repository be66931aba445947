package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.cards.BankLogoItem
import com.yandex.pay.core.network.models.BankLogoItemDto

/**
 * A missing logo stays missing; otherwise the light variant url is carried over.
 */
internal fun BankLogoItemDto?.toDomain(): BankLogoItem? = this?.let { BankLogoItem(light = it.light) }
