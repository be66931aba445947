/*
 * Screen that shows a QR scanner and turns the presenter's scan states into UI. Through
 * scannerFragment it supplies a QRCodeScannerFragment whose read listener is QrCodeAuthPresenter.
 * Its callbacks update the status text, the loader and the colours, and the screen pops the
 * activity back stack on a close tap or two seconds after success. After an error it waits three
 * seconds, returns to scanning and calls presenter.resetScanLock so another code can be read. The
 * presenter comes from an injected Provider through @ProvidePresenter. Detaching posts an empty
 * result under REQUEST_KEY_QR_CODE_SCREEN_CLOSED, and the navigation bar colour changed in
 * onViewCreated is reset in onDestroyView.
 */
package ru.welnonix.feature.loyalty.main.qr

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import dagger.hilt.android.AndroidEntryPoint
import app.insets.applyImeInsets
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.feature.base.BaseQRCodeFragment
import ru.welnonix.feature.base.BaseQRCodeFragment.ScannerState
import ru.welnonix.feature.base.QRCodeScannerView
import ru.welnonix.util.extension.getStatusBarHeight

@AndroidEntryPoint(BaseQRCodeFragment::class)
class QRCodeAuthFragment : Hilt_QRCodeAuthFragment(), QRCodeScannerView {

    /**
     * Each get() yields the presenter instance that providePresenter hands to Moxy.
     */
    @Inject
    lateinit var presenterProvider: PresenterProvider<QrCodeAuthPresenter>

    /**
     * Assigned by Moxy through the presenter binder, not by Hilt.
     */
    @InjectPresenter
    lateinit var presenter: QrCodeAuthPresenter

    @ProvidePresenter
    fun providePresenter(): QrCodeAuthPresenter {
        return presenterProvider.get() as QrCodeAuthPresenter
    }

    companion object {

        /**
         * Key of the fragment result posted in onDetach; the bundle is empty, so only its arrival
         * carries meaning.
         */
        const val REQUEST_KEY_QR_CODE_SCREEN_CLOSED = "REQUEST_KEY_QR_CODE_SCREEN_CLOSED"

        /**
         * Milliseconds between the success state and closing the screen.
         */
        private const val TIME_TO_FINISH_WITH_SUCCESS = 2_000L

        /**
         * Milliseconds an error message stays before scanning resumes.
         */
        private const val TIMEOUT_TIME = 3_000L

        @JvmStatic
        val TAG: String = QRCodeAuthFragment::class.java.simpleName

        /**
         * The flag is stored under the same key applyInsets reads; when true the root view gets
         * IME insets as padding.
         */
        fun createInstance(isFromCart: Boolean = false): QRCodeAuthFragment {
            val args = Bundle()
            args.putBoolean("MainLoyaltyDetailedFragment.IS_FROM_CART", isFromCart)
            val fragment = QRCodeAuthFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Kept so onDestroyView can remove a pending success close from secondImage's queue; null
     * until onSuccess runs.
     */
    private var successCallback: Runnable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            secondImage.setOnClickListener {
                // closeScreen calls requireActivity, which throws once the fragment is detached,
                // so taps arriving after detachment are ignored.
                if (!isAdded) return@setOnClickListener
                closeScreen()
            }

            // Adds the status bar height to the existing top padding so the error banner starts
            // below the status bar.
            qrAuthError.setPadding(
                qrAuthError.paddingLeft,
                (qrAuthError.paddingTop + requireActivity().getStatusBarHeight()),
                qrAuthError.paddingRight,
                qrAuthError.paddingBottom
            )

            activity?.window?.navigationBarColor = resources.getColor(R.color.colorBackgroundBackground)
        }

        applyInsets()
    }

    /**
     * onDetach runs whichever way the screen leaves, by back press or by closeScreen, so the
     * parent gets one signal per detach.
     */
    override fun onDetach() {
        super.onDetach()

        // Сообщаем родителю о закрытии экрана QR-кода
        setFragmentResult(
            REQUEST_KEY_QR_CODE_SCREEN_CLOSED,
            bundleOf()
        )
    }

    override fun onDestroyView() {
        // Removing the callback keeps a delayed close from running after the view is gone.
        successCallback?.let {
            binding.secondImage.removeCallbacks(it)
        }
        activity?.window?.navigationBarColor = resources.getColor(R.color.colorWhite)
        super.onDestroyView()
    }

    /**
     * Each read builds a new QRCodeScannerFragment with the presenter as its read listener.
     */
    override val scannerFragment: QRCodeScannerFragment
        get() = QRCodeScannerFragment.newInstance(presenter)

    override val scannerStateDefaultMessage: String
        get() = getString(R.string.qr_code_show_because_point)

    override fun changeUIColorStateTo(stateColor: Int, scannerMaskColor: Int) {
        with(binding) {
            firstImage.setColorFilter(stateColor)
            firstDivider.setBackgroundColor(scannerMaskColor)
        }
    }

    override fun onScanning(message: String) {
        with(binding) {
            scanningStateMessage.text = message
            scannerLoader.isVisible = false
        }
    }

    override fun onErrorHappened(message: String) {
        with(binding) {
            // This task is not tied to the view, so it checks isAdded itself; after TIMEOUT_TIME
            // (3 s) it switches back to SCANNING with the default message and unlocks the
            // presenter, while the error text below shows at once.
            Handler().postDelayed({
                if(!isAdded) return@postDelayed

                onScannerStateChanged(
                    ScannerState.SCANNING,
                    scannerStateDefaultMessage,
                    ""
                )

                // Разрешаем дальнейший поиск QR-кода
                presenter.resetScanLock()
            }, TIMEOUT_TIME)

            scanningStateMessage.text = message
            scannerLoader.isVisible = false
        }
    }

    override fun onSuccess(message: String) {
        with(binding) {
            // Text and loader are hidden at once; the screen closes TIME_TO_FINISH_WITH_SUCCESS (2
            // s) later.
            scanningStateMessage.isVisible = false
            scannerLoader.isVisible = false
        }

        successCallback = Runnable {
            // popBackStack after state has been saved throws, so the close is skipped in that case
            // and when the fragment is no longer added.
            if (!isAdded || parentFragmentManager.isStateSaved) return@Runnable

            closeScreen()
        }

        binding.secondImage.postDelayed(successCallback, TIME_TO_FINISH_WITH_SUCCESS)
    }

    override fun onProcessing(message: String) {
        with(binding) {
            scanningStateMessage.text = message
            scannerLoader.isVisible = true
        }
    }

    override fun onValidResult(result: String) {}

    private fun applyInsets() {
        // getBoolean on an existing Bundle returns false when the key is absent, so insets are
        // applied only when the flag was set to true.
        arguments?.getBoolean("MainLoyaltyDetailedFragment.IS_FROM_CART")?.let {
            if (it) {
                binding.root.applyInsetPadding {
                    applyImeInsets(this)
                }
            }
        }
    }

    private fun closeScreen() {
        with(requireActivity()) {
            // Uses the activity's fragment manager, so the top entry of the activity back stack is
            // removed.
            supportFragmentManager.popBackStack()
        }
    }
}
