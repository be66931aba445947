/*
 * Shows a game error screen: a title, and a description in which a character range can be made
 * into an underlined link to a web page. An optional error object passed in the launch intent goes
 * to the presenter once the views and click handlers are ready, and the presenter then drives the
 * screen through showTitle, showErrorDescription, configureScreenButtons and showAlert. At first,
 * both the toolbar and the screen button go back to the QR-scan screen. After
 * configureScreenButtons runs, both buttons instead close this screen and open the main game.
 */
package ru.welnonix.feature.loyalty.main.game_kingo_v2

import ru.welnonix.common.ui.alert.Alert
import alerts.AlertController
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import gamekingo.GameErrorView
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.data.network.model.game_kingo.JsonGameError
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.loyalty.main.game.GameErrorPresenter

class GameErrorActivity : BaseActivity(), GameErrorView {
    companion object {
        /**
         * Intent extra key under which createIntentWithErrorData stores the error and
         * readErrorData reads it back; both must use the same key.
         */
        private val ERROR_DATA_ARG_KEY = "error_data_arg"

        /**
         * Launches the screen with no error data, so readErrorData returns null and the presenter
         * receives null.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, GameErrorActivity::class.java)
        }

        fun createIntentWithErrorData(context: Context?, errorData: JsonGameError): Intent {
            return Intent(context, GameErrorActivity::class.java)
                .putExtra(ERROR_DATA_ARG_KEY, errorData)
        }
    }

    @InjectPresenter
    lateinit var presenter: GameErrorPresenter

    @BindView(R.id.gameErrorTitle)
    lateinit var errorTitleView: TextView

    @BindView(R.id.gameErrorDescription)
    lateinit var errorDescriptionView: TextView

    private var alertDelegate: AlertController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before ButterKnife.bind, because binding looks up errorTitleView
        // and errorDescriptionView in the inflated view tree.
        setContentView(R.layout.activity_game_error)
        ButterKnife.bind(this)

        alertDelegate = AlertController.attachToActivity(this)

        val toolbar = findViewById<TextView>(R.id.gameToolbar)
        // Default handlers lead back to the scan screen; configureScreenButtons may later replace
        // them with retry handlers.
        toolbar.setOnClickListener { onToolbarClick(it) }

        val errorScreenButton = findViewById<TextView>(R.id.gameErrorScreenBtn)
        errorScreenButton.setOnClickListener {
            onErrorScreenButtonClick(it)
        }

        // Runs last so the presenter can call back into views and listeners that are already set
        // up.
        presenter.setError(readErrorData())
    }

    override fun showAlert(alert: Alert) {
        alertDelegate?.show(alert)
    }

    /**
     * start and end are character offsets into description, with end exclusive; for example, start
     * 10 and end 20 make characters 10 through 19 the link. When both are non-negative they must
     * lie within the text. A negative value leaves the text plain.
     */
    override fun showErrorDescription(description: String, start: Int, end: Int, linkUrl: String) {
        val descriptionWithLink = SpannableString(description)
        // The URL travels on the view's tag and is read back in onClick from the clicked widget,
        // which is this same TextView.
        errorDescriptionView.setTag(linkUrl)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    GameWebBottomActivity.createIntent(
                        this@GameErrorActivity,
                        widget.tag as String
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Adds an underline on top of the default link styling applied by super.
                ds.isUnderlineText = true
            }
        }

        if (start >= 0 && end >= 0) {
            descriptionWithLink.setSpan(clickableSpan,
                                        start, end,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        errorDescriptionView.text = descriptionWithLink
        // Without LinkMovementMethod, taps on a TextView do not reach a ClickableSpan.
        errorDescriptionView.movementMethod = LinkMovementMethod.getInstance()
        // Keeps the TextView from drawing a coloured background over the link while it is pressed.
        errorDescriptionView.highlightColor = Color.TRANSPARENT
    }

    override fun showTitle(title: String) {
        errorTitleView.text = title
    }

    override fun configureScreenButtons() {
        val errorScreenButton = findViewById<TextView>(R.id.gameErrorScreenBtn)
        // Restyles the screen button with a rounded background and replaces the listener set in
        // onCreate, so both buttons now retry.
        errorScreenButton.background = resources.getDrawable(R.drawable.rounded_corner_button, this.theme)
        errorScreenButton.setOnClickListener {
            onErrorScreenRetryClick(it)
        }

        val toolbarButton = findViewById<TextView>(R.id.gameToolbar)
        toolbarButton.setOnClickListener {
            onToolbarRetryClick(it)
        }
    }

    fun openMainGame() {
        // Calling finish first removes this screen from the back stack; startActivity still works
        // afterwards because finish does not tear down the activity immediately.
        finish()
        startActivity(MainGameActivity.createIntent(this))
    }

    /**
     * super is not called, so Back does not simply finish this screen. With CLEAR_TOP and
     * SINGLE_TOP, if the scan screen is already in the task, the activities above it are cleared
     * and the existing instance receives the intent rather than a new one being created.
     */
    override fun onBackPressed() {
        val intent = Intent(this, GameScanQRActivity::class.java)
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    private fun readErrorData(): JsonGameError? {
        // Returns null when the screen was started through createIntent or the intent has no such
        // extra.
        return intent?.getParcelableExtra(ERROR_DATA_ARG_KEY)
    }

    private fun onToolbarClick(button: View?) {
        onBackPressed()
    }

    private fun onErrorScreenButtonClick(button: View?) {
        onBackPressed()
    }

    private fun onErrorScreenRetryClick(button: View?) {
        openMainGame()
    }

    private fun onToolbarRetryClick(button: View?) {
        openMainGame()
    }
}
