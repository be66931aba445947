/*
 * Shows an order rating screen with a rating bar, a header and a list that holds an optional
 * improvement-options item and an optional comment item. Input from the rating bar and from both
 * list controllers goes to OrderReviewVm. The view model's state comes back through render, which
 * sets the bar and header and rebuilds the list from scratch. One-off events are collected only
 * between onStart and onStop, and a success event shows a saved message. newInstance puts the
 * feedback forms and the active flag into the fragment arguments under two keys.
 */
package ru.welnonix.feature.guest_happiness.order_review

import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.EasyAdapter
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import mvi.IHasSlideDownEvents
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.foundation.view.BaseFragment
import ru.welnonix.common.foundation.vm.observeViewLifecycle
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import app.ui.binding.RateOrderBinding
import ru.welnonix.domain.model.guest_happiness.order.FeedbackOrderForms
import ru.welnonix.feature.guest_happiness.controller.ImprovementReviewController
import ru.welnonix.feature.guest_happiness.controller.ReviewCommentItemController
import ru.welnonix.feature.guest_happiness.extensions.getRateSubtitle

@AndroidEntryPoint(BaseFragment::class)
@StabilityInferred(parameters = 0)
class OrderReviewFragmentView : Hilt_OrderReviewFragmentView<OrderReviewState, OrderReviewVm>(), IHasSlideDownEvents {
    /**
     * viewModels() scopes the view model to this fragment and creates it lazily on first access.
     */
    override val viewModel: OrderReviewVm by viewModels()

    @Inject
    lateinit var messageController: MessageController

    /**
     * Binds to the layout inflated in onCreateView, so it can only be used while the fragment has
     * a view.
     */
    private val binding by viewBinding(RateOrderBinding::bind)

    /**
     * One adapter instance lives for the whole fragment, and every render replaces its items.
     */
    private val easyAdapter = EasyAdapter()

    /**
     * The lambda reaches viewModel only when an option is clicked, so building this controller at
     * construction does not force the lazy view model.
     */
    private val improvementReviewController = ImprovementReviewController(
        onItemSelectedListener = { viewModel.onImprovementOptionClicked(it) }
    )

    /**
     * Both callbacks forward the current text; a focus change also passes true as the second
     * argument, while typing uses that parameter's default.
     */
    private val reviewCommentItemController = ReviewCommentItemController(
        onFocusChangedListener = { _, text -> viewModel.onCommentChanged(text, true) },
        onTextChangeListener = { _, text -> viewModel.onCommentChanged(text) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_order_review, container, false)

    override fun initViews(view: View) {
        binding.commentList.apply {
            adapter = easyAdapter
            // With no item animator, the items that setItems replaces on each render appear
            // without change animations.
            itemAnimator = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewLifecycle(viewModel)

        initListeners()
    }

    override fun onStart() {
        super.onStart()
        // The subscription is rebuilt on every start and dropped at stop, so events arriving while
        // the fragment is stopped are not handled here.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }

    override fun render(state: OrderReviewState) {
        binding.ratingBar.rating = state.rating
        binding.headerView.state = state.headerState

        renderAdditionalReviewItems(state)
    }

    private fun handleEvents(event: OrderReviewEvent) {
        when (event) {
            is OrderReviewEvent.Empty -> Unit
            is OrderReviewEvent.ShowSuccessSnack -> {
                // The string is looked up when the event arrives, which is safe because events are
                // handled only while the fragment is started.
                val message = requireContext().resources.getString(R.string.feedback_successfully_saved)
                messageController.showMessage(Message(message))
            }
        }
    }

    private fun initListeners() {
        // Sends every new rating to the view model. The title is shown only when getRateSubtitle
        // returns a subtitle; a null result leaves the title's text and visibility as they were.
        binding.ratingBar.onRatingChangedListener = { rating ->
            rating.let {
                viewModel.onRatingValueChanged(it)
                it.getRateSubtitle()?.let { subtitle ->
                    binding.titleText.isVisible = true
                    binding.titleText.setText(subtitle)
                }
            }
        }
    }

    private fun renderAdditionalReviewItems(state: OrderReviewState) {
        // Items always go in the same order, improvements first and then the comment. If
        // showAdditionalForms is false, both conditions fail and the list is empty.
        easyAdapter.setItems(
            ItemList.create()
                .addIf(
                    condition = state.improvementOptions.isNotEmpty() && state.showAdditionalForms,
                    state.title to state.improvementOptions,
                    improvementReviewController
                )
                .addIf(
                    condition = state.isCommentParamAvailable && state.showAdditionalForms,
                    data = state.comment,
                    controller = reviewCommentItemController
                )
        )
    }

    companion object {
        private const val TAG = "OrderReviewFragmentView"

        const val FEEDBACK_DATA = "order_feedback_data"
        const val IS_ACTIVE_DATA = "is_order_active_data"

        fun getTag(): String {
            return TAG
        }

        fun newInstance(
            feedbackData: FeedbackOrderForms,
            isActive: Boolean
        ) = OrderReviewFragmentView().apply {
            // Arguments survive fragment recreation. bundleOf throws IllegalArgumentException if a
            // value's type can't be stored in a Bundle.
            arguments = bundleOf(
                FEEDBACK_DATA to feedbackData,
                IS_ACTIVE_DATA to isActive
            )
        }
    }
}
