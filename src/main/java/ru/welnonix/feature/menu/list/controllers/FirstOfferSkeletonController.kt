package ru.welnonix.feature.menu.list.controllers

import ru.welnonix.R
import ru.welnonix.feature.menu.list.items.CrownsDishOfferState

class FirstOfferSkeletonController : OfferSkeletonController(R.drawable.shape_first_offer) {

    /**
     * The id comes from the class hash, so the loading placeholder keeps a fixed id.
     */
    override fun getItemId(data: CrownsDishOfferState.LoadingCrownsDishOfferState) = FirstOfferSkeletonController::class.java.hashCode()
}
