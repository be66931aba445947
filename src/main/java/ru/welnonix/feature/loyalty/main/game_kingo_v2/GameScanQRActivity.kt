/*
 * Scans a game code with the camera, or from an image picked from the gallery, and passes it to
 * GameScanQRPresenter, which drives the screen back through the GameScanQRView methods. The camera
 * runs between onResume and onPause, and only when a camera exists and permission is granted.
 * While loading, decoding and the file button are both off until hideLoading. The activity result
 * starts as RESULT_OK in onCreate and becomes 22 when showError is called with resultOk set.
 */
package ru.welnonix.feature.loyalty.main.game_kingo_v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import alerts.AlertController
import permissions.PermissionHelper
import gameviews.GameScanQRView
import moxy.presenter.InjectPresenter
import ru.welnonix.common.ui.alert.Alert
import ru.welnonix.R
import ru.welnonix.data.network.model.game_kingo.JsonGameError
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.loyalty.main.game.GameScanQRPresenter
import ru.welnonix.util.CameraUtils

class GameScanQRActivity : BaseActivity(), GameScanQRView {

    @InjectPresenter
    lateinit var presenter: GameScanQRPresenter

    @BindView(R.id.scanView)
    lateinit var qrCodeScanView: QRCodeReaderView

    @BindView(R.id.scanProgressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.scanFromFileButton)
    lateinit var selectFileButton: ImageView

    @BindView(R.id.scanTouchButton)
    lateinit var switchTouchView: ImageView

    /**
     * Created in onCreate; until then the safe call makes showAlert do nothing.
     */
    private var alertHelper: AlertController? = null

    /**
     * The torch state last asked of the scanner, shared by setup, onTouchClicked and
     * changeTorchState.
     */
    private var torchEnabled = false

    private val isCameraGranted: Boolean
        get() = PermissionHelper.isGranted(this)

    /**
     * The scanner is wired only when the device has a camera; without one no decode listener is
     * set and no text ever reaches the presenter. Every decoded text is passed to
     * presenter.activateCode.
     */
    private fun setup() {
        if (CameraUtils.isCameraAvailable(this)) {
            qrCodeScanView.setTorchEnabled(torchEnabled)
            qrCodeScanView.setOnQRCodeReadListener { qrText, _ ->
                presenter.activateCode(qrText)
            }
            changeTorchState()
        }
    }

    @OnClick(R.id.scanFromFileButton)
    fun onSelectFileClicked() {
        // Decoding is paused while the picker is open. onActivityResult turns it back on whatever
        // the request code.
        qrCodeScanView.setQRDecodingEnabled(false)
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        // Request code 101 is matched in onActivityResult, which hands the chosen image's Uri to
        // the presenter.
        startActivityForResult(intent, 101)
    }

    @OnClick(R.id.hsEnterCodeBtn)
    fun onManualInputClicked(){
        // Code 2 has no branch in onActivityResult; on return only decoding is re-enabled.
        startActivityForResult(Intent(this, GameManualCodeInputActivity::class.java), 2)
    }

    @OnClick(R.id.scanTouchButton)
    fun onTouchClicked() {
        try {
            torchEnabled = !torchEnabled
            qrCodeScanView.setTorchEnabled(torchEnabled)
            changeTorchState()
        } catch (e: Exception) {
            // If the scanner throws while switching the torch, the flag is flipped back to match
            // the torch. changeTorchState is skipped, so the icon is unchanged too.
            torchEnabled = !torchEnabled
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Code 1 is the one sent by requestCameraPermission. A single granted result starts the
        // camera; anything else, including an empty result from a cancelled request, closes the
        // screen.
        if (requestCode == 1) {
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanning()
            } else {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        qrCodeScanView.setQRDecodingEnabled(true)
        if (requestCode == 101 &&
                resultCode == Activity.RESULT_OK &&
                data != null &&
                data.data != null
        ) {
            // data.data was checked to be non-null in the condition just above.
            presenter.decodeLibraryImage(data.data!!)

        }
    }

    private fun changeTorchState() {
        // Picks one of two image resources by the torch flag, so it must run after torchEnabled
        // changes.
        switchTouchView.setImageResource(if (torchEnabled) 2131231372 else 2131231371)
    }

    /**
     * With decoding and the file button both off, neither the camera nor the picker can submit
     * another code until hideLoading restores them.
     */
    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
        selectFileButton.isEnabled = false
        qrCodeScanView.setQRDecodingEnabled(false)
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
        selectFileButton.isEnabled = true
        qrCodeScanView.setQRDecodingEnabled(true)
    }

    override fun pauseScanning() {
        // Both start and stop check for a camera and the permission first. startScanning runs on
        // every resume and after a granted request.
        if (CameraUtils.isCameraAvailable(this) && isCameraGranted) {
            qrCodeScanView.stopCamera()
        }
    }

    override fun startScanning() {
        if (CameraUtils.isCameraAvailable(this) && isCameraGranted) {
            qrCodeScanView.startCamera()
        }
    }

    override fun requestCameraPermission() {
        PermissionHelper.request(this, 1)
    }

    override fun closeView() {
        finish()
    }

    override fun showAlert(alert: Alert) {
        alertHelper?.show(alert)
    }

    override fun openGameProcess() {
        startActivity(GameProcessActivity.createIntent(this))
    }

    /**
     * With resultOk set, result code 22 is set before the error screen opens. MainGameActivity
     * finishes itself when its scanner request returns 22.
     */
    override fun showError(errorBody: JsonGameError, resultOk: Boolean) {
        if(resultOk){
            setResult(22)
        }
        startActivity(GameErrorActivity.createIntent(this, errorBody))
    }

    override fun openErrorScreen() {
        startActivity(GameErrorActivity.createIntent(this))
    }

    ////////////////////////////////////////////////////////////////////////////////
    // INITIALIZATION
    ////////////////////////////////////////////////////////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558630)
        ButterKnife.bind(this)
        alertHelper = AlertController.create(this)

        findViewById<TextView>(R.id.gameToolbar).setOnClickListener {
            onBackPressed()
        }

        setup()
        // Set up front so a normal exit reports RESULT_OK; showError may later replace it with 22.
        setResult(Activity.RESULT_OK)
    }

    override fun onResume() {
        super.onResume()
        startScanning()
    }

    override fun onPause() {
        super.onPause()
        pauseScanning()
    }

    /**
     * Back does not finish this screen itself. If MainGameActivity is already in the task,
     * CLEAR_TOP removes this screen and any others above it, and SINGLE_TOP reuses that instance
     * instead of creating a new one.
     */
    override fun onBackPressed() {
        val intent = Intent(this, MainGameActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    companion object Launcher {

        fun createIntent(context: Context?) = Intent(context, GameScanQRActivity::class.java)
    }
}
