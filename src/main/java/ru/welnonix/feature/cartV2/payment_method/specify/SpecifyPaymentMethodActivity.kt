/*
 * Shows a list of payment methods with a pay button and an edit toggle, drawing each state the
 * view model emits and reacting to its one-off events. Item taps, the edit button, and both the
 * toolbar and system back are all forwarded to the view model. The view model answers with new
 * state, or with events that toggle the loader, show an error, set the result or close the screen.
 * The result goes back to the caller with RESULT_OK under EXTRA_SCREEN_RESULT. Callers start the
 * screen through createIntent, which adds the mode and navigation source extras.
 */
package ru.welnonix.feature.cartV2.payment_method.specify

import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.EasyAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.alignment.ItemOffset
import app.extensions.DisplayUnits
import app.extensions.formatThousandsWithResource
import app.insets.applyStatusBarInsets
import javax.inject.Inject
import app.order.OrderAction
import app.order.SpecifyPaymentScreenResult
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilDestroy
import ru.welnonix.common.foundation.util.renderUntilDestroy
import ru.welnonix.common.foundation.view.StateRenderer
import ru.welnonix.common.foundation.vm.observeLifecycle
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.inset.applyInsetMargin
import ru.welnonix.databinding.ActivitySpecifyPaymentMethodBinding
import ru.welnonix.domain.model.cartV2.SpecifyPaymentMethodNavigationSource
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.cartV2.payment_method.controller.PaymentMethodItemController
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.recycler.decorator.Decorator

@AndroidEntryPoint(BaseActivity::class)
class SpecifyPaymentMethodActivity : Hilt_SpecifyPaymentMethodActivity(), StateRenderer<SpecifyPaymentMethodState> {

    private val binding by viewBinding(ActivitySpecifyPaymentMethodBinding::bind)

    private val viewModel by viewModels<SpecifyPaymentMethodVm>()

    private val adapter = EasyAdapter().apply { setFirstInvisibleItemEnabled(true) }

    /**
     * One controller serves every row, and it hands the tapped method straight to the view model,
     * which handles both selection and card deletion.
     */
    private val paymentMethodItemController = PaymentMethodItemController(
        onClick = { selectedPaymentMethod ->
            viewModel.onPaymentMethodClick(selectedPaymentMethod)
        },
        onActionBtnClick = { selectedPaymentMethod ->
            viewModel.onCardDeleteClick(selectedPaymentMethod)
        }
    )

    @Inject
    lateinit var messageController: MessageController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeLifecycle(viewModel)
        // The binding delegate resolves views from the layout set here, so this call must come
        // before initViews and before the first render.
        setContentView(R.layout.activity_specify_payment_method)

        initViews()

        // Both subscriptions end when the activity is destroyed, and render runs again for every
        // state emitted.
        renderUntilDestroy(this, this, viewModel.observeState())
        observeUntilDestroy(this, viewModel.observeEvents(), ::handleEvents)
    }

    private fun handleEvents(event: SpecifyPaymentMethodEvent) {
        when (event) {
            is SpecifyPaymentMethodEvent.SetResult -> {
                val result = SpecifyPaymentScreenResult(event.cartCheckResult, event.isSberSbasiboSelected)
                setResult(result)
            }
            is SpecifyPaymentMethodEvent.CloseScreen -> { finish() }
            is SpecifyPaymentMethodEvent.ShowError -> { showErrorMessage(event.message) }
            is SpecifyPaymentMethodEvent.ShowLoader -> { setLoaderVisible(true) }
            is SpecifyPaymentMethodEvent.HideLoader -> { setLoaderVisible(false) }
        }
    }

    private fun initRootContainer() {
        // The activity does not close itself on system back; the view model decides and sends
        // CloseScreen when it should close, exactly as with the toolbar back button.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.handleBackBtnClick()
        }
    }

    private fun initRv() = with(binding) {
        specifyPaymentMethodRv.adapter = adapter
        // With change animations off, rows whose content changes between renders are not
        // cross-faded.
        specifyPaymentMethodRv.itemAnimator = DefaultItemAnimator().apply { setSupportsChangeAnimations(false) }
        // The second value is half the first, rounded down by integer division; for example, 36 px
        // gives 18 px.
        val offset = ItemOffset(RECYCLER_ITEMS_OFFSET_PX, RECYCLER_ITEMS_OFFSET_PX / 2)
        // The offset applies only to rows of the payment method view type, so other row types keep
        // no added spacing.
        val itemDecorator = Decorator.Builder()
            .offset(paymentMethodItemController.viewType() to offset)
            .build()
        specifyPaymentMethodRv.addItemDecoration(itemDecorator)
    }

    private fun initToolbar() = with(binding) {
        specifyPaymentMethodBackBtn.setOnClickListenerWithDebounce { viewModel.handleBackBtnClick() }
        specifyPaymentMethodEditBtn.setOnClickListenerWithDebounce { viewModel.changeToEditMode() }
        specifyPaymentMethodToolbarContainer.applyInsetMargin {
            val insetMargin = applyStatusBarInsets()
            // The full status bar inset is kept on top, for example 48 px becomes a 48 px
            // margin.
            insetMargin.copy(top = insetMargin.top)
        }
    }

    private fun initViews() {
        initRootContainer()
        initToolbar()
        initRv()
    }

    private fun setLoaderVisible(isVisible: Boolean) = with(binding) {
        specifyPaymentMethodProgressView.isVisible = isVisible
    }

    private fun setResult(screenResult: SpecifyPaymentScreenResult) {
        val resultIntent = Intent().putExtra(EXTRA_SCREEN_RESULT, screenResult)
        setResult(RESULT_OK, resultIntent)
    }

    private fun showErrorMessage(message : Message) {
        messageController.showErrorMessage(message)
    }

    override fun render(state: SpecifyPaymentMethodState): Unit = with(binding) {
        specifyPaymentMethodEditBtn.isVisible = state.isEditBtnVisible

        // The whole list is rebuilt from state on each render, and the adapter is given the new
        // list.
        val adapterState = ItemList.create(state.items, paymentMethodItemController)
        adapter.setItems(adapterState)

        // The cart price is shown with thousands grouping and inserted into the currency string
        // resource.
        specifyPaymentMethodPayBtn.text = formatThousandsWithResource(
            state.cartPrice,
            this@SpecifyPaymentMethodActivity,
            R.string.common_currency_s
        )
        specifyPaymentMethodPayBtnContainer.isVisible = state.isPayBtnVisible
    }

    companion object {

        private val TAG = SpecifyPaymentMethodActivity::class.java.simpleName
        const val EXTRA_SCREEN_RESULT = "EXTRA_SCREEN_RESULT"
        const val EXTRA_SCREEN_MODE = "EXTRA_SCREEN_MODE"
        const val EXTRA_NAVIGATION_SOURCE = "EXTRA_NAVIGATION_SOURCE"

        /**
         * Converted from 12 dp to pixels once, when the companion object is loaded.
         */
        private val RECYCLER_ITEMS_OFFSET_PX = DisplayUnits.dpToPxRounded(12)

        fun createIntent(
            context: Context,
            mode: OrderAction,
            navigationSource: SpecifyPaymentMethodNavigationSource
        ) = Intent(context, SpecifyPaymentMethodActivity::class.java)
            .putExtra(EXTRA_SCREEN_MODE, mode)
            .putExtra(EXTRA_NAVIGATION_SOURCE, navigationSource)
    }
}
