/*
 * Records one dish's price-check result within a menu group, along with the chain of (group, dish
 * id) pairs leading to it. The constructor copies the parent chain and appends its own pair, so a
 * nested result's path begins with its parent's.
 */
package ru.welnonix.domain.model.order.check_price

import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.refactor.tmp.Pair
import ru.welnonix.domain.model.menu.group.IGroup
class CheckPriceFullResult(val group: IGroup, val dishId: IPublicId, val resultElement: CheckPriceElement, pathToParent: List<Pair<IGroup, IPublicId>>?) {
    val nestedResults: List<CheckPriceFullResult> = ArrayList()

    private val pathToThis: MutableList<Pair<IGroup, IPublicId>> = ArrayList()

    /**
     * Returns the internal list itself under a read-only type, not a copy.
     */
    val path: List<Pair<IGroup, IPublicId>>
        get() = pathToThis

    /**
     * A null or empty parent path gives a path of just this pair, while a parent path of two pairs
     * gives three.
     */
    init {
        if (pathToParent != null && !pathToParent.isEmpty()) {
            pathToThis.addAll(pathToParent)
        }
        pathToThis.add(Pair.create(group, dishId))
    }
}
