/*
 * Identifier contract: a long value, ordering, and comparison with IId.
 */
package ru.welnonix.refactor.tmp

import ru.welnonix.domain.model.common.IId

interface IPublicId : Comparable<IPublicId?> {

    fun toLong(): Long

    fun isEqualsToOldIId(iId: IId?): Boolean
}
