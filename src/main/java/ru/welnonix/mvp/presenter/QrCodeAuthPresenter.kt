/*
 * Handles sign-in by QR code. Each decoded text is checked for a kiosk code, parsed as a JSON
 * object and sent through the user repository, and each step is reported to the view as a scanning
 * state. A flag ignores further reads from the first one until resetScanValidation is called, so
 * the view must call it to allow another attempt after success or error. The repository result is
 * observed on the main thread and its subscription is passed to connect.
 */
package ru.welnonix.mvp.presenter

import android.graphics.PointF
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.regex.Pattern
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.QRAuthScannerView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.ui.fragment.qr.BaseQRCodeFragment.AuthScanningState

@InjectViewState
class QrCodeAuthPresenter : BasePresenter<QRAuthScannerView>(), QRCodeReaderView.OnQRCodeReadListener {

    @Inject
    lateinit var errorHandler: AppErrorHandler

    /**
     * Only resetScanValidation clears this flag; it stays set after both success and failure.
     */
    private var isValidationInProgress: Boolean = false

    @Inject
    lateinit var userModel: UserRepository

    @Inject
    lateinit var resourceManager: ResourceManager

    init {
        App.getAppComponent().inject(this)
    }

    private fun onScanValidationError(errorMessage: String) {
        // The view always gets the same general message here; errorMessage carries the detail and
        // is empty for failures found locally.
        onValidationEvent(AuthScanningState.ERROR, resourceManager.getString(R.string.least_one_current_auth), errorMessage)
    }

    private fun onValidationEvent(state: AuthScanningState, message: String, errorMessage: String) {
        viewState.onScannerStateChanged(state, message, errorMessage)
    }

    private fun sendAuth(info: JsonObject) {
        onValidationEvent(AuthScanningState.SENDING, resourceManager.getString(R.string.auth_progress), "")

        val disposable = userModel.authByQrCode(info)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onValidationEvent(AuthScanningState.SUCCESS, resourceManager.getString(R.string.auth_success), "")
                }, { er ->
                    onScanValidationError(errorHandler.onErrorQuiet(er).message)
                })
        connect(disposable)
    }

    override fun onQRCodeRead(text: String?, points: Array<PointF>) {
        if (!isValidationInProgress) {
            isValidationInProgress = true
            onValidationEvent(AuthScanningState.SCANNING, resourceManager.getString(R.string.auth_progress), "")
            try {
                if (text != null) {
                    val matcher = Pattern.compile(KIOSK_REGEX).matcher(text)
                    // find matches anywhere in the text, so {"kiosk":"bk1234k56"} passes. The
                    // whole text must still parse as a JSON object, or the exception ends in the
                    // catch below.
                    if (matcher.find()) {
                        val parser = JsonParser()
                        sendAuth(parser.parse(text).asJsonObject)
                    } else {
                        onScanValidationError("")
                    }
                } else {
                    onScanValidationError("")
                }
            } catch (exp: Exception) {
                // Reached for text that is not valid JSON, or valid JSON that is not an object,
                // since asJsonObject throws for those.
                onScanValidationError("")
                exp.printStackTrace()
            }
        }
    }

    fun resetScanValidation() {
        isValidationInProgress = false
    }

    companion object {

        /**
         * A lowercase "bk", four digits, "k", then two digits.
         */
        private val KIOSK_REGEX = "bk[\\d]{4}k[\\d]{2}"
    }
}
