/*
 * Hosts a live camera QR scanner and hands each decoded text, or an image the user picks from the
 * gallery, to GameScanQRPresenter, which drives the screen back through the GameScanQRView
 * callbacks. The camera starts in onResume and stops in onPause, in both cases only when the
 * scanner check passes and camera permission is granted. A permission result with request code 1
 * either starts the camera or closes the screen. Decoding is switched off while the gallery picker
 * is open or a scan is in progress, and switched back on afterwards.
 */
package ru.welnonix.game_kingo_v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameError
import ru.welnonix.mvp.presenter.game.GameScanQRPresenter
import ru.welnonix.mvp.view.game.GameScanQRView
import ru.welnonix.ui.activity.base.BaseActivity
import ru.welnonix.util.PermissionUtils
import ru.welnonix.util.TextUtil

class GameScanQRActivity : BaseActivity(), GameScanQRView {

    companion object {
        /**
         * The context may be null and is passed straight to the Intent constructor.
         */
        fun createActivityIntent(context: Context?): Intent = Intent(context, GameScanQRActivity::class.java)
    }

    @BindView(R.id.qrcodeScanView)
    lateinit var qrCodeScanView: QRCodeReaderView

    @BindView(R.id.selectFileButton)
    lateinit var selectFileButton: ImageView

    @BindView(R.id.switchTouchView)
    lateinit var switchTouchView: ImageView

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @InjectPresenter
    lateinit var presenter: GameScanQRPresenter

    /**
     * Starts off, is pushed to the scanner in setupQrScanner and is flipped in onTouchClicked; the
     * torch icon is drawn from this flag by updateTorchIcon.
     */
    private var torchOn: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_scan_qr)
        ButterKnife.bind(this)

        // The toolbar text works as a back button and goes through the onBackPressed override
        // below, so it returns to MainGameActivity.
        findViewById<TextView>(R.id.gameToolbar).setOnClickListener { onBackPressed() }

        setupQrScanner()

        // RESULT_OK is the default result for the caller; showErrorScreen replaces it with 22 in
        // the banned-user case.
        setResult(Activity.RESULT_OK)
    }

    private fun setupQrScanner() {
        // When this check fails, no read listener or torch state is set up, and startScanQRView
        // and stopScanQrView skip the camera as well.
        if (TextUtil.isQrScannerAvailable(this)) {
            qrCodeScanView.setTorchEnabled(torchOn)
            qrCodeScanView.setOnQRCodeReadListener(object : QRCodeReaderView.OnQRCodeReadListener {
                override fun onQRCodeRead(text: String, points: Array<PointF>) {
                    // Every decoded text goes to the presenter; onSelectFileClicked and
                    // showScanProgress turn decoding off so no new text arrives while another
                    // image is being handled.
                    presenter.onQrScanned(text)
                }
            })
            updateTorchIcon()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 is the one passed in showSystemCameraPermissionDialog; a single granted result
        // starts the camera, while a denial or an empty result array closes the screen.
        if (requestCode == 1) {
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanQRView()
            } else {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the stop in onPause, so the camera is released whenever the gallery, manual
        // input or error screens are in front.
        this.startScanQRView()
    }

    override fun onPause() {
        super.onPause()
        this.stopScanQrView()
    }

    @OnClick(R.id.selectFileButton)
    fun onSelectFileClicked() {
        // Stays off until onActivityResult turns it back on, which also happens when the picker is
        // cancelled.
        qrCodeScanView.setQRDecodingEnabled(false)

        val imageFromGalleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        imageFromGalleryIntent.type = "image/*"
        // Request code 101 is the one onActivityResult checks before passing the image to the
        // presenter.
        startActivityForResult(imageFromGalleryIntent, 101)
    }

    @OnClick(R.id.manualCodeInputButton)
    fun onManualInputClicked() {
        startActivityForResult(Intent(this, GameManualCodeInputActivity::class.java), 2)
    }

    @OnClick(R.id.switchTouchView)
    fun onTouchClicked() {
        // updateTorchIcon runs only after setTorchEnabled succeeds, so a throw leaves the icon
        // unchanged while the catch restores the flag.
        try {
            torchOn = !torchOn
            qrCodeScanView.setTorchEnabled(torchOn)
            updateTorchIcon()
        } catch (e: Exception) {
            // Revert the toggle if the torch could not be switched.
            torchOn = !torchOn
        }
    }

    private fun updateTorchIcon() {
        switchTouchView.setImageResource(if (torchOn) R.drawable.ic_customer_menu_qr_touch_on else R.drawable.ic_customer_menu_qr_touch_off)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Turned back on for every returning request, including a cancelled pick and the manual
        // input screen.
        qrCodeScanView.setQRDecodingEnabled(true)

        val selectedImage = data?.data
        // Only a successful gallery pick that carries a URI reaches the presenter; any other
        // result just resumes live scanning.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && selectedImage != null) {
            presenter.findQRcodeInPicture(selectedImage)
        }
    }

    override fun onBackPressed() {
        val intent = Intent(this, MainGameActivity::class.java)
        // If MainGameActivity is already in the task, CLEAR_TOP removes the activities above it,
        // this one included, and SINGLE_TOP reuses that instance instead of creating a new one.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     *    --- GameScanQRView ---
     */
    override fun showGameProcessScreen() {
        val intent = GameProcessActivity.createIntent(this)
        startActivity(intent)
    }

    override fun showErrorScreen() {
        val intent = GameErrorActivity.createIntent(this)
        startActivity(intent)
    }

    override fun showErrorScreen(errorBody: JsonGameError, isUserBanned: Boolean) {
        if (isUserBanned) {
            // Replaces the RESULT_OK set in onCreate so the caller can tell this case apart; the
            // error screen opens either way.
            setResult(22)
        }
        this.startActivity(GameErrorActivity.createErrorIntent(this, errorBody))
    }

    override fun closeView() {
        finish()
    }

    /**
     * Disabling the file button and decoding stops a second image or scan from starting until
     * hideScanProgress undoes all three changes.
     */
    override fun showScanProgress() {
        progressBar.visibility = View.VISIBLE
        selectFileButton.isEnabled = false
        qrCodeScanView.setQRDecodingEnabled(false)
    }

    override fun hideScanProgress() {
        progressBar.visibility = View.GONE
        selectFileButton.isEnabled = true
        qrCodeScanView.setQRDecodingEnabled(true)
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showSystemCameraPermissionDialog() {
        PermissionUtils.requestCameraPermission(this, 1)
    }

    override fun startScanQRView() {
        // Uses the same guard as stopScanQrView, so start and stop are both no-ops without
        // permission or a usable scanner.
        if (TextUtil.isQrScannerAvailable(this) && hasCameraPermission()) {
            qrCodeScanView.startCamera()
        }
    }

    override fun stopScanQrView() {
        if (TextUtil.isQrScannerAvailable(this) && hasCameraPermission()) {
            qrCodeScanView.stopCamera()
        }
    }

    private fun hasCameraPermission(): Boolean  = PermissionUtils.isCameraPermissionGranted(this)
}
