/*
 * Shows an order receipt as HTML in a WebView and lets the user save it as an image. newInstance
 * stores the HTML, order id and several-bills flag as arguments, and render draws an
 * OrderReceiptState that carries the same three fields. Tapping the action button checks storage
 * permission and requests it if needed, then disables the button and hands the WebView to the view
 * model. Events observed from onStart either show a success message and leave the screen, or
 * reveal the refused stamp.
 */
package ru.welnonix.feature.order.detail.bill

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.common.ui.permission.isGranted
import app.insets.applyStatusBarInsets
import javax.inject.Inject
import app.navigation.SlideDownHost
import app.location.permission.AppPermission as LocationPermission
import ru.welnonix.R
import ru.welnonix.common.foundation.util.disposeOnDestroy
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.foundation.view.BaseFragment
import ru.welnonix.common.foundation.vm.observeViewLifecycle
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.ui.inset.applyInsetMargin
import ru.welnonix.common.ui.permission.PermissionManager
import ru.welnonix.databinding.FragmentOrderReceiptBinding

@AndroidEntryPoint(BaseFragment::class)
class OrderReceiptFragment : Hilt_OrderReceiptFragment<OrderReceiptState, OrderReceiptViewModel>(), SlideDownHost {
    companion object {
        val TAG: String = OrderReceiptFragment::class.java.simpleName
        /**
         * Each key starts with TAG so the keys do not clash with other extras in the same bundle.
         */
        val EXTRA_HTML_CONTENT: String = "${TAG}webview.content"
        val EXTRA_ORDER_ID: String = "${TAG}webview.ordrerid"
        val EXTRA_IS_BILLS_MORE_THAN_ONE: String = "${TAG}webview.isbillsmorethanone"

        fun newInstance(
            htmlContent: String,
            orderId: Long,
            isBillsMoreThanOne: Boolean,
        ): OrderReceiptFragment =
            OrderReceiptFragment().apply {
                // The order id goes in as a Long and the flag as a Boolean, so reading them back
                // needs the matching typed getters.
                arguments =
                    bundleOf(
                        EXTRA_HTML_CONTENT to htmlContent,
                        EXTRA_ORDER_ID to orderId,
                        EXTRA_IS_BILLS_MORE_THAN_ONE to isBillsMoreThanOne,
                    )
            }
    }

    private val binding by viewBinding(FragmentOrderReceiptBinding::bind)

    @Inject
    lateinit var messageController: MessageController

    @Inject
    lateinit var permissionManager: PermissionManager

    override val viewModel: OrderReceiptViewModel by viewModels()

    override fun render(state: OrderReceiptState) {
        // Base64 is used because loadData treats plain data as a URL part, so characters such as
        // '#' or '%' in the receipt would break the page. toByteArray encodes as UTF-8, which
        // matches the declared charset.
        val content = Base64.encodeToString(state.htmlContent.toByteArray(), Base64.DEFAULT)
        with(binding.webview) {
            // Every render reloads the whole page, even when only the flag changed.
            isVisible = true
            loadData(content, "text/html; charset=utf-8", "base64")
        }
        setButtonText(state.isBillsMoreThanOne)
    }

    private fun handleEvents(event: OrderReceiptEvent) {
        when (event) {
            is OrderReceiptEvent.ShowMessage -> {
                // The screen closes right after the message, so this event ends the receipt flow.
                messageController.showSuccessMessage(event.message)
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            OrderReceiptEvent.ShowRefusedStamp -> {
                // Nothing in this class hides the stamp again once it is shown.
                binding.refusedStamp.isVisible = true
            }
        }
    }

    // Asks for the permission first when it has not been granted yet.
    private fun saveReceipt() {
        if (!permissionManager
                .check(LocationPermission.STORAGE)
                .isGranted()
        ) {
            // Only a granted result saves anything. A refusal leaves the screen as it is.
            val disposable =
                permissionManager
                    .request(LocationPermission.STORAGE)
                    .subscribe { granted ->
                        if (granted) saveScreenshot()
                    }
            disposable.disposeOnDestroy(lifecycle)
        } else {
            saveScreenshot()
        }
    }

    private fun saveScreenshot() {
        // The button is disabled before capture so extra taps cannot start a second share, and
        // nothing here turns it back on.
        binding.action.isEnabled = false
        // The view model gets the live WebView, not the HTML string.
        viewModel.shareReceiptImage(binding.webview)
    }

    private fun setButtonText(isBillsMoreThanOne: Boolean) {
        binding.action.setText(
            when (isBillsMoreThanOne) {
                // For example, a flag of true gives the several-bills label, and false gives the
                // single-bill one.
                true -> R.string.receipt_btn_several_action
                false -> R.string.receipt_btn_one_action
            },
        )
    }

    override fun initViews(view: View) {
        with(binding.webview) {
            // A plain WebViewClient keeps link loads inside this WebView instead of sending them
            // to another app.
            webViewClient = WebViewClient()
            settings.setBuiltInZoomControls(true)
            // Pinch zoom works, but the on-screen zoom buttons stay hidden.
            settings.setDisplayZoomControls(false)
            // These settings let scripts and storage used by the receipt HTML run.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        binding.root.applyInsetMargin {
            // This adds a margin so the content sits below the status bar.
            applyStatusBarInsets()
        }
        binding.action.setOnClickListener {
            saveReceipt()
        }

        binding.close.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_order_receipt, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewLifecycle(viewModel)
    }

    override fun onStart() {
        super.onStart()
        // The subscription is made again on every onStart, so events are handled only while the
        // screen is started.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }
}
