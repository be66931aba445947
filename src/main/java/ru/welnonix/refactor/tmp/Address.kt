package ru.welnonix.refactor.tmp

import ru.welnonix.refactor.tmp.group.IGroup

/**
 * Where a commodity stands in a basket item: the group it is offered in and its public id. Two
 * addresses with the same group and public id are equal.
 */
interface Address {

    val group: IGroup?

    val publicId: IPublicId?
}
