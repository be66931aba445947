/*
 * Lets the user type a code into gameCodeFromCheckEt and passes it to
 * GameManualInputQRPresenter.activateCode. The presenter answers through the GameManualInputView
 * callbacks, which finish the screen, open the game process, error or web screens, or show an
 * alert. onCreate has to run before the rest, because it binds views with ButterKnife, creates the
 * alert host and builds the tappable how-to-play text. Back navigation goes to GameScanQRActivity
 * instead of popping this screen.
 */
package ru.welnonix.feature.loyalty.main.game_kingo_v2

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dlazaro66.qrcodereaderview.QRCodeReaderView

import gameviews.GameManualInputView

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.data.network.model.game_kingo.JsonGameError
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.loyalty.main.game.GameManualInputQRPresenter

import alerts.AlertController
import ru.welnonix.common.ui.alert.Alert

class GameManualCodeInputActivity : BaseActivity(), GameManualInputView {
    @InjectPresenter
    lateinit var presenter: GameManualInputQRPresenter
    @BindView(R.id.gameQrReader)
    lateinit var cameraView: QRCodeReaderView
    private var alertHost: AlertController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scrn_game_scan_qr_2)
        ButterKnife.bind(this)
        alertHost = AlertController.create(this)
        findViewById<TextView>(R.id.gameToolbar).setOnClickListener {
            this@GameManualCodeInputActivity.onToolbarBackClicked(
                it
            )
        }
        // RESULT_OK is the default result. showGameError replaces it with 22 when resultOnError is
        // true, and the caller gets whichever value was set last.
        setResult(RESULT_OK)
        val text = getString(R.string.game_input_code_from_check)
        setHowToPlayText(text)
    }

    override fun onResume() {
        super.onResume()
        cameraView.j()
    }

    override fun onPause() {
        super.onPause()
        cameraView.k()
    }

    private fun setHowToPlayText(s: String) {
        val spanStr = SpannableString(s)
        val str = getString(R.string.game_how_to_play_on_manual_qr_input_text)
        val clickStr = object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.loadGameLinks()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }

        // The phrase is matched without regard to case. For example, with s = "Enter code. How to
        // play" and str = "how to play", startPos is 12 and endPos is 23. If the phrase is absent,
        // the text is shown plain with no click target.
        val startPos = s.indexOf(str, ignoreCase = true)
        if (startPos >= 0) {
            val endPos: Int = startPos + str.length
            spanStr.setSpan(clickStr, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        findViewById<TextView>(R.id.gameManualQrHowToPlay).text = spanStr
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod. The
        // transparent highlight stops the tapped span from being tinted.
        findViewById<TextView>(R.id.gameManualQrHowToPlay).movementMethod =
            LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.gameManualQrHowToPlay).setHighlightColor(Color.TRANSPARENT)
    }

    @OnClick(R.id.gameCheckCode)
    fun onCheckCodeClicked() {
        // The text is passed exactly as typed, with no trimming and no empty check in this method.
        val code = findViewById<EditText>(R.id.gameCodeFromCheckEt).text.toString()
        presenter.activateCode(code)
    }

    private fun onToolbarBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Does not call super. With CLEAR_TOP and SINGLE_TOP, if a GameScanQRActivity is already in
     * the task, the activities above it (including this one) are finished and that instance is
     * reused. Otherwise a new one starts on top, and this screen stays under it.
     */
    override fun onBackPressed() {
        val intent = Intent(this, GameScanQRActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    override fun closeView() {
        finish()
    }

    override fun openGameProcess() {
        startActivity(GameProcessActivity.createIntent(this))
    }

    override fun showGameError(errorBody: JsonGameError, resultOnError: Boolean) {
        if (resultOnError) {
            setResult(22)
        }
        startActivity(GameErrorActivity.createIntent(this, errorBody))
    }

    override fun openWebUrl(webUrl: String) {
        startActivity(GameWebBottomActivity.createIntent(this, webUrl))
    }

    override fun showAlert(alert: Alert) {
        alertHost?.show(alert)
    }
}
