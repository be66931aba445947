/*
 * Activates a game code that comes from a QR code, either decoded here from an image at a Uri or
 * passed in as an already decoded string. Attaching a view checks camera permission first and
 * closes the view when it is missing. Image decoding runs on an io thread through a lazily built
 * ZXing reader limited to QR codes, which tries several variants of the image at shrinking sizes.
 * Decoded text goes to activateCode, where requestInProgress keeps at most one activation request
 * pending.
 */
package ru.welnonix.feature.loyalty.main.game

import ru.welnonix.common.ui.alert.Alert
import android.graphics.Bitmap
import android.net.Uri
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import gameview.GameScanQRView
import interactor.GameInteractor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Vector
import javax.inject.Inject
import moxy.InjectViewState
import permission.PermissionHelper
import qrcode.BitmapHelper
import qrcode.BitmapLuminanceSource
import ru.welnonix.mvp.model.model_impl.ResourceManager
import retrofit2.HttpException
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.data.network.model.game_kingo.JsonGameData
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.util.CameraUtils

@InjectViewState
class GameScanQRPresenter : BasePresenter<GameScanQRView>() {

    @Inject
    lateinit var gameInteractor: GameInteractor
    @Inject
    lateinit var resourceManager: ResourceManager
    /**
     * Created on first use by getQrReader and then reused for every decode attempt in this
     * presenter.
     */
    private var qrReader: MultiFormatReader? = null
    /**
     * Set when an activation request starts and cleared in either callback; calls to activateCode
     * while it is true are dropped.
     */
    private var requestInProgress = false

    init {
        App.A().inject(this)
    }

    override fun attachView(view: GameScanQRView?) {
        super.attachView(view)
        // Without camera permission the view gets an alert and is closed. With it,
        // PermissionHelper decides whether the view is asked to show a permission request.
        if (hasReadPermission()) {
            checkPermission(view)
        } else {
            view?.showAlert(Alert.TextAlert2(resourceManager.getString(R.string.scan_qr_permission)))
            view?.closeView()
        }
    }

    private fun checkPermission(view: GameScanQRView?) {
        // A null view gets no request even when the permission is missing.
        if (!PermissionHelper.hasPermission(resourceManager.context) && view != null) {
            view.showPermissionRequest()
        }
    }

    private fun getQrReader(): MultiFormatReader? {
        // The POSSIBLE_FORMATS hint limits the reader to QR_CODE. decodeWithState reuses these
        // hints on later calls, so they are set only once.
        if (qrReader == null) {
            qrReader = MultiFormatReader()
            val hints = HashMap<DecodeHintType, Any>()
            val decodeFormats = Vector<BarcodeFormat>()
            decodeFormats.add(BarcodeFormat.QR_CODE)
            hints[DecodeHintType.POSSIBLE_FORMATS] = decodeFormats
            qrReader?.setHints(hints)
        }
        return qrReader
    }

    private fun hasReadPermission(): Boolean {
        return CameraUtils.hasCameraPermission(resourceManager.context)
    }

    fun scanQrFromFile(fileUri: Uri) {
        // Progress is shown on the calling thread before the decode is subscribed.
        viewState.showDecodingProgress()
        // Decoding runs on the io scheduler and results are handled on the main thread. Progress
        // is hidden in the completion and error callbacks.
        disposables.add(Observable.fromCallable { decodeQrFromFile(fileUri) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onQrDecoded(it) }, { onScanError(it) }, { onScanComplete() }))
    }

    private fun onQrDecoded(decodedString: String) {
        // An empty string means the bitmap could not be loaded or no variant decoded, because
        // decodeQrFromFile maps a null Result to an empty string.
        if (decodedString.isEmpty()) {
            viewState.showAlert(
                Alert.TextAlert2(resourceManager.getString(R.string.load_qr_failed))
            )
        } else {
            // activateCode still rejects text without a digit before sending anything.
            activateCode(decodedString)
        }
    }

    private fun onScanError(throwable: Throwable) {
        viewState.hideDecodingProgress()
        // decodeBinary catches NotFoundException itself, so only failures outside the inner try in
        // decodeLibraryImage reach here. Anything other than NotFoundException gets the generic
        // failure text.
        if (throwable is NotFoundException) {
            viewState.showAlert(Alert.TextAlert2(resourceManager.getString(R.string.load_qr_not_found)))
        } else {
            viewState.showAlert(Alert.TextAlert2(resourceManager.getString(R.string.load_qr_failed)))
        }
    }

    private fun onScanComplete() {
        // fromCallable emits one item and then completes, so this runs after onQrDecoded. An error
        // skips it, and onScanError hides progress instead.
        viewState.hideDecodingProgress()
    }

    private fun decodeQrFromFile(fileUri: Uri): String = decodeLibraryImage(fileUri)?.text ?: ""

    // Tries plain, inverted, rotated and upscaled variants; on failure reloads the image
    // with a doubled sample size until it gets smaller than 50 px.
    private fun decodeLibraryImage(libraryImageUri: Uri): Result? {
        // Each pass of the loop passes scaleK to BitmapHelper.decodeBitmap, and a successful
        // decode ends the loop at once.
        var qrCodeResult: Result? = null
        var needNext = true
        var scaleK = 1
        while (needNext) {
            // A null bitmap ends the loop. Any earlier pass had no result, so the method then
            // returns null.
            val scanBitmap: Bitmap = BitmapHelper.decodeBitmap(resourceManager.context, libraryImageUri, scaleK) ?: break
            scanBitmap.setHasAlpha(true)
            val bintmapPiexArr = BitmapHelper.getBitmapBytes(scanBitmap)
            try {
                val luminanceSource = BitmapLuminanceSource(bintmapPiexArr, scanBitmap.width, scanBitmap.height)
                val binaryBitmap = BinaryBitmap(HybridBinarizer(luminanceSource))
                qrCodeResult = decodeBinary(binaryBitmap)
                var invertedBinaryBitmap: BinaryBitmap? = null
                // Attempts run in this order: plain, inverted, plain rotated counterclockwise,
                // inverted rotated. Each one runs only while every earlier attempt has returned
                // null.
                if (qrCodeResult == null) {
                    invertedBinaryBitmap = BinaryBitmap(HybridBinarizer(luminanceSource.invert()))
                    qrCodeResult = decodeBinary(invertedBinaryBitmap)
                }
                if (qrCodeResult == null) {
                    val rotatedBitmap = binaryBitmap.rotateCounterClockwise()
                    qrCodeResult = decodeBinary(rotatedBitmap)
                }
                if (qrCodeResult == null && invertedBinaryBitmap != null) {
                    val rotatedBitmap =
                        invertedBinaryBitmap.rotateCounterClockwise()
                    qrCodeResult = decodeBinary(rotatedBitmap)
                }
                // Upscaling to double size is tried only when neither side exceeds 1000 px. For
                // example, 800x600 is retried as 1600x1200, while 1200x600 skips this step.
                if (qrCodeResult == null && scanBitmap.width <= 1000 && scanBitmap.height <= 1000) {
                    val biggerScanBitmap: Bitmap = BitmapHelper.resizeBitmap(
                        scanBitmap,
                        scanBitmap.width * 2,
                        scanBitmap.height * 2
                    )
                    val bigBitmpaPiexArr = BitmapHelper.getBitmapBytes(biggerScanBitmap)
                    val bigLuminanceSource = BitmapLuminanceSource(
                        bigBitmpaPiexArr,
                        biggerScanBitmap.width,
                        biggerScanBitmap.height
                    )
                    val bigBinaryBitmap = BinaryBitmap(HybridBinarizer(bigLuminanceSource))
                    qrCodeResult = decodeBinary(bigBinaryBitmap)
                    if (qrCodeResult == null) {
                        // Reassigning the inverted bitmap makes the last rotation below use the
                        // upscaled inverted image.
                        invertedBinaryBitmap = BinaryBitmap(
                            HybridBinarizer(bigLuminanceSource.invert())
                        )
                        qrCodeResult = decodeBinary(invertedBinaryBitmap)
                    }
                    if (qrCodeResult == null) {
                        val rotatedBitmap = bigBinaryBitmap.rotateCounterClockwise()
                        qrCodeResult = decodeBinary(rotatedBitmap)
                    }
                    if (qrCodeResult == null && invertedBinaryBitmap != null) {
                        val rotatedBitmap =
                            invertedBinaryBitmap.rotateCounterClockwise()
                        qrCodeResult = decodeBinary(rotatedBitmap)
                    }
                }
            } catch (e: Exception) {
            }
            if (qrCodeResult == null) {
                // The next pass runs only if the bitmap just tried was at least 50 px on both
                // sides. For example, 60x50 allows another pass at double scaleK, while 60x40 ends
                // the loop.
                needNext = scanBitmap.width >= 50 && scanBitmap.height >= 50
                scaleK *= 2
            } else {
                needNext = false
            }
            // The bitmap is recycled at the end of every pass, whether or not it decoded, so each
            // pass loads a new one.
            scanBitmap.recycle()
            System.gc()
        }
        return qrCodeResult
    }

    private fun decodeBinary(binaryBitmap: BinaryBitmap): Result? {
        return try {
            // A NotFoundException becomes null and resets the shared reader before the next
            // variant is tried. Any other exception goes to the try in decodeLibraryImage and ends
            // that pass's attempts.
            getQrReader()?.decodeWithState(binaryBitmap)
        } catch (e: NotFoundException) {
            getQrReader()?.reset()
            null
        }
    }

    fun activateCode(qrDecodedString: String) {
        // Text with no digit anywhere is rejected before the pending-request check. For example,
        // "ABC" shows the invalid-code message and closes the view, while "A1" goes on.
        if (!Regex(".*\\d.*").containsMatchIn(qrDecodedString)) {
            viewState?.showInvalidCode()
            viewState?.closeView()
            return
        }

        // A repeat call while a request is pending returns with no progress, alert or close.
        if (requestInProgress) {
            return
        }
        requestInProgress = true

        viewState?.showActivationProgress()

        disposables.add(gameInteractor.activateNewCode(qrDecodedString)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The flag is cleared before the view calls, so a later scan can send again.
                    requestInProgress = false
                    viewState?.closeView()
                    viewState?.showActivated()
                },
                {
                    // An HttpException reaches the view as the parsed error text and ban flag;
                    // other failures get the generic failure message. The flag is reset either
                    // way so a new scan can be sent.
                    try {
                        if (it is HttpException) {
                            val gson = Gson()
                            // A missing error body makes fromJson return null. A null data or
                            // errorBody then throws into the catch, which shows the generic
                            // failure.
                            val data = gson.fromJson(it.response().errorBody()?.string(), JsonGameData::class.java)
                            viewState?.showError(
                                data.errorBody!!,
                                data.isUserBanned
                            )
                            viewState?.closeView()
                        } else {
                            showActivationFailed()
                        }
                    } catch (ex: Exception) {
                        showActivationFailed()
                    }
                    requestInProgress = false
                }))
    }

    private fun showActivationFailed() {
        // This is the shared fallback for failed activations: it shows the load-failed alert and
        // then closes the view.
        viewState?.showAlert(Alert.TextAlert2(resourceManager.getString(R.string.load_qr_failed)))
        viewState?.closeView()
    }

    companion object
}
