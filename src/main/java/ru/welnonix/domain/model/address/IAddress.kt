/*
 * A serializable contract for an address located by an optional group and an optional public id.
 */
package ru.welnonix.domain.model.address

import java.io.Serializable

import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.menu.group.IGroup
interface IAddress : Serializable {
    val group: IGroup?
    val publicId: IPublicId?
}
