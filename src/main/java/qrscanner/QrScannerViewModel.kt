/*
 * Drives the kiosk sign-in scanner. Each camera read goes through onQrCodeRead, which drops reads
 * while a request is pending or after a success, checks the text against a pattern and, if it
 * fits, calls the sign-in use case on the io scheduler and applies the result on the main thread.
 * Every outcome replaces the whole state object and logs a success or error event. Pending
 * requests are held in disposables and cleared in onCleared.
 */
package qrscanner

import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.analytics.qr.QrScanErrorEvent
import app.analytics.qr.QrScanSuccessEvent
import app.analytics3.AnalyticsLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import java.util.regex.Pattern
import javax.inject.Inject
import ru.welnonix.R
import rx.android.scheduler.MainThreadSchedulers
import schedulers.SchedulerProvider
import usecase.AuthForKioskByQrCodeUseCase
import viewmodel.BaseScreenViewModel

/**
 * What the scanner shows under the camera: the hint or the outcome of the last code.
 */
data class QrScannerState(
    @StringRes val messageRes: Int = R.string.qr_default_state_auth_message,
    val isSending: Boolean = false,
    val isSuccess: Boolean = false,
)

/**
 * The kiosk sign-in scanner: a code read by the camera that looks like a kiosk's is sent for
 * sign-in; one code is handled at a time.
 */
@HiltViewModel
class QrScannerViewModel @Inject constructor(
    private val authForKioskByQrCodeUseCase: AuthForKioskByQrCodeUseCase,
    private val analytics: AnalyticsLogger,
) : BaseScreenViewModel() {

    var state by mutableStateOf(QrScannerState())
        private set

    private val disposables = CompositeDisposable()

    fun onQrCodeRead(result: String?) {
        // The camera keeps reporting codes, so isSending drops repeats during a request, and
        // isSuccess drops every later read once sign-in has succeeded.
        if (state.isSending || state.isSuccess) return
        // find() matches anywhere in the text: "xbk1234k56y" passes and "bk123k56" does not. A
        // null read is logged as an empty string.
        if (result == null || !Pattern.compile(QR_REGEXP).matcher(result).find()) {
            state = QrScannerState(messageRes = R.string.incorrect_qrcode)
            analytics.logEvent(QrScanErrorEvent(result.orEmpty()))
            return
        }
        state = QrScannerState(messageRes = R.string.qr_code_show_because_point, isSending = true)
        disposables.add(
            authForKioskByQrCodeUseCase(result)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(
                    {
                        state = QrScannerState(messageRes = R.string.qr_code_success_text, isSuccess = true)
                        analytics.logEvent(QrScanSuccessEvent())
                    },
                    { throwable ->
                        state = QrScannerState(messageRes = R.string.qr_code_authorization_failure)
                        // The failure state leaves isSending false, so the next matching read
                        // sends a new request.
                        analytics.logEvent(QrScanErrorEvent(throwable.message ?: ""))
                    },
                ),
        )
    }

    fun onQrScannerBackClick() {
        close()
    }

    override fun onCleared() {
        // Disposes a pending request so its callbacks no longer write state after the ViewModel is
        // cleared.
        disposables.clear()
        super.onCleared()
    }

    private companion object {
        const val QR_REGEXP = "bk[\\d]{4}k[\\d]{2}"
    }
}
