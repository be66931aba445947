package ru.welnonix.feature.debug.toggle_feature.controllers

import android.view.ViewGroup
import ru.welnonix.R
import ru.surfstudio.android.easyadapter.controller.NoDataItemController
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder

/**
 * The hint row above the feature toggles: how manual mode and the switches work.
 */
class TutorialToggleFeatureController : NoDataItemController<TutorialToggleFeatureController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

    class Holder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_debug_tutorial_toggle)
}
