/*
 * Maps the five bank flags between the domain model and the DTO. The reverse step accepts a null
 * DTO and turns any flag that is not true into false, so reading always yields a full set of
 * booleans.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.cards.YaBankData
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.YaBankDto

import javax.inject.Inject

/**
 * Class implementation for converting objects from models from network to data models.
 */
internal class YaBankConverter @Inject constructor() : Converter<YaBankData, YaBankDto?> {
    /**
     * Gives all five flags as false and is used when the DTO is missing entirely.
     */
    private fun getDefaultData(): YaBankData {
        return YaBankData(false, false, false, false, false)
    }

    /**
     * Always returns a DTO, even though the interface type would allow null.
     */
    override fun convert(from: YaBankData): YaBankDto {
        return YaBankDto(
            isYaBank = from.isYaBank,
            isSplit = from.isSplit,
            isPlus = from.isPlus,
            isOwner = from.isOwner,
            isPro = from.isPro
        )
    }

    override fun reverse(from: YaBankDto?): YaBankData {
        from ?: return getDefaultData()
        // Each flag counts only when it equals true, so a DTO with isPlus null or false gives
        // isPlus = false.
        return YaBankData(
            isYaBank = from.isYaBank == true,
            isSplit = from.isSplit == true,
            isPlus = from.isPlus == true,
            isOwner = from.isOwner == true,
            isPro = from.isPro == true,
        )
    }
}
