/*
 * Shows a paginated history of loyalty operations in a slide-down bottom sheet. The view model
 * pushes state into render, which maps each list item to a controller and passes the list and
 * pagination state to an EasyPaginationAdapter. That adapter gets loadNextPage as its next-page
 * callback. A tap in the empty state goes through the view model and comes back as an event
 * observed from onStart, which switches the host activity to the menu before the sheet closes.
 */
package ru.welnonix.feature.loyalty.history

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import model.OperationsListItem
import navigation.MenuSwitcher
import ru.welnonix.R
import ru.welnonix.common.foundation.lifecycle.bindToLifecycle
import ru.welnonix.databinding.DialogOperationsHistoryBinding
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.loyalty.history.controller.EmptyOperationsController
import ru.welnonix.feature.loyalty.history.controller.OperationsController
import ru.welnonix.feature.loyalty.history.controller.OperationsFooterController
import ru.welnonix.feature.loyalty.history.controller.OperationsSkeletonController
import ru.welnonix.feature.loyalty.spend_crowns.MainLoyaltyDetailedFragment
import ru.welnonix.util.extension.handleBackPressed
import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.pagination.EasyPaginationAdapter
import ru.surfstudio.android.easyadapter.pagination.PaginationState

@AndroidEntryPoint(OperationsHistoryBaseBottomSheet::class)
class OperationsHistoryBottomSheet : Hilt_OperationsHistoryBottomSheet<OperationsHistoryState>() {

    val binding by viewBinding(DialogOperationsHistoryBinding::bind)

    private val operationsController = OperationsController()
    private val operationsSkeletonController = OperationsSkeletonController()
    /**
     * The click does not navigate directly: it asks the view model, and the MenuRequestedEvent
     * that follows is handled in handleDishDetailsEvent.
     */
    private val emptyOperationsController = EmptyOperationsController { viewModel.openMenu() }
    override val viewModel: OperationsHistoryViewModel by viewModels()

    private val easyAdapter: EasyPaginationAdapter = EasyPaginationAdapter(
        OperationsFooterController(),
        { viewModel.loadNextPage() }
    )

    /**
     * Reset in initViews so a recreated view is positioned again, and set after the first render.
     */
    private var isListPositioned = false

    override val slideDownView: NewSlideDownView get() = binding.dialogOperationsHistorySlideDownView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return  inflater.inflate(R.layout.dialog_operations_history, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Subscribed on each start and bound to the lifecycle, so events are handled only while
        // this subscription is alive.
        viewModel.observeEvents().subscribe { handleDishDetailsEvent(it) }.bindToLifecycle(lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleBackPressed {
            closeWithAnimation()
            true
        }
        initViews()
    }

    fun handleDishDetailsEvent(event: OperationsHistoryEvent) {
        // All other event types are ignored.
        if (event == OperationsHistoryEvent.MenuRequestedEvent) {
            val activity = requireActivity()
            // MenuSwitcher is checked first, so an activity that implements both interfaces only
            // gets switchToMenu. An activity with neither gets no navigation, but the sheet still
            // closes.
            when {
                 activity is MenuSwitcher -> activity.switchToMenu()
                activity is MainLoyaltyDetailedFragment.MenuOpener -> activity.openMenu()
            }
            closeWithAnimation()
        }
    }

    override fun render(state: OperationsHistoryState) {
        renderItemsList(state.items, state.paginationState)
    }

    private fun renderItemsList(
        state: List<OperationsListItem>,
        paginationState: PaginationState
    ) {
        // Every item adds one entry. Skeleton and empty entries carry no data, while operation
        // entries carry their operation model.
        val operationsModelsBuilder = ItemList.create()
        state.forEach { item ->
            when (item) {
                is OperationsListItem.SkeletonListItem -> operationsModelsBuilder.add(operationsSkeletonController)
                is OperationsListItem.EmptyListItem -> operationsModelsBuilder.add(emptyOperationsController)
                is OperationsListItem.OperationItem -> operationsModelsBuilder.add(item.operation, operationsController)
            }
        }
        easyAdapter.setItems(operationsModelsBuilder, paginationState)
        // This runs only on the first render after the view is created, not on page appends.
        if (!isListPositioned) {
            binding.dialogOperationsHistoryRecyclerView.scrollToPosition(1)
            isListPositioned = true
        }
    }

    private fun initViews() {
        isListPositioned = false
        binding.dialogOperationsHistoryRecyclerView.apply {
            adapter = easyAdapter
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
            // Hides the divider once the end of the list is reached
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    (layoutManager as LinearLayoutManager).run {
                        val visibleItemCount = childCount
                        // The divider shows while the first visible position plus the visible
                        // count is below itemCount minus one. With 10 items and 5 visible, first
                        // position 3 gives 8 < 9, so it is visible. First position 4 gives 9 < 9,
                        // so it is hidden.
                        val totalItemCount = itemCount - 1
                        val firstItemPosition = findFirstVisibleItemPosition()
                        // The positions are read before the delay, so the update uses values from
                        // scroll time. The dialog check skips the binding update once the sheet's
                        // dialog is gone.
                        Handler().postDelayed({
                            if (dialog != null) {
                                binding.divider.visibility =
                                    if (
                                        firstItemPosition + visibleItemCount < totalItemCount
                                    )
                                        View.VISIBLE
                                    else View.INVISIBLE
                            }
                        }, 100)
                    }
                }
            })
        }
        binding.dialogOperationsHistoryCloseButton.setOnClickListener { closeWithAnimation() }
    }

    companion object {
        @JvmStatic
        val TAG: String = OperationsHistoryBottomSheet::class.java.simpleName

        @JvmStatic
        fun newInstance(): OperationsHistoryBottomSheet {
            return OperationsHistoryBottomSheet()
        }
    }
}
