/*
 * Checks QR scan results as table numbers and pushes scanner states to the view. The isProcessing
 * flag ignores all reads from the first one until resetProcessing is called; the table fragment
 * calls it after an error or when its view is destroyed. Every failure path shows the same error
 * text.
 */
package ru.welnonix.feature.cart.details.take_out

import android.graphics.PointF
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import moxy.InjectViewState
import app.resources.StringResources
import ru.welnonix.feature.base.BaseQRCodeFragment.ScannerState
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.base.QRCodeScannerView
import javax.inject.Inject

@InjectViewState
class QrCodeTablePresenter @Inject constructor(
    private val resourceManager: StringResources
) : BasePresenter<QRCodeScannerView>(), QRCodeReaderView.OnQRCodeReadListener {

    /**
     * Not cleared here after a success, so later scans stay ignored until resetProcessing runs.
     */
    private var isProcessing = false

    override fun onQRCodeRead(result: String?, points: Array<PointF>) {
        if (!isProcessing) {
            isProcessing = true
            // "12" goes to onValidResult, while "1500" fails the check. Text such as "A12" makes
            // toInt throw NumberFormatException, a subclass of IllegalArgumentException, and a
            // null result throws at the !! operator; both show the same error.
            try {
                // Table numbers are expected to be below 1000
                if (result!!.toInt() < 1000) {
                    showState(ScannerState.SUCCESS, "", "")
                    result.let { viewState.onValidResult(it) }
                } else {
                    showError(resourceManager.getString(2131951809))
                }
            } catch (ex: NullPointerException) {
                showError(resourceManager.getString(2131951809))
            } catch (ex: IllegalArgumentException) {
                showError(resourceManager.getString(2131951809))
            }
        }
    }

    private fun showState(state: ScannerState, message: String, errorMessage: String) {
        viewState.onScannerStateChanged(state, message, errorMessage, true)
    }

    private fun showError(errorMessage: String) {
        showState(ScannerState.ERROR, resourceManager.getString(2131953018), errorMessage)
    }

    fun resetProcessing() {
        isProcessing = false
    }

    companion object {
    }

}
