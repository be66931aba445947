/*
 * Shows a vertical list of saved payment methods, cards and SBP tokens, in a boxed background with
 * dividers between rows. Callers push each new list through render, and the diff callback below
 * matches old and new entries before rows update. A tap goes from its row delegate to this view,
 * then to the callback stored by setup, so taps are dropped until setup runs.
 */
package com.yandex.pay.core.widgets.payments

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.core.design.R
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.core.typography.R as TypographyR
import com.yandex.pay.core.widgets.payments.contracts.BasePaymentContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.payments.contracts.UserSbpTokenContract
import com.yandex.pay.core.widgets.payments.contracts.UserSbpTokenInfo
import com.yandex.pay.core.widgets.payments.delegates.base.baseCardDelegate
import com.yandex.pay.core.widgets.payments.delegates.base.baseSbpTokenDelegate
import com.yandex.pay.core.widgets.recycler.DiffUtilDelegationAdapter
import com.yandex.pay.core.widgets.recycler.disableUpdatesAnimation
import com.yandex.pay.core.widgets.view.BoxItemDividerDecoration

internal class BasePaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Both actions stay null until setup is called, and the safe calls below ignore clicks until
     * then.
     */
    private var onCardClickAction: ((UserCardInfo.Id) -> Unit)? = null

    private var onSbpTokenClickAction: ((UserSbpTokenInfo.Id) -> Unit)? = null

    /**
     * The SBP delegate hands over the raw id value, which onSbpTokenClick wraps back into
     * UserSbpTokenInfo.Id before invoking the action.
     */
    private val recyclerAdapter = DiffUtilDelegationAdapter<BasePaymentContract>(
        *arrayOf(
            baseCardDelegate { id -> onCardClick(id) },
            baseSbpTokenDelegate { id -> onSbpTokenClick(id.value) }
        ),
        diffCallback = CardsDiffUtil()
    )

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        background = context.getCompatDrawable(R.drawable.ypay_box_main_container)

        // The same size is passed as both divider arguments.
        val dimen = context.resources.getDimensionPixelSize(TypographyR.dimen.ypay_grid_16)

        addItemDecoration(BoxItemDividerDecoration(context, dimen, dimen))
        adapter = recyclerAdapter

        disableUpdatesAnimation()
    }

    internal fun onCardClick(id: UserCardInfo.Id) {
        onCardClickAction?.invoke(id)
    }

    private fun onSbpTokenClick(id: String) {
        onSbpTokenClickAction?.invoke(UserSbpTokenInfo.Id(id))
    }

    /**
     * The adapter compares this list against the previous one with CardsDiffUtil.
     */
    fun render(state: List<BasePaymentContract>) {
        recyclerAdapter.submitList(state)
    }

    /**
     * Calling again replaces both stored actions.
     */
    fun setup(
        onCardClickAction: (UserCardInfo.Id) -> Unit,
        onSbpTokenClickAction: (UserSbpTokenInfo.Id) -> Unit
    ) {
        this.onCardClickAction = onCardClickAction
        this.onSbpTokenClickAction = onSbpTokenClickAction
    }

    private inner class CardsDiffUtil : DiffUtil.ItemCallback<BasePaymentContract>() {

        /**
         * Contents match only when the items are equal by equals.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: BasePaymentContract,
            newItem: BasePaymentContract
        ) = oldItem == newItem

        /**
         * Identity is the card id or the token id. A card and a token never match, so a card at
         * index 0 replaced by a token at index 0 counts as one removal and one insertion.
         */
        override fun areItemsTheSame(
            oldItem: BasePaymentContract,
            newItem: BasePaymentContract
        ) = when {
            oldItem is UserCardContract && newItem is UserCardContract -> {
                oldItem.stateView.cardId == newItem.stateView.cardId
            }
            oldItem is UserSbpTokenContract && newItem is UserSbpTokenContract -> {
                oldItem.viewState.id == newItem.viewState.id
            }
            else -> false
        }
    }
}
