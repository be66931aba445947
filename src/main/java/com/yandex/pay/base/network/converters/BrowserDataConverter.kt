/*
 * Copies a BrowserData model into a BrowserDataDto field by field.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.transaction.BrowserData
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import com.yandex.pay.core.network.models.BrowserDataDto
import javax.inject.Inject

internal class BrowserDataConverter @Inject constructor() : OneWayConverter<BrowserData, BrowserDataDto> {

    /**
     * The arguments are positional, so their order must match the DTO constructor's parameter
     * order. Reordering either side could swap values of the same type without a compile error.
     */
    override fun convert(from: BrowserData) = BrowserDataDto(
        from.screenWidth,
        from.screenHeight,
        from.windowWidth,
        from.windowHeight,
        from.timezone,
        from.screenColorDepth,
        from.language,
        from.javaEnabled,
    )
}
