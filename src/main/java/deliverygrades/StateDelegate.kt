package deliverygrades

import android.view.ViewGroup
import ru.surfstudio.android.easyadapter.controller.NoDataItemController
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.welnonix.R

/**
 * Row shown instead of the grades when the delivery cost does not depend on the order sum.
 */
class StateDelegate : NoDataItemController<BaseViewHolder>() {
    override fun createViewHolder(parent: ViewGroup) =
        BaseViewHolder(parent, R.layout.item_delivery_grades_state)
}
