/*
 * Adapter controller for a data-free placeholder row that inflates the category placeholder layout
 * and binds nothing.
 */
package ru.welnonix.feature.loyalty.history.controller

import android.view.ViewGroup
import ru.welnonix.R
import ru.surfstudio.android.easyadapter.controller.NoDataItemController
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder

class OperationsPlaceholderController :
    NoDataItemController<OperationsPlaceholderController.PlaceholderHolder>() {

    override fun createViewHolder(parent: ViewGroup) = PlaceholderHolder(parent)

    /**
     * The holder only inflates the layout and has no binding or click handling.
     */
    inner class PlaceholderHolder(parent: ViewGroup) :
        BaseViewHolder(parent, R.layout.item_category_placeholder)
}
