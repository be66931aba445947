/*
 * Checks a scanned table number. The QR text must parse as an integer below maxTableNumber; on
 * success the view gets a SUCCESS state followed by the raw text. As in the auth scanner, a flag
 * accepts one read at a time and resetScanValidation allows scanning again.
 */
package ru.welnonix.mvp.presenter

import android.graphics.PointF
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.QRAuthScannerView
import ru.welnonix.ui.fragment.qr.BaseQRCodeFragment.AuthScanningState

@InjectViewState
class QrCodeTablePresenter : BasePresenter<QRAuthScannerView>(), QRCodeReaderView.OnQRCodeReadListener {

    /**
     * Public, so other code can read or set it as well. It stays true after both success and error
     * until it is reset.
     */
    var isValidationInProgress: Boolean = false

    @Inject
    lateinit var resourceManager: ResourceManager

    init {
        App.getAppComponent().inject(this)
    }

    private fun onScanValidationError(errorMessage: String) {
        onValidationEvent(AuthScanningState.ERROR, resourceManager.getString(R.string.least_one_current_auth), errorMessage)
    }

    private fun onValidationEvent(state: AuthScanningState, message: String, errorMessage: String) {
        viewState.onScannerStateChanged(state, message, errorMessage)
    }

    override fun onQRCodeRead(text: String?, points: Array<PointF>) {
        if (!isValidationInProgress) {
            isValidationInProgress = true
            try {
                if (text != null) {
                    // "42" passes and "1000" is rejected. "abc" throws NumberFormatException, a
                    // subclass of IllegalArgumentException, which the second catch handles.
                    if (Integer.parseInt(text) < maxTableNumber) {
                        onValidationEvent(AuthScanningState.SUCCESS, "", "")
                        viewState.onValidResult(text)
                    } else {
                        onScanValidationError(resourceManager.getString(R.string.incorrect_qrcode))
                    }
                } else {
                    // Sends a null read into the NullPointerException catch, so it gets the same
                    // incorrect-code error as bad text.
                    throw NullPointerException()
                }
            } catch (exp: NullPointerException) {
                onScanValidationError(resourceManager.getString(R.string.incorrect_qrcode))
            } catch (exp: IllegalArgumentException) {
                onScanValidationError(resourceManager.getString(R.string.incorrect_qrcode))
            }
        }
    }

    fun resetScanValidation() {
        isValidationInProgress = false
    }

    companion object {
        /**
         * Exclusive upper bound: the largest table number accepted is 999.
         */
        private val maxTableNumber = 1000
    }
}
