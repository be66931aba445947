/*
 * Puts a static UI-kit sample into the debug list; the controller carries no data, so nothing is
 * bound.
 */
package ru.welnonix.feature.debug.uikit.controllers

import android.view.ViewGroup
import ru.welnonix.R
import ru.surfstudio.android.easyadapter.controller.NoDataItemController
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder

/**
 * The radio button sample row.
 */
class RadioButtonController : NoDataItemController<RadioButtonController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

    /**
     * The holder only inflates item_ui_kit_radio_button into the parent.
     */
    class Holder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_ui_kit_radio_button)
}
