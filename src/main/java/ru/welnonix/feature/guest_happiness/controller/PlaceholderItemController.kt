/*
 * Supplies a row without bound data that only inflates the shimmer rating layout; it binds nothing
 * and has no listeners.
 */
package ru.welnonix.feature.guest_happiness.controller

import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import android.view.ViewGroup
import ru.welnonix.R
import ru.surfstudio.android.easyadapter.controller.NoDataItemController

class PlaceholderItemController : NoDataItemController<PlaceholderItemController.PlaceholderHolder>() {

    override fun createViewHolder(parent: ViewGroup): PlaceholderHolder {
        return PlaceholderHolder(parent)
    }

    inner class PlaceholderHolder(parent: ViewGroup) :
            BaseViewHolder(parent, R.layout.item_shimmer_guest_happiness_rating)
}
