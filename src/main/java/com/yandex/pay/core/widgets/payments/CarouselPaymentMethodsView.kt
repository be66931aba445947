/*
 * Shows a horizontal, scrollable row of mixed payment-method items and passes taps on them to
 * callbacks supplied from outside. The init block builds a diffing delegation adapter with one
 * delegate per item kind. Each delegate calls a private forwarding method, and that method invokes
 * whatever lambda setup last stored. render hands a new list to the adapter, and the inner
 * CarouselDiffUtil decides which old and new items are the same entry and whether their contents
 * changed. Because the forwarders read the fields when a tap happens, setup may be called before
 * or after render.
 */
package com.yandex.pay.core.widgets.payments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.core.design.extensions.getDimension
import com.yandex.pay.core.typography.R as TypographyResources
import com.yandex.pay.core.widgets.payments.contracts.AddNewCardContract
import com.yandex.pay.core.widgets.payments.contracts.CarouselContract
import com.yandex.pay.core.widgets.payments.contracts.NewSbpTokenContract
import com.yandex.pay.core.widgets.payments.contracts.PlusCardContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.payments.contracts.UserSbpTokenContract
import com.yandex.pay.core.widgets.payments.contracts.UserSbpTokenInfo
import com.yandex.pay.core.widgets.payments.delegates.carousel.carouselCardDelegate
import com.yandex.pay.core.widgets.payments.delegates.carousel.carouselNewCardDelegate
import com.yandex.pay.core.widgets.payments.delegates.carousel.carouselNewSbpTokenDelegate
import com.yandex.pay.core.widgets.payments.delegates.carousel.carouselPlusCardDelegate
import com.yandex.pay.core.widgets.payments.delegates.carousel.carouselSbpTokenDelegate
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.core.widgets.recycler.DiffUtilDelegationAdapter
import com.yandex.pay.core.widgets.recycler.disableUpdatesAnimation

internal class CarouselPaymentMethodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * All callback fields stay null until setup runs, and the forwarders use a safe call, so taps
     * made before setup are silently ignored.
     */
    private var onNewCardClickAction: (() -> Unit)? = null
    private var onPlusItemClickAction: ((PlusCardInfo.Id) -> Unit)? = null
    private var onCardClickAction: ((UserCardInfo.Id) -> Unit)? = null
    private var onSbpTokenClickAction: ((UserSbpTokenInfo.Id) -> Unit)? = null
    private var onNewSbpTokenClickAction: (() -> Unit)? = null
    private var onOpenPlusCardAction: (() -> Unit)? = null
    private var onRetrySyncCard: ((PlusCardInfo.Id) -> Unit)? = null

    private val carouselAdapter: DiffUtilDelegationAdapter<Any>
    /**
     * Spacing in whole pixels, read from a shared dimension resource and truncated to Int.
     */
    private val recyclerItemOffset = context.getDimension(TypographyResources.dimen.ypay_grid_4).toInt()

    init {
        // Delegates get method references to the forwarders, not the callback fields themselves,
        // so lambdas stored later by setup still take effect without rebuilding the adapter.
        carouselAdapter = DiffUtilDelegationAdapter(
            carouselCardDelegate(::onCardClick),
            carouselSbpTokenDelegate(::onSbpTokenClick),
            carouselPlusCardDelegate(
                { plusCardId -> onSelectPlusCardClick(plusCardId) },
                { onOpenPlusCardClick() },
                { id -> onRetrySyncCard(id) },
            ),
            carouselNewCardDelegate(::onNewCardClick),
            carouselNewSbpTokenDelegate(::onNewSbpTokenSelected),
            diffCallback = CarouselDiffUtil(),
        )
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = carouselAdapter
        addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: State,
                ) {
                    // Both sides of every item get the offset, so neighbours are separated by
                    // twice the value: with an offset of 16 px the gap between two cards is 32 px,
                    // while the first and last cards keep 16 px at the row edges.
                    with(outRect) {
                        right = recyclerItemOffset
                        left = recyclerItemOffset
                    }
                }
            }
        )
        disableUpdatesAnimation()
    }

    /**
     * Replaces the whole displayed list, and the adapter diffs it against the previous one using
     * CarouselDiffUtil.
     */
    fun render(state: List<Any>) {
        carouselAdapter.submitList(state)
    }

    /**
     * The two SBP callbacks are nullable and have no defaults, so callers must pass them
     * explicitly, and a null makes those taps no-ops. The open-plus and retry callbacks default to
     * empty lambdas.
     */
    fun setup(
        onNewCardClickAction: () -> Unit,
        onPlusItemClickAction: (PlusCardInfo.Id) -> Unit,
        onCardClickAction: (UserCardInfo.Id) -> Unit,
        onOpenPlusCardClickAction: () -> Unit = {},
        onRetrySyncCard: (PlusCardInfo.Id) -> Unit = {},
        onSbpTokenSelected: ((UserSbpTokenInfo.Id) -> Unit)?,
        onNewSbpTokenSelected: (() -> Unit)?
    ) {
        this.onNewCardClickAction = onNewCardClickAction
        this.onPlusItemClickAction = onPlusItemClickAction
        this.onCardClickAction = onCardClickAction
        this.onOpenPlusCardAction = onOpenPlusCardClickAction
        this.onRetrySyncCard = onRetrySyncCard
        this.onSbpTokenClickAction = onSbpTokenSelected
        this.onNewSbpTokenClickAction = onNewSbpTokenSelected
    }

    private fun onCardClick(id: UserCardInfo.Id) {
        onCardClickAction?.invoke(id)
    }

    private fun onNewCardClick() {
        onNewCardClickAction?.invoke()
    }

    private fun onNewSbpTokenSelected() {
        onNewSbpTokenClickAction?.invoke()
    }

    private fun onOpenPlusCardClick() {
        onOpenPlusCardAction?.invoke()
    }

    private fun onRetrySyncCard(id: PlusCardInfo.Id) {
        onRetrySyncCard?.invoke(id)
    }

    private fun onSbpTokenClick(id: UserSbpTokenInfo.Id) {
        onSbpTokenClickAction?.invoke(id)
    }

    private fun onSelectPlusCardClick(id: PlusCardInfo.Id) {
        onPlusItemClickAction?.invoke(id)
    }

    /**
     * Items match only when both are the same contract kind, and items of different kinds or of
     * any other type never match.
     */
    private inner class CarouselDiffUtil : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is PlusCardContract && newItem is PlusCardContract -> {
                    // Cards are compared by the raw id value; two plus cards that both lack a
                    // cardId count as the same item, since null equals null.
                    oldItem.plusCardInfo.info.cardId?.value == newItem.plusCardInfo.info.cardId?.value
                }

                oldItem is UserCardContract && newItem is UserCardContract -> {
                    oldItem.stateView.cardId.value == newItem.stateView.cardId.value
                }

                oldItem is UserSbpTokenContract && newItem is UserSbpTokenContract -> {
                    oldItem.viewState.id == newItem.viewState.id
                }

                // Placeholder entries carry no id, so any two of the same kind are treated as one
                // persistent item.
                oldItem is NewSbpTokenContract && newItem is NewSbpTokenContract -> true

                oldItem is AddNewCardContract && newItem is AddNewCardContract -> true

                else -> false
            }
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Relies on the items' own equals. A type that does not override it compares by
            // reference, so every new instance would count as changed and be rebound.
            return oldItem == newItem
        }
    }
}
