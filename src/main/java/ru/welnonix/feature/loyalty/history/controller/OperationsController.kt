/*
 * Binds a bonus transaction to a history row: the title, an optional date, and a signed amount
 * coloured by direction. Each row is identified by the transaction id.
 */
package ru.welnonix.feature.loyalty.history.controller

import android.view.ViewGroup
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import app.extensions.getColor
import ru.welnonix.R
import ru.welnonix.databinding.ItemBonusHistoryKingClubNewBinding
import ru.welnonix.domain.model.profile.BonusTransaction
import ru.welnonix.util.ModelUtil
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder

class OperationsController : BindableItemController<BonusTransaction, OperationsController.Holder>() {

    override fun createViewHolder(parent: ViewGroup) = Holder(parent)

    override fun getItemId(data: BonusTransaction) = data.id

    inner class Holder(parent: ViewGroup) :
        BindableViewHolder<BonusTransaction>(parent, R.layout.item_bonus_history_king_club_new) {

        private val binding by viewBinding(ItemBonusHistoryKingClubNewBinding::bind)

        override fun bind(data: BonusTransaction) {
            with(binding) {
                valueText.text = data.title
                dateTv.text = data.date
                // Rows with an empty date hide the date view instead of leaving a blank line.
                dateTv.isVisible = data.date.isNotEmpty()

                // Positive amounts use shamrock, while zero and negative amounts fall through the
                // null branch to fire.
                titleText.setTextColor(
                    getColor(
                        when {
                            data.amount > 0 -> R.color.shamrock
                            else -> null
                        } ?: R.color.fire
                    )
                )

                // The amount is divided by 100 before formatting, so 12345 is formatted as 123.45.
                val sum = ModelUtil.getThousandsSeparatedString(data.amount / 100.0, false)
                // Only positive amounts get an explicit plus, and zero gets no prefix.
                val sign = when {
                    data.amount > 0 -> "+"
                    else -> ""
                }
                titleText.text = "$sign$sum"
            }
        }
    }
}
