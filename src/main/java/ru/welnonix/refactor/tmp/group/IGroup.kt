/*
 * Read access to a modifier group: limits, image, ids, name and kind, plus the flag bits that
 * CommodityGroupType combines.
 */
package ru.welnonix.refactor.tmp.group

import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.refactor.tmp.ILocalId
import ru.welnonix.refactor.tmp.IPublicId

interface IGroup : Comparable<IGroup?> {

    fun getMinLimit(): Int

    fun getMaxLimit(): Int

    fun getImageUrl(sizeType: ImageSizeType?): String?

    fun getImageUrl(): String?

    fun getPublicId(): IPublicId

    fun getName(): String?

    fun getLocalId(): ILocalId?

    fun getType(): CommodityGroupType

    companion object {

        /**
         * Each flag owns one bit, so values can be joined with or and tested with and without
         * overlap.
         */
        const val TYPE_REQUIRED: Int = 0x01
        const val TYPE_PAID: Int = 0x02
        const val TYPE_GUI_CHECKBOX: Int = 0x04
        const val TYPE_GUI_LIST: Int = 0x08
        const val TYPE_GUI_RADIO: Int = 0x10
    }
}
