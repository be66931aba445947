/*
 * Adapter controller for the header row of the delivery grades list; it binds no data and only
 * inflates the header layout.
 */
package deliverygrades

import android.view.ViewGroup
import ru.surfstudio.android.easyadapter.controller.NoDataItemController
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.welnonix.R

/**
 * Title row of the delivery grades list.
 */
class GradesDelegate : NoDataItemController<BaseViewHolder>() {
    override fun createViewHolder(parent: ViewGroup) =
        BaseViewHolder(parent, R.layout.item_delivery_grades_header)
}
