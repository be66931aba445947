/*
 * Shows a QR scanner for a table code and hands each accepted value to an AddTableListener. The
 * presenter checks every scan and drives this view through the QRCodeScannerView callbacks, and a
 * valid value arrives in onValidResult. On an error the view shows the message and posts a task on
 * the main looper. After 1000 ms that task switches back to scanning and clears the presenter's
 * processing flag, so the next scan is read. onDestroyView cancels that task if it is still
 * pending and clears the flag itself.
 */
package ru.welnonix.feature.cart.details.take_out

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.feature.base.BaseQRCodeFragment
import ru.welnonix.feature.base.BaseQRCodeFragment.ScannerState
import ru.welnonix.feature.base.QRCodeScannerView
import ru.welnonix.feature.loyalty.main.qr.QRCodeScannerFragment

@AndroidEntryPoint(BaseQRCodeFragment::class)
class QRCodeTableFragment : Hilt_QRCodeTableFragment(), QRCodeScannerView {

    /**
     * Set only through newInstance. When it is null, the safe call in onValidResult drops valid
     * results.
     */
    private var addTableListener: AddTableListener? = null

    private val resetHandler = Handler(Looper.getMainLooper())

    /**
     * Non-null only while a reset is posted and has not yet run, which lets onDestroyView tell
     * whether the presenter still needs clearing.
     */
    private var resetRunnable: Runnable? = null

    @Inject
    lateinit var presenterProvider: javax.inject.Provider<QrCodeTablePresenter>

    /**
     * Moxy builds the presenter through this injected provider, so the presenter's constructor
     * dependencies come from Hilt.
     */
    @ProvidePresenter
    fun providePresenter(): QrCodeTablePresenter {
        return presenterProvider.get()
    }

    @InjectPresenter
    lateinit var presenter: QrCodeTablePresenter

    interface AddTableListener {
        fun onResultSaned(result: String)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.secondImage.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Text for the scanning state, taken from a string resource; the delayed reset also uses it
     * when it restores scanning.
     */
    override val scannerStateDefaultMessage: String
        get() = getString(2131953017)

    override fun changeUIColorStateTo(stateColor: Int, scannerMaskColor: Int) {
        with(binding) {
            binding.firstImage.setColorFilter(stateColor)
            firstDivider.setBackgroundColor(scannerMaskColor)
        }
    }

    override fun onErrorHappened(message: String) {
        with(binding) {
            // Return to scanning mode a second after the error is shown
            resetRunnable = Runnable {
                // Cleared first so that onDestroyView does not reset the presenter a second time
                // after this task has already run.
                resetRunnable = null
                onScannerStateChanged(
                    ScannerState.SCANNING,
                    scannerStateDefaultMessage,
                    ""
                )
                // Without this the presenter would keep ignoring scans, because its processing
                // flag stays set after an error.
                presenter.resetProcessing()
            }.also { resetHandler.postDelayed(it, 1000) }

            scanningStateMessage.text = message
            scannerLoader.visibility = View.GONE
        }
    }

    override fun onProcessing(message: String) {
        with(binding) {
            scanningStateMessage.text = message
            scannerLoader.visibility = View.VISIBLE
        }
    }

    override fun onScanning(message: String) {
        with(binding) {
            scanningStateMessage.text = message
            scannerLoader.visibility = View.GONE
        }
    }

    override fun onSuccess(message: String) {
        with(binding) {
            scanningStateMessage.text = message
            scannerLoader.visibility = View.GONE
        }

    }

    override fun onValidResult(result: String) {
        addTableListener?.onResultSaned(result)
    }

    override fun onDestroyView() {
        if (resetRunnable != null) {
            // The handler is private and only the reset task is posted to it, so this removes just
            // that task.
            resetHandler.removeCallbacksAndMessages(null)
            resetRunnable = null
            // The reset task will no longer run, so the presenter's flag is cleared here instead.
            presenter.resetProcessing()
        }
        super.onDestroyView()
    }

    override val scannerFragment: QRCodeScannerFragment
        get() = QRCodeScannerFragment.newInstance(presenter)

    companion object {
        private val TAG: String = QRCodeTableFragment::class.java.simpleName

        @JvmStatic
        fun getTAG(): String {
            return QRCodeTableFragment.TAG
        }

        fun newInstance(listener: AddTableListener): QRCodeTableFragment {
            val fragment = QRCodeTableFragment()
            fragment.addTableListener = listener
            return fragment
        }
    }
}
