/*
 * Skeleton controller for the first offer slot, drawn with `shape_first_offer`.
 */
package ru.welnonix.feature.menu.list.controllers

import ru.welnonix.R
import ru.welnonix.feature.menu.list.items.OfferState

class FirstOfferSkeletonController : OfferSkeletonController(R.drawable.shape_first_offer) {

    /**
     * Derived from the class, not from `data`, so every item this controller shows gets the same
     * id.
     */
    override fun getItemId(data: OfferState) = FirstOfferSkeletonController::class.java.hashCode()
}
