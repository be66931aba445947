/*
 * Screen for typing a code by hand while a QR reader view is also on screen. The typed text goes
 * to the presenter, and the presenter answers through the view callbacks below, which open the
 * error, web or game-process screens. The camera runs only between onResume and onPause. Back
 * navigation returns to the scan screen instead of simply closing this one.
 */
package ru.welnonix.game_kingo_v2

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dlazaro66.qrcodereaderview.QRCodeReaderView

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameError
import ru.welnonix.mvp.presenter.game.GameManualInputQRPresenter
import ru.welnonix.mvp.view.game.GameManualInputQRView
import ru.welnonix.ui.activity.base.BaseActivity

class GameManualCodeInputActivity : BaseActivity(), GameManualInputQRView {

  @InjectPresenter
  lateinit var presenter: GameManualInputQRPresenter

  @BindView(R.id.qr_reader_view)
  lateinit var cameraView: QRCodeReaderView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_manual_code_input)
    ButterKnife.bind(this)
    findViewById<TextView>(R.id.gameToolbar).setOnClickListener { onBackPressed() }
    // The result is set to OK up front, so callers see OK unless showErrorScreen replaces it with
    // 22 for a banned user.
    setResult(Activity.RESULT_OK)
    setupHowToPlayText(getString(R.string.game_input_code_from_check))

  }

  private fun setupHowToPlayText(text: String) {
    val spannableString = SpannableString(text)
    val howToPlace = getString(R.string.game_manual_qr_how_to_link)
    val clickableSpan = object : ClickableSpan() {

      override fun onClick(view: View) {
        presenter.onHowToPlayClicked()
      }

      override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
      }
    }
    // The search ignores case. If the link phrase is missing, no span is added and the text stays
    // plain. For example, a phrase of length 5 found at 10 gets a span over characters 10 to 14.
    val start = text.indexOf(howToPlace, 0, true)
    if (start >= 0) {
      spannableString.setSpan(clickableSpan, start, start + howToPlace.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    findViewById<TextView>(R.id.gameManualQrHowToPlay).text = spannableString
    // Without LinkMovementMethod the ClickableSpan never receives taps. The transparent highlight
    // hides the colored box shown while a link is pressed.
    findViewById<TextView>(R.id.gameManualQrHowToPlay).movementMethod = LinkMovementMethod.getInstance()
    findViewById<TextView>(R.id.gameManualQrHowToPlay).highlightColor = Color.TRANSPARENT
  }

  @OnClick(R.id.gameCheckCodeBtn)
  fun onCheckCodeClicked() {
    // The raw text is sent as typed: it is not trimmed, and an empty field still reaches the
    // presenter.
    findViewById<EditText>(R.id.gameCodeFromCheckEt).apply {
      presenter.onQrCheck(text.toString())
    }
  }

  override fun onPause() {
    super.onPause()
    // Stopping here pairs with startCamera in onResume, so the camera is held only while the
    // screen is in the foreground.
    cameraView.stopCamera()
  }

  override fun onResume() {
    super.onResume()
    cameraView.startCamera()
  }

  override fun showErrorScreen(errorBody: JsonGameError, isUserBanned: Boolean) {
    if (isUserBanned) {
      // result code reporting a banned user to the caller
      setResult(22)
    }
    // The error screen opens on top, and this activity is not finished.
    startActivity(GameErrorActivity.createErrorIntent(this, errorBody))
  }

  override fun showBottomWebView(webUrl: String) {
    startActivity(GameWebBottomActivity.createActivityIntent(this, webUrl))
  }

  override fun closeView() {
    finish()
  }

  override fun showError(message: String, callback: (() -> Unit)?) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
  }

  override fun showGameProcessScreen() {
    startActivity(GameProcessActivity.createIntent(this))
  }

  override fun onBackPressed() {
    val intent = Intent(this, GameScanQRActivity::class.java)
    // CLEAR_TOP with SINGLE_TOP removes every activity above an existing GameScanQRActivity, this
    // one included, and hands the intent to that instance rather than creating a new one.
    // super.onBackPressed is not called.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    startActivity(intent)
  }
}
