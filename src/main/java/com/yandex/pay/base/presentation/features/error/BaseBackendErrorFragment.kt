/*
 * Base screen for a backend error: it shows the session id as an error code, copies it to the
 * clipboard on tap, and turns the back key, bottom button and close button into view model calls.
 * Subclasses supply the view model and may override sideEffect. Listeners are set in onViewCreated
 * after state observation starts, and each new state re-runs render.
 */
package com.yandex.pay.base.presentation.features.error

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.databinding.YpayFragmentBackendErrorBinding
import com.yandex.pay.core.mvi.components.observe
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.core.strings.R as StringResources

/**
 * Базовый фрагмент экрана бэкендной ошибки
 */
internal abstract class BaseBackendErrorFragment : Fragment(BaseResourceIds.layout.ypay_fragment_backend_error) {

    abstract val viewModel: BaseBackendErrorViewModel

    protected val binding: YpayFragmentBackendErrorBinding by viewBinding(YpayFragmentBackendErrorBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment is the lifecycle owner here, so this callback goes away with the fragment;
        // while it is active, back press restarts the flow instead of doing the default back
        // action.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.restartFlow()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observes under the view lifecycle rather than the fragment's, so state updates stop
        // together with the view that the binding belongs to.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::sideEffect)
        setBottomButtonClick()
        setCloseButtonClick()
    }

    private fun render(state: BackendErrorUiState) {
        setErrorText(state)
        setErrorTextClick(state)
    }

    protected open fun sideEffect(backendErrorSideEffect: BackendErrorSideEffect) {
        // reserved for inheritance
    }

    private fun setBottomButtonClick() {
        binding.ypayButton.setOnClickListener {
            viewModel.restartFlow()
        }
    }

    private fun setCloseButtonClick() {
        binding.ypayClose.setOnClickListener {
            viewModel.close()
        }
    }

    private fun setErrorText(state: BackendErrorUiState) {
        binding.ypayUnknownErrorTextviewSessionId.text = getString(
            StringResources.string.ypay_payment_result_error_info_code,
            state.sessionId.value
        )
    }

    private fun setErrorTextClick(state: BackendErrorUiState) {
        // The listener is replaced on every render, so the copied id always comes from the latest
        // state.
        binding.ypayUnknownErrorTextviewSessionId.setOnClickListener {
            val clipboard = binding.root.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("", state.sessionId.value)
            clipboard.setPrimaryClip(clip)
            viewModel.onErrorCodeCopied()
        }
    }
}
