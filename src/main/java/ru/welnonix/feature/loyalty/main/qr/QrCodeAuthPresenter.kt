/*
 * Presenter that checks decoded QR text, sends accepted text through authForKioskByQrCodeUseCase
 * and reports each step to the view as a ScannerState. onQRCodeRead handles one code at a time:
 * scanInProgress is set on the first read and stays set through validation and the request, until
 * the fragment calls resetScanLock after an error. Text is accepted when "bk", four digits, "k"
 * and two digits occur anywhere in it. A null, non-matching or failing read goes to ERROR with an
 * analytics event. The request runs on the IO scheduler, its results are observed on the main
 * thread, and the subscription is handed to connect.
 */
package ru.welnonix.feature.loyalty.main.qr

import app.analytics3.AnalyticsLogger
import android.graphics.PointF
import usecase.AuthForKioskByQrCodeUseCase
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import app.analytics.qr.QrScanErrorEvent
import app.analytics.qr.QrScanSuccessEvent
import java.net.SocketTimeoutException
import java.util.regex.Pattern
import rx.android.scheduler.MainThreadSchedulers
import moxy.InjectViewState
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.exception.NoInternetException
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.base.BaseQRCodeFragment.ScannerState
import ru.welnonix.feature.base.QRCodeScannerView
import schedulers.SchedulerProvider
import javax.inject.Inject

@InjectViewState
class QrCodeAuthPresenter @Inject constructor(
    private val resourceManager: StringResources,
    private val authForKioskByQrCodeUseCase: AuthForKioskByQrCodeUseCase,
    private val errorHandler: ErrorHandler,
    private val analytics: AnalyticsLogger,
) : BasePresenter<QRCodeScannerView>(), QRCodeReaderView.OnQRCodeReadListener {

    // Позволит не обрабатывать сразу несколько найденных QR-кодов.
    private var scanInProgress = false

    /**
     * stringMsg fills the error message slot, while snackMessage, the invalid-code string by
     * default, fills the main message.
     */
    private fun showError(
        stringMsg: String,
        snackMessage: String = resourceManager.getString(R.string.scanning_invalid_code),
        isShouldShowSnack: Boolean = true
    ) {
        showScannerState(
            ScannerState.ERROR,
            snackMessage,
            stringMsg,
            isShouldShowSnack
        )
    }

    private fun showScannerState(
        state: ScannerState,
        message: String,
        errorMessage: String,
        isShouldShowSnack: Boolean = true
    ) {
        viewState.onScannerStateChanged(state, message, errorMessage, isShouldShowSnack)
    }

    private fun sendAuthRequest(hash: String) {
        // SENDING is shown before subscribing, so the view changes while the request is in flight.
        showScannerState(
            ScannerState.SENDING,
            resourceManager.getString(R.string.qr_code_show_because_point),
            ""
        )

        connect(
            authForKioskByQrCodeUseCase(hash)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(
                    {
                        // Success leaves scanInProgress set, so later reads are ignored on this
                        // screen.
                        showScannerState(
                            ScannerState.SUCCESS,
                            resourceManager.getString(R.string.qr_code_success_text),
                            ""
                        )

                        analytics.logEvent(QrScanSuccessEvent())
                    }
                ) { throwable ->
                    if (throwable is NoInternetException || throwable is SocketTimeoutException) {
                        // A lost connection and a socket timeout both reach errorHandler as a
                        // fresh NoInternetException, and the error state skips the snack and
                        // analytics.
                        errorHandler.onError(NoInternetException())
                        showError(
                            resourceManager.getString(R.string.qr_code_show_because_point),
                            isShouldShowSnack = false
                        )

                    } else {
                        // Any other failure is handled quietly, logged to analytics with its
                        // message or an empty string, and shown with the default snack.
                        errorHandler.onErrorQuiet(throwable)

                        analytics.logEvent(QrScanErrorEvent(throwable.message ?: ""))

                        showError(resourceManager.getString(R.string.qr_code_show_because_point))
                    }
                }
        )
    }

    /**
     * The only place the lock is cleared.
     */
    fun resetScanLock() {
        scanInProgress = false
    }

    override fun onQRCodeRead(result: String?, points: Array<PointF>) {
        if (!scanInProgress) {
            scanInProgress = true
            showScannerState(
                ScannerState.SCANNING,
                resourceManager.getString(R.string.qr_code_show_because_point),
                ""
            )

            try {
                val regex = Pattern.compile(QR_REGEXP)

                // Returns with the lock still set.
                if (result == null) {
                    showError("")

                    analytics.logEvent(QrScanErrorEvent(resourceManager.getString(R.string.scanning_invalid_code)))

                    return
                }

                // find() matches anywhere, so "xbk1234k56y" passes and "bk123k45" fails, and the
                // whole text, not just the match, is sent.
                if (regex.matcher(result).find()) {
                    sendAuthRequest(result)
                } else {
                    showError("")

                    analytics.logEvent(QrScanErrorEvent(resourceManager.getString(R.string.scanning_invalid_code)))
                }
            } catch (throwable: Exception) {
                // Any exception while checking or starting the request ends in the same
                // invalid-code error and event, plus a local log.
                showError("")

                Logger.e(throwable)

                analytics.logEvent(QrScanErrorEvent(resourceManager.getString(R.string.scanning_invalid_code)))
            }
        }
    }

    companion object {

        // Ищет внутри строки QR со структурой bkXXXXkXX
        private const val QR_REGEXP = "bk[\\d]{4}k[\\d]{2}"
    }
}
