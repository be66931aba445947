/*
 * Shows a QR scanner for reading a table number and hands a valid reading to the listener passed
 * to newInstance. Scans go to QrCodeTablePresenter, which validates them and calls back into the
 * state methods here (onProcessing, onScanning, onSuccess, onErrorHappened) to update the message
 * text and loader. After an error, a delayed callback returns the screen to scanning after one
 * second and re-arms the presenter so it accepts the next read. If the view is destroyed while
 * such callbacks are still queued, they are cancelled and the presenter is re-armed directly, so
 * the presenter is not left ignoring reads.
 */
package ru.welnonix.feature.basket.details.take_out

import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.annotation.ColorInt

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Provider

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.welnonix.R
import ru.welnonix.feature.base.BaseQRCodeFragment
import ru.welnonix.feature.loyalty.main.qr.QRCodeScannerFragment

@AndroidEntryPoint(BaseQRCodeFragment::class)
class QRCodeTableFragment : Hilt_QRCodeTableFragment() {

    /**
     * Set only by newInstance; a fragment constructed any other way has no listener, and
     * onValidResult then does nothing.
     */
    private var addTableListener: ResultListener? = null

    /**
     * Handler() with no Looper binds to the Looper of the thread that constructs the fragment.
     */
    private val resetHandler = Handler()
    /**
     * Counts reset callbacks that are posted but have not run yet; onDestroyView uses it to decide
     * whether to cancel them and re-arm the presenter.
     */
    private var pendingResets = 0

    @InjectPresenter
    lateinit var presenter: QrCodeTablePresenter

    @Inject
    lateinit var presenterProvider: Provider<QrCodeTablePresenter>

    /**
     * Moxy calls this to create the presenter, so the instance comes from the injected Provider
     * with its dependencies.
     */
    @ProvidePresenter
    fun providePresenter(): QrCodeTablePresenter {
        return presenterProvider.get()
    }

    /**
     * Each read of this property builds a new scanner fragment and hands it the presenter, which
     * implements the QR read listener.
     */
    override val scannerFragment: QRCodeScannerFragment
        get() = QRCodeScannerFragment.newInstance(presenter)

    override val scannerStateDefaultMessage: String get() = getString(R.string.loyalty_qr_scanner_scan_your_table)

    /**
     * Reached from the presenter only when the scan parsed as a number below 1000.
     */
    override fun onValidResult(result: String) {
        addTableListener?.onResultSaned(result)
    }

    override fun onErrorHappened(message: String) {
        with(binding) {
            // Incremented before posting, so a view destroyed within the one-second delay still
            // sees the reset as pending.
            pendingResets++
            resetHandler.postDelayed(
                {
                    // Runs after 1000 ms. It restores the scanning state with the default message
                    // and clears the presenter's latch, because until then the presenter ignores
                    // every read.
                    pendingResets--
                    onScannerStateChanged(BaseQRCodeFragment.ScannerState.SCANNING, scannerStateDefaultMessage, "")
                    presenter.resetResultHandled()
                },
                1000L
            )
            // The error text stays visible only until the delayed reset replaces it.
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

    /**
     * Only the first image and the first divider are recoloured.
     */
    override fun changeUIColorStateTo(@ColorInt stateColor: Int, @ColorInt scannerMaskColor: Int) {
        with(binding) {
            firstImage.setColorFilter(stateColor)
            firstDivider.setBackgroundColor(scannerMaskColor)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the second image acts as the system back action.
        binding.secondImage.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    override fun onDestroyView() {
        // The queued callbacks will never run once they are removed, so the presenter is re-armed
        // here instead. Otherwise it would keep dropping reads. removeCallbacksAndMessages(null)
        // clears everything posted to this handler.
        if (pendingResets > 0) {
            resetHandler.removeCallbacksAndMessages(null)
            pendingResets = 0
            presenter.resetResultHandled()
        }
        super.onDestroyView()
    }

    interface ResultListener {
        fun onResultSaned(result: String)
    }

    companion object {
        @JvmStatic
        val TAG: String = QRCodeTableFragment::class.java.simpleName
        /**
         * The listener is stored on the instance rather than in the arguments Bundle.
         */
        fun newInstance(listener: ResultListener): QRCodeTableFragment {
            val fragment = QRCodeTableFragment()
            fragment.addTableListener = listener
            return fragment
        }
    }
}
