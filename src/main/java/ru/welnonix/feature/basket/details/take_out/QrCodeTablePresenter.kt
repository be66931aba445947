/*
 * Validates scanned table QR codes and drives the scanner screen's states through
 * viewState.onScannerStateChanged. Only the first read after arming is processed: resultHandled
 * latches on that read and stays set until resetResultHandled is called. The fragment calls
 * resetResultHandled after its error delay or when its view is destroyed. A read that parses as an
 * Int below 1000 produces SUCCESS and is passed to onValidResult; anything else produces ERROR
 * with the invalid-number text.
 */
package ru.welnonix.feature.basket.details.take_out

import android.graphics.PointF

import com.dlazaro66.qrcodereaderview.QRCodeReaderView

import moxy.InjectViewState

import ru.welnonix.mvp.model.model_impl.ResourceManager

import ru.welnonix.R
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.base.BaseQRCodeFragment
import ru.welnonix.feature.base.QRCodeScannerView as QrCodeTableView

@InjectViewState
class QrCodeTablePresenter(
    private val resourceManager: ResourceManager
) : BasePresenter<QrCodeTableView>(), QRCodeReaderView.OnQRCodeReadListener {

    companion object Constants

    private var resultHandled = false

    /**
     * Examples: "42" is valid. "1500" fails the bound. "abc" throws NumberFormatException, which
     * is caught as an IllegalArgumentException. A null result throws NullPointerException at !!.
     * Since only an upper bound is checked, "-5" is also accepted.
     */
    override fun onQRCodeRead(result: String?, points: Array<out PointF>) {
        if (!resultHandled) {
            // Set before parsing, so success and every error both lock out later reads.
            resultHandled = true
            try {
                if (result!!.toInt() < 1000) {
                    // SUCCESS is shown with empty messages before the raw result is forwarded.
                    showState(BaseQRCodeFragment.ScannerState.SUCCESS, "", "")
                    viewState.onValidResult(result)
                }
                else
                    showError(resourceManager.getString(R.string.loyalty_qr_scanner_error_invalid_number))
            } catch (nullEx: NullPointerException) {
                showError(resourceManager.getString(R.string.loyalty_qr_scanner_error_invalid_number))
            } catch (illegalEx: IllegalArgumentException) {
                showError(resourceManager.getString(R.string.loyalty_qr_scanner_error_invalid_number))
            }
        }
    }

    private fun showState(state: BaseQRCodeFragment.ScannerState, message: String, errorMessage: String) {
        viewState.onScannerStateChanged(
            state,
            message,
            errorMessage
        )
    }

    /**
     * Pairs the generic error message with the specific error text.
     */
    private fun showError(errorMessage: String) {
        showState(
            state = BaseQRCodeFragment.ScannerState.ERROR,
            message = resourceManager.getString(R.string.loyalty_qr_scanner_error_default_message),
            errorMessage = errorMessage
        )
    }

    fun resetResultHandled() {
        resultHandled = false
    }
}
