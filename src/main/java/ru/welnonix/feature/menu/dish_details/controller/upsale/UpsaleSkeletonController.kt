/*
 * Placeholder grid item with no bound data: each holder only inflates the upsale skeleton layout,
 * filling the upsale grid while no upsale dishes are shown.
 */
package ru.welnonix.feature.menu.dish_details.controller.upsale

import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import android.view.ViewGroup
import ru.welnonix.R
import ru.surfstudio.android.easyadapter.controller.NoDataItemController

class UpsaleSkeletonController : NoDataItemController<UpsaleSkeletonController.SkeletonHolder>() {

    override fun createViewHolder(parent: ViewGroup) = SkeletonHolder(parent)

    class SkeletonHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.upsale_skeleton_item) {
    }
}
