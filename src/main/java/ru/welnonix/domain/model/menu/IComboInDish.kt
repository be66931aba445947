/*
 * Deprecated serializable contract for a combo inside a dish. It exposes an id, an optional name
 * and type, and image URLs with an optional size type.
 */
package ru.welnonix.domain.model.menu

import java.io.Serializable
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.ImageSizeType

@Deprecated("Use ComboInDishV1 instead")
interface IComboInDish: Serializable {

    val id: IId
    val name: String?
    val type: Long?
    fun getImageUrl(): String?
    fun getImageUrl(imageSizeType: ImageSizeType?): String?
}
