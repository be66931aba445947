/*
 * Shows a receipt's HTML content, marks the receipt as refused, and shares it as an image. All
 * three screen arguments are required, and they become the initial state. Loading the order is
 * fire-and-forget: its only visible effect is an event to stamp the receipt as refused. Sharing
 * captures the WebView off the main thread, then posts a message event on the main thread. Both
 * flows report through the same event relay that observeEvents exposes.
 */
package ru.welnonix.feature.order.detail.bill

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.webkit.WebView
import eventflow.EventFlow
import app.events.EventHub
import eventhub.createSecondaryRelay
import events.EventsProvider
import app.feature.interactor.OrderManager
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.feature.common.webview.WebViewShare
import state.store.StateHub
import statehub.createStateStore

@HiltViewModel
class OrderReceiptViewModel @Inject constructor(
    private val ordersInteractor: OrderManager,
    private val errorHandler: ErrorHandler,
    private val resourceManager: StringResources,
    savedInstanceState: SavedStateHandle,
) : DisposingVm<OrderReceiptState>(), EventsProvider {

    private val eventHub = createSecondaryRelay(
        this,
        this,
        EventHub
    )

    // The required arguments are read before the state store is created,
    // because its initial state is built from them.
    override val stateHub: StateHub<OrderReceiptState>

    init {
        // Each missing argument makes error() throw IllegalStateException, so the view model
        // cannot be built without all three.
        val html = savedInstanceState.get<String>(OrderReceiptFragment.EXTRA_HTML_CONTENT)
            ?: error("EXTRA_HTML_CONTENT must not be null")
        val orderId = savedInstanceState.get<Long>(OrderReceiptFragment.EXTRA_ORDER_ID)
            ?: error("EXTRA_ORDER_ID must not be null")
        val isBillsMoreThanOne = savedInstanceState.get<Boolean>(OrderReceiptFragment.EXTRA_IS_BILLS_MORE_THAN_ONE)
            ?: error("EXTRA_IS_BILLS_MORE_THAN_ONE must not be null")
        // The request only starts here; its result arrives later as an event, never as state, so
        // running it before the store exists does not touch stateHub.
        loadOrder(orderId)
        stateHub = createStateStore(
            factory = StateHub,
            initialState = OrderReceiptState(
                htmlContent = html,
                orderId = orderId,
                isBillsMoreThanOne = isBillsMoreThanOne,
            ),
        )
    }

    /**
     * Delivers ShowRefusedStamp and ShowMessage, the events emitted by loadOrder and
     * shareReceiptImage.
     */
    override fun observeEvents(): EventFlow {
        return eventHub.observe()
    }

    /**
     * The interactor takes the id as text, so 42L is requested as "42".
     */
    private fun loadOrder(orderId: Long) {
        connect(
            ordersInteractor.getOrderById(orderId.toString())
                .subscribe(
                    { orderInfo ->
                        if (orderInfo.orderStatus?.isOrderRefused() == true) {
                            eventHub.emit(OrderReceiptEvent.ShowRefusedStamp)
                        }
                    },
                    { errorHandler.onError(it) }
                )
        )
    }

    /**
     * The capture and the payload build run on the computation scheduler, and the result is
     * handled on the main thread. Errors take the quiet path.
     */
    fun shareReceiptImage(webView: WebView) {
        connect(
            WebViewShare.captureBitmap(webView)
                .map { qrBitmap ->
                    val ctx = webView.context
                    WebViewShare.createSharePayload(ctx, qrBitmap)
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { _ ->

                        val currentState = state as OrderReceiptState
                        // The share text depends only on the isBillsMoreThanOne flag read from the
                        // current state, not on the captured image.
                        val messageResId =
                            if (currentState.isBillsMoreThanOne) R.string.feature_order_detail_bill_share_more
                            else R.string.feature_order_detail_bill_share

                        eventHub.emit(
                            OrderReceiptEvent.ShowMessage(Message(resourceManager.getString(messageResId)))
                        )
                    },
                    { errorHandler.onErrorQuiet(it) }
                )
        )
    }

}
