/*
 * Child fragment that inflates the qr_scanner layout and runs a QRCodeReaderView on the back
 * camera, passing decoded codes to the validator listener set in newInstance. The validator lives
 * only in a field, not in the arguments, so an instance created through the no-argument
 * constructor has it unset. In that case onViewCreated reports the problem to the local and remote
 * logs and attaches no listener. The camera follows the fragment's visible lifetime: it is started
 * in onResume and stopped in onPause.
 */
package ru.welnonix.feature.loyalty.main.qr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import app.ui.binding.QrScannerBinding
import ru.welnonix.R
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.logging.remote.RemoteLogger
import ru.welnonix.feature.base.BaseFragment

class QRCodeScannerFragment : BaseFragment() {

    /**
     * Set only by newInstance; read once in onViewCreated.
     */
    lateinit var validator: QRCodeReaderView.OnQRCodeReadListener

    private val binding by viewBinding(QrScannerBinding::bind)

    companion object {

        @JvmStatic
        val TAG: String = QRCodeScannerFragment::class.java.simpleName

        fun newInstance(validator: QRCodeReaderView.OnQRCodeReadListener): QRCodeScannerFragment {
            val qrCodeScannerFragment = QRCodeScannerFragment()
            qrCodeScannerFragment.validator = validator
            return qrCodeScannerFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.qr_scanner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // isInitialized avoids an UninitializedPropertyAccessException; the logged flag says
        // whether a saved state bundle was present.
        if (this::validator.isInitialized) {
            binding.scannerView.setOnQRCodeReadListener(validator)
        } else {
            logLateinitNotInitializedError(savedInstanceState != null)
        }

        with(binding) {
            // Use this function to enable/disable decoding
            scannerView.setQRDecodingEnabled(true)

            // Use this function to change the autofocus interval
            scannerView.setAutofocusInterval(3_000L)

            scannerView.setBackCamera()
        }
    }

    /**
     * Sends the same exception to the remote logger and the local log.
     */
    private fun logLateinitNotInitializedError(isStateRestored: Boolean) {
        val error = Exception("lateinit поле validator: OnQRCodeReadListener не было инициализировано, IS_SAVE_INSTANCE_STATE_WAS_CALLED - $isStateRestored")

        RemoteLogger.recordException(error)

        Logger.e(error)
    }

    override fun onPause() {
        super.onPause()

        with(binding) {
            scannerView.stopCamera()
        }
    }

    override fun onResume() {
        super.onResume()

        with(binding) {
            // stopCamera comes before startCamera so each resume starts from a stopped camera.
            scannerView.stopCamera()
            scannerView.startCamera()
        }
    }
}
