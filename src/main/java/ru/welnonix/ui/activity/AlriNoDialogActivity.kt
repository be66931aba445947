/*
 * Dialog-style screen whose text is driven by two view callbacks. updateDialogState picks the
 * title and message strings, and it hides the time line when the cause is unavailable servers.
 * showTechWorkInfo fills that time line from a JsonTechWork's start and end dates. onCreate hands
 * the IS_SERVER_UNAVAILABLE extra to the presenter and the resume and pause events are forwarded
 * to it. closeDialog finishes only this activity, whereas Back finishes the whole affinity, and a
 * shared VisibilityManager flag stays set while the screen is started.
 */
package ru.welnonix.ui.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.widget.TextView
import butterknife.ButterKnife
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.extension.setVisible
import ru.welnonix.common.ui.error.ErrorViewer
import ru.welnonix.model.api.api_impl.json_model.JsonTechWork
import ru.welnonix.mvp.presenter.AlriNoPresenter
import ru.welnonix.mvp.view.AlriNoView
import ru.welnonix.ui.activity.base.BaseActivity2
import ru.welnonix.util.AnalyticsUtil
import ru.welnonix.util.DateUtil
import keyboard.KeyboardUtils
import ru.welnonix.util.Logger2
import ru.welnonix.util.ViewUtil
import ru.welnonix.util.lifecycle_observers.VisibilityManager

class AlriNoDialogActivity : BaseActivity2(), AlriNoView {

    @InjectPresenter
    lateinit var presenter: AlriNoPresenter

    private var errorViewer: ErrorViewer? = null

    /**
     * Back ends this activity together with every activity below it in the task that shares its
     * affinity, unlike closeDialog, which finishes only this one; analytics screen state is
     * restored first.
     */
    private fun closeDialogOnBackPressed() {
        AnalyticsUtil.restoreScreenState()
        finishAffinity()
    }

    /**
     * Fills the two %s placeholders of message with the start and end times, in that order, and
     * enlarges each time by SPAN_PROPORTION; a null message throws on the !! below.
     */
    private fun setFormattedMessage(message: String?, timeFromString: String, timeToString: String) {
        val formatted = String.format(message!!, timeFromString, timeToString)
        val timeFromStartIndex = formatted.indexOf(timeFromString)
        // lastIndexOf keeps the spans apart when both times format identically: "from %s to %s"
        // with 10:00 twice gives "from 10:00 to 10:00", so the first span covers 5..10 and the
        // second 14..19.
        val timeToStartIndex = formatted.lastIndexOf(timeToString)
        val builder = SpannableString(formatted)
        // A time missing from the formatted text, for example when the template has fewer
        // placeholders, is logged and left unstyled instead of failing.
        if (timeFromStartIndex != -1) {
            builder.setSpan(RelativeSizeSpan(SPAN_PROPORTION), timeFromStartIndex, timeFromStartIndex + timeFromString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            Logger2.logError(TAG, "timeFromStartIndex == -1")
        }
        if (timeToStartIndex != -1) {
            builder.setSpan(RelativeSizeSpan(SPAN_PROPORTION), timeToStartIndex, timeToStartIndex + timeToString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            Logger2.logError(TAG, "timeToStartIndex == -1")
        }
        findViewById<TextView>(R.id.alriNoTextTime).text = builder
    }

    override fun closeDialog() {
        finish()
    }

    /**
     * Every finish, including the one from closeDialog, plays the same pending transition pair
     * that onCreate sets.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.delayed_animation, R.anim.alpha_out)
    }

    override fun onBackPressed() {
        closeDialogOnBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.delayed_animation, R.anim.alpha_out)
        super.onCreate(savedInstanceState)
        Logger2.log(TAG, "onCreate")
        errorViewer = ErrorViewer(this)
        ViewUtil.setStatusBarColor(this, R.color.colorTransparent)
        initAlriNoDialog()
        // Touches outside the dialog window don't close it, so it stays until Back or closeDialog.
        setFinishOnTouchOutside(false)
        setContentView(R.layout.fragment_alrino)
        unbinder = ButterKnife.bind(this)
        setFullSizes()
        // A missing extra is read as false.
        presenter.setByUnavailableServers(intent.getBooleanExtra(IS_SERVER_UNAVAILABLE, false))
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        KeyboardUtils.hideKeyboard(this)
        presenter.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Set here and cleared in onStop, so the flag is true exactly while this screen is
        // started.
        VisibilityManager.getInstance().isSuppressed = true
    }

    override fun onStop() {
        super.onStop()
        VisibilityManager.getInstance().isSuppressed = false
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        // Errors are not displayed on this screen
    }

    override fun showTechWorkInfo(techWork: JsonTechWork) {
        val timeFromString = DateUtil.formatDate(techWork.timeFrom)
        val timeToString = DateUtil.formatDate(techWork.timeTo)
        Logger2.log(TAG, "show TechWork from $timeFromString to $timeToString")
        val message = techWork.getMessage()
        // Without a formatted message the raw text is shown as is, and the formatted dates are
        // only logged.
        if (!techWork.hasFormattedMessage()) {
            val alriNoTextTime = findViewById<TextView>(R.id.alriNoTextTime)
            alriNoTextTime.text = message
        } else {
            setFormattedMessage(message, timeFromString, timeToString)
        }
    }

    override fun updateDialogState(isByUnavailableServers: Boolean) {
        // The time line is hidden for unavailable servers and shown otherwise; the ?. calls skip
        // views absent from the layout.
        findViewById<TextView>(R.id.alriNoTextTime)?.setVisible(!isByUnavailableServers)
        when(isByUnavailableServers) {
            false -> {
                findViewById<TextView>(R.id.alriNoTextTitle)?.text = getString(R.string.alrino_1_title_technical_works)
                findViewById<TextView>(R.id.alriNoTextMessage)?.text = getString(R.string.alrino_2_technical_works_message)
            }
            true -> {
                findViewById<TextView>(R.id.alriNoTextTitle)?.text = getString(R.string.alrino_1_title)
                findViewById<TextView>(R.id.alriNoTextMessage)?.text = getString(R.string.alrino_2_message)

            }
        }

    }

    companion object {

        private val TAG = AlriNoDialogActivity::class.java.simpleName

        /**
         * Scale applied to both time spans: 1.5 times the surrounding text size.
         */
        const val SPAN_PROPORTION = 1.5f

        /**
         * Intent extra key, read as a boolean in onCreate.
         */
        @JvmStatic
        val IS_SERVER_UNAVAILABLE = "IS_SERVER_UNAVAILABLE"
    }

}
