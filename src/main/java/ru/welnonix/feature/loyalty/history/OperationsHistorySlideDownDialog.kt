/*
 * Shows the loyalty operations history as a slide-down dialog whose list follows the view model's
 * state. Each render maps the state's OperationState items to one of three EasyAdapter
 * controllers: operation rows, an empty placeholder, or skeleton placeholders. The empty
 * placeholder's button calls the view model, which sends back an OpenMenu event. That event
 * reaches handleEvents through a subscription made in onStart, and it switches the host activity
 * to its menu before closing. A scroll listener hides the divider once the last row is visible.
 */
package ru.welnonix.feature.loyalty.history

import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.EasyAdapter
import app.operation.OperationState
import menu.MainMenuListener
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
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.databinding.DialogOperationsHistoryBinding
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.loyalty.history.controller.EmptyOperationsController
import ru.welnonix.feature.loyalty.history.controller.OperationsController
import ru.welnonix.feature.loyalty.history.controller.OperationsPlaceholderController
import ru.welnonix.feature.loyalty.spend_crowns.MainLoyaltyDetailedFragment
import ru.welnonix.util.extension.setOnBackPressListener

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class OperationsHistorySlideDownDialog : Hilt_OperationsHistorySlideDownDialog<OperationsHistoryState, OperationsHistoryVm>() {

    override val viewModel: OperationsHistoryVm by viewModels()
    private val binding by viewBinding(DialogOperationsHistoryBinding::bind)
    private val operationsController: OperationsController = OperationsController()
    private val operationsSkeletonController: OperationsPlaceholderController = OperationsPlaceholderController()
    /**
     * The click only goes through the view model, so the menu opens when the resulting OpenMenu
     * event arrives while the dialog is started.
     */
    private val emptyOperationsController: EmptyOperationsController = EmptyOperationsController { viewModel.openMenu() }
    private val easyAdapter = EasyAdapter().also { it.setFirstInvisibleItemEnabled(true) }

    companion object {
        private val TAG = "OperationsHistorySlideDownDialog"

        @JvmStatic
        fun newInstance(): OperationsHistorySlideDownDialog {
            return OperationsHistorySlideDownDialog()
        }

        @JvmStatic
        fun getTAG(): String {
            return TAG
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_operations_history, container, false)
    }

    override val slideDownView: NewSlideDownView
        get() = binding.dialogOperationsHistorySlideDownView

    override fun onStart() {
        super.onStart()
        // Subscribes again on every start, so handleEvents receives events between onStart and
        // onStop.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press runs the same animated close as the close button.
        setOnBackPressListener {
            closeWithAnimation()
            true
        }
        initViews()
    }

    private fun handleEvents(event: OperationsHistoryEvent) {
        if (event == OperationsHistoryEvent.OpenMenu) {
            // If the activity implements neither interface, no menu is opened, but the dialog
            // still closes.
            when (val activity = requireActivity()) {
                is MainMenuListener -> activity.switchToMenu()
                is MainLoyaltyDetailedFragment.MenuHost -> activity.openMenu()
            }
            closeWithAnimation()
        }
    }

    private fun initViews() = with(binding) {
        with(recyclerView) {
            adapter = easyAdapter
            // Turning off change animations lets rows whose content changed rebind in place
            // without a crossfade.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val firstVisibleItem: Int = (this@with.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Last index rather than count, so it compares directly with the visible
                    // positions. With an empty list both this and the last visible position are
                    // -1, so the divider is hidden.
                    val totalItemCount: Int = (this@with.layoutManager as LinearLayoutManager).itemCount - 1
                    val lastVisibleItem: Int = (this@with.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Each scroll callback posts its own delayed check using the positions
                    // captured at that moment.
                    val handler = Handler()
                    // Divider is hidden once the scroll position reaches the last item
                    handler.postDelayed({
                        // The check runs 100 ms later, when the dialog may no longer exist, so it
                        // touches the binding only while the dialog is non-null.
                        if (dialog != null) {
                            // With 10 items, lastVisibleItem 9 reaches 9, so the divider hides.
                            // With lastVisibleItem 6 it stays visible.
                            binding.divider.visibility = if (lastVisibleItem >= totalItemCount) View.INVISIBLE else View.VISIBLE
                        }
                    }, 100)
                }
            })
        }
        closeButton.setOnClickListener { closeWithAnimation() }
    }

    override fun render(state: OperationsHistoryState) {
        renderItemsList(state.items)
    }

    private fun renderItemsList(items: List<OperationState>) {
        // Builds a new list in the same order as the state items on every render, so a placeholder
        // appears exactly where its Empty or Idle entry sits.
        val adapterDiffResult = ItemList.create().apply {
            // Empty and Idle entries carry no data. Each one adds a bare controller row, so
            // several Idle entries give several skeleton rows.
            items.forEach { model ->
                when (model) {
                    is OperationState.OperationItem -> add(model.data, operationsController)
                    is OperationState.Empty -> add(emptyOperationsController)
                    is OperationState.Idle -> add(operationsSkeletonController)
                }
            }
        }
        // Replaces the adapter's whole content with the newly built list.
        easyAdapter.setItems(adapterDiffResult)
    }
}
