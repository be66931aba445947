/*
 * Shows a slide-down feedback popup where the guest rates an order and, optionally, individual
 * dishes, then hands the outcome to the parent fragment. The view model owns all state, and each
 * item controller forwards user edits to it. render rebuilds the whole list from that state: the
 * order review, then a title and one card per dish only when dish reviews exist, then the apply
 * button. Events observed between start and stop close the popup, post a result under RESULT_KEY,
 * or show a confirmation message. The flag recorded at close time is passed to sendResultOnClose
 * once closing finishes.
 */
package ru.welnonix.feature.guest_happiness.popup

import app.ui.alignment.ItemOffset
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.dpToPxRounded
import javax.inject.Inject
import keyboard.KeyboardUtils
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import app.ui.binding.RateOrderBinding2
import ru.welnonix.domain.model.guest_happiness.dish.FeedbackDishForms
import ru.welnonix.domain.model.guest_happiness.order.FeedbackOrderForms
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.guest_happiness.controller.ApplyButtonController
import ru.welnonix.feature.guest_happiness.controller.DishReviewItemController
import ru.welnonix.feature.guest_happiness.controller.OrderReviewItemController
import ru.welnonix.feature.guest_happiness.controller.PlaceholderItemController
import ru.welnonix.feature.guest_happiness.model.FeedbackResult
import ru.welnonix.util.extension.setOnBackPressListener
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.recycler.decorator.Decorator

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class LorleBexPopup : Hilt_LorleBexPopup<LorleBexPopupState, LorleBexPopupVm>() {

    override val viewModel by viewModels<LorleBexPopupVm>()

    @Inject
    lateinit var messageController: MessageController

    private val binding by viewBinding(RateOrderBinding2::bind)
    override val slideDownView: NewSlideDownView
        get() = binding.slideDownView

    /**
     * Set only by closeScreen before the close animation starts and read in onClosed. The close
     * button and back press leave it false unless a ClosePopup event already set it.
     */
    private var isFeedbackSend = false

    private val easyAdapter: EasyAdapter = EasyAdapter()

    /**
     * Order callbacks carry no position because there is a single order review item. The dish
     * callbacks below pass a position so the view model can tell which dish card changed.
     */
    private val orderReviewItemController =
        OrderReviewItemController(
            onRatingChangedListener = { viewModel.onOrderRatingValueChanged(it) },
            onImprovementItemClickedListener = { viewModel.onOrderImprovementOptionClicked(it) },
            onCommentChangedListener = { itemId, text, needKeyboardShow ->
                viewModel.onOrderCommentChanged(itemId, text, needKeyboardShow)
            }
        )

    private val dishReviewItemController = DishReviewItemController(
        onRatingChangedListener = { position, itemId, rating ->
            viewModel.onDishRatingValueChanged(
                position,
                itemId,
                rating
            )
        },
        onImprovementItemClickedListener = { position, option ->
            viewModel.onDishImprovementOptionClicked(position, option)
        },
        onAnswerOptionItemClickedListener = { position, reviewId, option ->
            viewModel.onDishRadioButtonsValueChanged(position, reviewId, option)
        },
        onCommentChangedListener = { position, itemId, comment, needKeyboardShow ->
            viewModel.onDishCommentChanged(position, itemId, comment, needKeyboardShow)
        }
    )

    private val dishReviewsTitleController = PlaceholderItemController()

    private val applyButtonItemController = ApplyButtonController {
        viewModel.onApplyBtnClicked()
    }

    override fun initViews(view: View) {
        initListeners()

        with(binding.recyclerView) {
            adapter = easyAdapter
            // With no item animator, each full list replacement in render is applied without
            // change animations.
            itemAnimator = null
            addDecorations(this)
        }
    }

    override fun onClosed() {
        // Runs before the base class finishes closing, so the view model learns whether final
        // feedback was sent before the popup goes away.
        viewModel.sendResultOnClose(isFeedbackSend)

        super.onClosed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.popup_guest_happiness, container, false)
    }

    override fun onStart() {
        super.onStart()

        // The subscription is tied to start and stop, so events are handled only while the
        // fragment is started, and it is created again on each start.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }

    override fun render(state: LorleBexPopupState) {
        binding.headerView.state = state.headerState
        // The list is rebuilt from scratch on every state. For example, two dish reviews give five
        // items: order review, title, dish 1, dish 2, apply button. No dish reviews give just the
        // order review and the apply button.
        val newState = ItemList.create().apply {
            add(state.orderReview, orderReviewItemController)

            addIf(state.dishReviews.isNotEmpty(), dishReviewsTitleController)
            state.dishReviews.forEach { add(it, dishReviewItemController) }

            add(applyButtonItemController)
        }

        easyAdapter.setItems(newState)

        // The flag is read on every render, so the list scrolls to the top again on each render
        // while the state keeps it true.
        if (state.needScrollToTop) binding.recyclerView.smoothScrollToPosition(0)
    }

    private fun handleEvents(action: PopupAction) {
        when (action) {
            is PopupAction.ClosePopup -> closeScreen(action.isFinalFeedbackSend)
            is PopupAction.SendResult -> sendResult(action.result)
            is PopupAction.ShowSuccessMessage -> messageController.showInfoMessage(
                Message(requireContext().resources.getString(R.string.feedback_message))
            )
        }
    }

    private fun addDecorations(recyclerView: RecyclerView) {
        // Offsets are keyed by each controller's view type. The dish title gets 24dp above. Dish
        // cards get 12dp on the sides and top. The apply button gets 12dp sides, 24dp top and 8dp
        // bottom. The order review gets no offset here.
        recyclerView.addItemDecoration(
            Decorator.Builder()
                .offset(dishReviewsTitleController.viewType() to ItemOffset(top = 24.dpToPxRounded()))
                .offset(
                    dishReviewItemController.viewType() to ItemOffset(
                        left = 12.dpToPxRounded(),
                        right = 12.dpToPxRounded(),
                        top = 12.dpToPxRounded()
                    )
                )
                .offset(
                    applyButtonItemController.viewType() to ItemOffset(
                        left = 12.dpToPxRounded(),
                        right = 12.dpToPxRounded(),
                        top = 24.dpToPxRounded(),
                        bottom = 8.dpToPxRounded()
                    )
                )
                .build()
        )
    }

    private fun closeScreen(isFinalFeedbackSend: Boolean = false) {
        // The flag must be stored before the animation starts, since onClosed reads it once
        // closing ends. The default false means the close button reports no final feedback.
        isFeedbackSend = isFinalFeedbackSend
        closeWithAnimation()
    }

    private fun initListeners() {
        setOnBackPressListener()
        binding.closeButton.setOnClickListener { closeScreen() }
        // A touch-down outside the focused EditText hides the keyboard and clears focus. Touches
        // with no focused EditText are left alone.
        binding.interceptLayout.onInterceptTouchEvent = { event ->
            val focused = binding.interceptLayout.findFocus()
            if (event?.action == android.view.MotionEvent.ACTION_DOWN && focused is android.widget.EditText) {
                // Compares the field's visible bounds with the raw touch point. A tap inside the
                // field keeps the keyboard open.
                val focusedRect = android.graphics.Rect().also { focused.getGlobalVisibleRect(it) }
                if (!focusedRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    KeyboardUtils.hideKeyboard(focused, requireContext())
                    focused.clearFocus()
                }
            }
        }
    }

    private fun sendResult(result: FeedbackResult) {
        // The FeedbackResult is stored under FEEDBACK_RESULT_EXTRA and delivered to whatever
        // listener the parent fragment manager has for RESULT_KEY. bundleOf throws if
        // FeedbackResult is not a type a Bundle can hold.
        parentFragmentManager.setFragmentResult(
            RESULT_KEY,
            bundleOf(FEEDBACK_RESULT_EXTRA to result)
        )
    }

    private fun setOnBackPressListener() {
        // Back press first pops a nested child fragment if one exists and closes the popup only
        // when none remain. Returning true marks the press as handled. Closing here bypasses
        // closeScreen, so isFeedbackSend is not changed.
        setOnBackPressListener {
            if (childFragmentManager.fragments.size > 0) childFragmentManager.popBackStack()
            else closeWithAnimation()
            true
        }
    }

    companion object {

        @JvmStatic
        val TAG = LorleBexPopup::class.java.simpleName

        @JvmStatic
        fun newInstance(
            orderFeedbackForms: FeedbackOrderForms,
            dishesFeedbackForms: FeedbackDishForms
        ): LorleBexPopup = LorleBexPopup().apply {
            // Both form objects travel in the fragment arguments under the public keys below, so
            // they can be read back by the same names.
            arguments = bundleOf(
                POPUP_ORDER_FEEDBACK_DATA_EXTRA to orderFeedbackForms,
                POPUP_DISHES_FEEDBACK_DATA_EXTRA to dishesFeedbackForms
            )
        }

        const val POPUP_ORDER_FEEDBACK_DATA_EXTRA = "popup_order_feedback_data"
        const val POPUP_DISHES_FEEDBACK_DATA_EXTRA = "popup_dishes_feedback_data"

        /**
         * These keys are the contract with the result listener, so renaming them breaks delivery
         * of the feedback result.
         */
        const val RESULT_KEY = "feedback_result_key"
        const val FEEDBACK_RESULT_EXTRA = "feedback_result_extra"
    }
}
