/*
 * Shows a game error screen whose title and description, with an optional clickable link inside
 * the description, are pushed in by GameErrorPresenter. onCreate binds the views, wires the
 * clicks, and then hands the presenter the JsonGameError read from the launching intent, or null
 * if there is none. The back key, the toolbar and the button all lead to GameScanQRActivity. The
 * presenter can switch the screen into a banned state, where the toolbar and button instead close
 * this screen and open MainGameActivity.
 */
package ru.welnonix.game_kingo_v2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import kotlinx.android.synthetic.main.activity_game_error.*
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameError
import ru.welnonix.mvp.presenter.game.GameErrorPresenter
import ru.welnonix.mvp.view.game.GameErrorView
import ru.welnonix.ui.activity.base.BaseActivity

class GameErrorActivity : BaseActivity(), GameErrorView {

    companion object {

        /**
         * Extra key shared by createErrorIntent and getErrorDataFromIntent, so both must keep
         * using this same constant.
         */
        private val errorDataArg = "error_data_arg"

        /**
         * Carries no error data, so getErrorDataFromIntent returns null and the presenter receives
         * null in onCreate.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, GameErrorActivity::class.java)
        }

        /**
         * The JsonGameError is stored as a Parcelable extra and read back with getParcelableExtra
         * in getErrorDataFromIntent.
         */
        fun createErrorIntent(context: Context?, errorData: JsonGameError): Intent {
            return Intent(context, GameErrorActivity::class.java)
                    .putExtra(errorDataArg, errorData)
        }
    }

    /**
     * Assigned through the PresentersBinder's bind method and used at the end of onCreate.
     */
    @InjectPresenter
    lateinit var presenter: GameErrorPresenter
    /**
     * ButterKnife fields are valid only after ButterKnife.bind in onCreate, which runs before any
     * presenter callback.
     */
    @BindView(R.id.gameErrorDescription)
    lateinit var errorDescriptionView: TextView
    @BindView(R.id.gameErrorTitle)
    lateinit var errorTitleView: TextView

    /**
     * Super is not called, so back never simply pops this screen; with CLEAR_TOP and SINGLE_TOP,
     * an existing GameScanQRActivity below it is brought forward, this screen is cleared above it,
     * and that instance receives the intent instead of a new one being created.
     */
    override fun onBackPressed() {
        val scanQrCodeIntent = Intent(this, GameScanQRActivity::class.java)
        scanQrCodeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(scanQrCodeIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_error)
        ButterKnife.bind(this)
        // Toolbar and button reuse onBackPressed so that all three exits navigate the same way
        // until setBannedState replaces them.
        gameToolbar.setOnClickListener { onBackPressed() }
        gameErrorScreenBtn.setOnClickListener { onBackPressed() }
        // Called last because presenter callbacks write into the TextViews bound just above.
        presenter.onViewCreated(getErrorDataFromIntent())
    }

    /**
     * Replaces both click listeners set in onCreate, but the back key still goes through
     * onBackPressed to the scan screen.
     */
    override fun setBannedState() {
        gameErrorScreenBtn.background = resources.getDrawable(R.drawable.button_transparent_rounded_shape, theme)
        gameErrorScreenBtn.setOnClickListener { showMainScreen() }
        gameToolbar.setOnClickListener { showMainScreen() }
    }

    /**
     * Indices are character offsets into description with the end exclusive; for example, "See
     * rules here" with 10 and 14 underlines "here", and either index below zero leaves the text
     * plain.
     */
    override fun showErrorDescription(description: String, startLinkIndex: Int, endLinkIndex: Int, linkUrl: String) {
        val descriptionSpan = SpannableString(description)
        // The link target is read back from the view's tag when the span is clicked
        errorDescriptionView.tag = linkUrl
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                startActivity(GameWebBottomActivity.createActivityIntent(this@GameErrorActivity, textView.tag as String))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        if (startLinkIndex >= 0 && endLinkIndex >= 0) {
            // SpannableString.setSpan throws if the indices fall outside description or start
            // exceeds end.
            descriptionSpan.setSpan(clickableSpan, startLinkIndex, endLinkIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        errorDescriptionView.text = descriptionSpan
        // Without LinkMovementMethod, the ClickableSpan would never receive the tap.
        errorDescriptionView.movementMethod = LinkMovementMethod.getInstance()
        // Hides the default highlight drawn over the link while it is pressed.
        errorDescriptionView.highlightColor = Color.TRANSPARENT
    }

    override fun showErrorTitle(title: String) {
        errorTitleView.text = title
    }

    /**
     * Closes this screen first, so MainGameActivity does not return here on back.
     */
    override fun showMainScreen() {
        this.finish()
        val intent = MainGameActivity.newIntent(this)
        startActivity(intent)
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
    }

    /**
     * Returns null both for an intent built by createIntent and when the extra is absent.
     */
    private fun getErrorDataFromIntent(): JsonGameError? {
        if (intent != null)
            return intent.getParcelableExtra(errorDataArg)
        return null
    }
}
