/*
 * Scans a chosen image for a QR code off the main thread, sends the decoded text for activation
 * and routes each outcome to the view. findQRcodeInPicture runs scanLibraryBitmap on the IO
 * scheduler. That loop decodes the image at growing sample factors and tries normal, inverted,
 * rotated and upscaled variants through scanImage, which reuses one lazily built reader limited to
 * QR codes. The text then reaches onQrScanned, which also takes text from the live camera scan;
 * mIsQRcodeValidating keeps one activation request running at a time. attachView checks for a
 * camera and its permission on every attach.
 */
package ru.welnonix.mvp.presenter.game

import android.net.Uri

import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.NotFoundException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.Vector

import javax.inject.Inject

import kotlin.text.Regex

import moxy.InjectViewState

import retrofit2.HttpException

import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.game_kingo_v2.utils.BitmapUtils
import ru.welnonix.game_kingo_v2.utils.ScanLuminanceSource
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameData
import ru.welnonix.mvp.model.model_interface.GameModel
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.game.GameScanQRView
import ru.welnonix.util.PermissionUtils
import ru.welnonix.util.TextUtil

/**
 * QR Scanner's MVP presenter class
 */
@InjectViewState
class GameScanQRPresenter : BasePresenter<GameScanQRView>() {

    /**
     * The 1000 limits decide which bitmaps get the extra 2x upscaled pass, so only bitmaps at most
     * 1000 by 1000 are doubled. The 50 limits end the sampling loop once a side of a missed bitmap
     * is below 50 px.
     */
    companion object {
        const val ADDITIONAL_SCAN_BITMAP_MIN_HEIGHT = 1000
        const val ADDITIONAL_SCAN_BITMAP_MIN_WIDTH = 1000
        const val BITMAP_MIN_HEIGHT_FOR_SCAN = 50
        const val BITMAP_MIN_WIDTH_FOR_SCAN = 50
    }

    /**
     * True while an activation request is in flight. onQrScanned ignores new codes until the
     * success or error handler clears it.
     */
    private var mIsQRcodeValidating: Boolean = false
    /**
     * Built on first use by getMultiFormatReader and shared by every scanImage call. It is public
     * and nullable, so outside code can replace or clear it.
     */
    var mMultiFormatReader: MultiFormatReader? = null

    @Inject
    lateinit var gameModel: GameModel

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Injection runs in the constructor, so gameModel and resourceManager are set before
     * attachView or any scan method uses them.
     */
    init {
        App.getAppComponent().inject(this)
    }

    /**
     * Only asks for permission through the view when permission is missing and a view is present.
     * It does not wait for or read the user's answer.
     */
    private fun checkCameraPermission(view: GameScanQRView?) {
        val cameraPermissionGranted = PermissionUtils.isCameraPermissionGranted(resourceManager.context)
        if (!cameraPermissionGranted && view != null) {
            view.showSystemCameraPermissionDialog()
        }
    }

    /**
     * The hints hold only QR_CODE under POSSIBLE_FORMATS, so decoding ignores other barcode types.
     * Later calls return the same configured instance.
     */
    private fun getMultiFormatReader(): MultiFormatReader? {
        if (mMultiFormatReader == null) {
            mMultiFormatReader = MultiFormatReader()
            val mHints = HashMap<DecodeHintType, Any>()
            val decodeFormats = Vector<BarcodeFormat>().apply {
                add(BarcodeFormat.QR_CODE)
            }
            mHints[DecodeHintType.POSSIBLE_FORMATS] = decodeFormats
            mMultiFormatReader?.setHints(mHints)
        }
        return mMultiFormatReader
    }

    private fun isDeviceHasCamera(): Boolean {
        return TextUtil.hasCamera(resourceManager.context)
    }

    /**
     * A miss returns null instead of throwing, so callers can chain variants with null checks. The
     * reader is reset after a NotFoundException so the next attempt starts clean. Other exceptions
     * go up to the caller.
     */
    private fun scanImage(binaryBitmap: BinaryBitmap): Result? {
        try {
            val multiFormatReader = getMultiFormatReader()
            return multiFormatReader?.decodeWithState(binaryBitmap)
        } catch (e: NotFoundException) {
            val multiFormatReader = getMultiFormatReader()
            multiFormatReader?.reset()
        }
        return null
    }

    // Decodes the image with a growing sample size until a code is found or the bitmap gets too small
    private fun scanLibraryBitmap(libraryImageUri: Uri): Result? {
        var result: Result? = null
        var final = false
        // pas is the sample factor handed to decodeSampled. It doubles after each miss: 1, 2, 4, 8
        // and so on.
        var pas = 1

        while (!final) {
            // If the image cannot be decoded, the loop ends and null is returned.
            val bitmap = BitmapUtils.decodeSampled(resourceManager.context, libraryImageUri, pas) ?: break

            bitmap.setHasAlpha(true)
            val byteArray = BitmapUtils.toLuminanceBytes(bitmap)

            try {
                val luminanceSource = ScanLuminanceSource(byteArray, bitmap.width, bitmap.height)
                val normalBinaryBitmap = BinaryBitmap(HybridBinarizer(luminanceSource))
                result = scanImage(normalBinaryBitmap)

                // Set only when the plain pass misses, so it can be reused for the rotated
                // inverted attempt below.
                var invertBinaryBitmap: BinaryBitmap? = null

                if (result == null) {
                    invertBinaryBitmap = BinaryBitmap(HybridBinarizer(luminanceSource.invert()))
                    result = scanImage(invertBinaryBitmap)
                }

                if (result == null) {
                    val binaryBitmapRotated = normalBinaryBitmap.rotateCounterClockwise()
                    result = scanImage(binaryBitmapRotated)
                }

                if (result == null && invertBinaryBitmap != null) {
                    val invertBinaryBitmapRotated = invertBinaryBitmap.rotateCounterClockwise()
                    result = scanImage(invertBinaryBitmapRotated)
                }

                // For example, an 800x600 bitmap that fails all four tries is retried at
                // 1600x1200. A 1200x900 bitmap is not.
                if (result == null && bitmap.width <= ADDITIONAL_SCAN_BITMAP_MIN_WIDTH && bitmap.height <= ADDITIONAL_SCAN_BITMAP_MIN_HEIGHT) {
                    val addScaledBitmap = BitmapUtils.scale(bitmap, bitmap.width * 2, bitmap.height * 2)
                    val addByteArray = BitmapUtils.toLuminanceBytes(addScaledBitmap)

                    val additionalLuminanceSource = ScanLuminanceSource(addByteArray, addScaledBitmap.width, addScaledBitmap.height)
                    val additionalBinaryBitmap = BinaryBitmap(HybridBinarizer(additionalLuminanceSource))

                    result = scanImage(additionalBinaryBitmap)

                    var invertAdditionalBinaryBitmap: BinaryBitmap? = null

                    if (result == null) {
                        invertAdditionalBinaryBitmap = BinaryBitmap(HybridBinarizer(additionalLuminanceSource.invert()))
                        result = scanImage(invertAdditionalBinaryBitmap)
                    }

                    if (result == null) {
                        val additionalBinaryBitmapRotated = additionalBinaryBitmap.rotateCounterClockwise()
                        result = scanImage(additionalBinaryBitmapRotated)
                    }

                    if (result == null && invertAdditionalBinaryBitmap != null) {
                        val invertAdditionalBinaryBitmapRotated = invertAdditionalBinaryBitmap.rotateCounterClockwise()
                        result = scanImage(invertAdditionalBinaryBitmapRotated)
                    }
                }
            } catch (e: Exception) {
            }
            // On a miss the factor doubles. The loop stops only after a bitmap with a side under
            // 50 px has itself been tried, so the smallest size is still scanned once.
            if (result == null) {
                if (bitmap.width < BITMAP_MIN_WIDTH_FOR_SCAN || bitmap.height < BITMAP_MIN_HEIGHT_FOR_SCAN)
                    final = true
                pas *= 2
            } else final = true
            // The bitmap is recycled on every pass, hit or miss, because only the decoded Result
            // leaves the loop.
            bitmap.recycle()
            System.gc()
        }
        return result
    }

    /**
     * Shows progress, scans off the main thread and handles the result on the main thread. The
     * subscription is kept in disposables.
     */
    fun findQRcodeInPicture(fileUri: Uri) {
        viewState.showScanProgress()
        disposables.add(
                Observable.fromCallable {
                    val result = scanLibraryBitmap(fileUri)
                    // A missing result becomes an empty string, because fromCallable cannot emit
                    // null. The subscriber reads the empty string as no code found.
                    result?.text ?: ""
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { s ->
                                    if (s.isEmpty()) {
                                        // Progress is not hidden here. The completion callback
                                        // hides it after onNext, for both empty and found results.
                                        viewState.showError(resourceManager.getString(R.string.qrerr_nofindqr), null)
                                    } else
                                        onQrScanned(s)
                                },
                                { e ->
                                    viewState.hideScanProgress()
                                    if (e is NotFoundException) {
                                        viewState.showError(resourceManager.getString(R.string.qrerr_badfile), null)
                                    } else {
                                        viewState.showError(resourceManager.getString(R.string.qrerr_nofindqr), null)
                                    }
                                },
                                {
                                    // fromCallable completes right after its single item, so this
                                    // runs after the onNext handler. The error path hides progress
                                    // itself.
                                    viewState.hideScanProgress()
                                }
                        )
        )
    }

    fun onQrScanned(qrDecodedString: String) {
        // Only codes containing at least one digit are sent for activation
        if (Regex(".*\\d.*").containsMatchIn(qrDecodedString)) {
            if (!mIsQRcodeValidating) {
                mIsQRcodeValidating = true
                // The live camera scan is stopped before the request, so it cannot feed more codes
                // while activation runs.
                viewState?.stopScanQrView()
                disposables.add(
                        gameModel.activateNewCode(qrDecodedString)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        { jsonGameData ->
                                            mIsQRcodeValidating = false
                                            // On success the flag is cleared, the scanner view
                                            // closes and the game screen opens.
                                            viewState?.closeView()
                                            viewState?.showGameProcessScreen()
                                        },
                                        { throwable ->
                                            try {
                                                // Only HTTP errors are parsed into JsonGameData for
                                                // the error screen. A missing errorBody throws into
                                                // the catch below; it and other errors show a
                                                // failure message and close the view.
                                                if (throwable is HttpException) {
                                                    val jsonGameData = Gson().fromJson(throwable.response()?.errorBody()?.string(), JsonGameData::class.java)
                                                    viewState?.showErrorScreen(jsonGameData.errorBody
                                                            ?: throw NullPointerException(), jsonGameData.isUserBanned)
                                                    viewState?.closeView()
                                                } else {
                                                    showActivationFailed()
                                                }
                                            } catch (e: Exception) {
                                                showActivationFailed()
                                            }
                                            // Cleared after every error path, so a new code can be
                                            // submitted.
                                            mIsQRcodeValidating = false
                                        }
                                )
                )
            }
        } else {
            // Text without any digit is never sent to gameModel. The view shows the error screen
            // with no details and closes.
            viewState?.showErrorScreen()
            viewState?.closeView()
        }
    }

    /**
     * Shows the generic load failure text and closes the scanner view.
     */
    private fun showActivationFailed() {
        viewState?.showError(resourceManager.getString(R.string.load_qr_failed), null)
        viewState?.closeView()
    }

    /**
     * Runs on every attach. Without a camera the view shows an error and closes, and no permission
     * check is made.
     */
    override fun attachView(view: GameScanQRView?) {
        super.attachView(view)
        if (isDeviceHasCamera())
            checkCameraPermission(view)
        else {
            view?.showError(resourceManager.getString(R.string.error_no_camera), null)
            view?.closeView()
        }
    }
}
