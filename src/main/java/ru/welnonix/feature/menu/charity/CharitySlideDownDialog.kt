/*
 * Shows a charity web page in a slide-down dialog and turns the view model's close actions into a
 * fragment result for the screen below. The layout is inflated in onCreateView and reached through
 * the view binding. initViews sends link taps, the close button and the back key to
 * CharityViewModel. render loads the url from the state. Actions are collected from onStart until
 * the stop; each one is mapped to a CharityNavigation, posted on the parent fragment manager, and
 * only then is the dialog closed.
 */
package ru.welnonix.feature.menu.charity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.databinding.DialogCharityBinding
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.extension.setOnBackPressListener
import state.ViewState

/**
 * Shows the charity page over the menu. A link of the page can ask to close it and scroll the menu
 * to the new dishes; the menu gets that wish as the fragment result.
 */
@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class CharitySlideDownDialog : Hilt_CharitySlideDownDialog<CharityViewState, CharityViewModel>() {

    companion object {
        @JvmField
        val tag = "CharitySlideDownDialog"

        /**
         * CharityViewModel reads the url from its SavedStateHandle, which Hilt fills from the
         * fragment arguments.
         */
        @JvmStatic
        fun newInstance(url: String): CharitySlideDownDialog =
            CharitySlideDownDialog().apply {
                // This key is the name the url has in the view model's SavedStateHandle.
                arguments = bundleOf("KEY_CHARITY_URL" to url)
            }
    }

    /**
     * The view model is scoped to this fragment.
     */
    override val viewModel: CharityViewModel by viewModels()

    /**
     * bind works on the view returned by onCreateView, so the binding is only valid while that
     * view exists.
     */
    private val binding: DialogCharityBinding by viewBinding(DialogCharityBinding::bind)

    /**
     * The base slide-down fragment uses the root of dialog_charity as the view it animates.
     */
    override val slideDownView: NewSlideDownView
        get() = binding.root

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.dialog_charity, container, false)
    }

    override fun onStart() {
        super.onStart()
        // A new subscription is made on each start and ends at the matching stop, so actions are
        // only handled while the dialog is started.
        observeUntilStop(viewModel.observeEvents()) { action: CharityAction ->
            handleAction(action)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(view: View) {
        super.initViews(view)
        with(binding.webView) {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // Each navigation request is reported to the view model first; returning false
                    // lets the WebView load the url as usual.
                    viewModel.onUrlClicked(request.url.toString())
                    return false
                }
            }
        }
        // The close button and the back key only notify the view model, so closing takes the same
        // action path as a link.
        binding.closeButton.setOnClickListener { viewModel.handleCloseAction() }
        setOnBackPressListener {
            viewModel.handleCloseAction()
            // Returning true consumes the back press, so the dialog does not close until an action
            // arrives.
            true
        }
    }

    override fun render(state: CharityViewState) {
        // The page is loaded once; later states with the same url keep the page as it is.
        if (binding.webView.url != state.urlToOpen) {
            binding.webView.loadUrl(state.urlToOpen)
        }
    }

    private fun handleAction(action: CharityAction) {
        // The when is used as a value without an else branch, so a new CharityAction subtype will
        // not compile until it is mapped here.
        val navigation = when (action) {
            is CharityAction.CloseScreen -> CharityNavigation.Close
            is CharityAction.CloseScreenWithAction -> CharityNavigation.ScrollToNewCategory
        }
        parentFragmentManager.setFragmentResult(
            "REQUEST_KEY_CHARITY_DIALOG",
            bundleOf("RESULT_KEY_CHARITY_DIALOG" to navigation),
        )
        // The result is set before the close animation starts, so a listener already has it when
        // the dialog leaves.
        closeWithAnimation()
    }
}
