/*
 * A serializable combo item inside a dish, with an id, name, type and an image URL that can also
 * be requested for a given size.
 */
package ru.welnonix.model.api.api_interface

import ru.welnonix.domain.model.common.IId

import java.io.Serializable

interface IComboInDish : Serializable {
    val id: IId
    val name: String?
    val imageUrl: String?
    fun getImageUrl(sizeType: ImageSizeType?): String?
    val type: Long?
}
