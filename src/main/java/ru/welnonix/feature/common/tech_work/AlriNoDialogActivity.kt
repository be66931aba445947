/*
 * Shows a full-screen overlay with fade animations, either announcing technical work or saying
 * servers are unavailable, as the Moxy view of AlriNoPresenter. onCreate sets up the window, then
 * passes the IS_SERVER_UNAVAILABLE extra to the presenter. The presenter then calls back
 * updateDialogState, showTechWork or closeDialog.
 */
package ru.welnonix.feature.common.tech_work

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.ViewGroup
import android.view.Window

import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import by.kirich1409.viewbindingdelegate.viewBinding

import keyboard.KeyboardUtils
import javax.inject.Provider as PresenterProvider

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.welnonix.R
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.databinding.ActivityAlriNoDialogBinding
import ru.welnonix.domain.model.alrino.AlriNo
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.util.DateUtil

import app.alrino.formatMessage
import app.alrino.hasTimePlaceholders

@AndroidEntryPoint(BaseActivity::class)
class AlriNoDialogActivity : Hilt_AlriNoDialogActivity(), AlriNoView {

    @Inject
    lateinit var presenterProvider: PresenterProvider<AlriNoPresenter>

    @InjectPresenter
    lateinit var presenter: AlriNoPresenter

    private val binding: ActivityAlriNoDialogBinding by viewBinding(ActivityAlriNoDialogBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the opening uses the fade pair; closeDialog uses the same
        // pair on exit.
        overridePendingTransition(R.anim.alpha_on_enter, R.anim.alpha_off_exit)
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.black_60_transparent)
        initAlriNoDialog()
        setFinishOnTouchOutside(false)
        setContentView(R.layout.alrino_dialog_triple_text_row_layout)
        setFullSizes()
        registerOnBackPressedCallback()
        // A missing extra reads as false. showCurrentTechWork reads this flag when a view
        // attaches, so the flag only has an effect if it is set before then.
        presenter.setUnavailableServers(intent.getBooleanExtra(IS_SERVER_UNAVAILABLE, false))
    }

    private fun initAlriNoDialog() {
        window.setBackgroundDrawable(
            ColorDrawable(
                ResourcesCompat.getColor(
                    resources,
                    R.color.black_60_transparent,
                    theme
                )
            )
        )
        // Must run before setContentView, or Android throws, so initAlriNoDialog is called
        // before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    private fun registerOnBackPressedCallback() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // finishAffinity also closes the activities below this one in the task that
                    // share its affinity, so back leaves that stack instead of showing the screen
                    // under the dialog.
                    currentFragmentTagCache.clear()
                    finishAffinity()
                }
            }
        )
    }

    override fun onPause() {
        super.onPause()
        // Disposes the one-minute remote logging timer; only attachView starts it again.
        presenter.stopRefresh()
    }

    override fun onResume() {
        super.onResume()
        KeyboardUtils.hideKeyboard(this)
    }

    /**
     * true hides the time row and uses the server-unavailable wording for both texts; false keeps
     * the time row for scheduled tech work.
     */
    override fun updateDialogState(isByUnavailableServers: Boolean) {
        binding.alriNoTextTime.isVisible = !isByUnavailableServers
        binding.textThree.text = getString(when {
            isByUnavailableServers -> R.string.tech_works_service_updates_text
            else -> R.string.tech_works_updates_text
        })
        binding.textOne.text = getString(when {
            isByUnavailableServers -> R.string.alrino_description_by_restaurants_unavailable
            else -> R.string.alrino_description
        })
    }

    override fun showTechWork(techWork: AlriNo) {
        val timeFromString = DateUtil.getSymbolSeparatedTimeString(techWork.timeFrom, ":")
        val timeToString = DateUtil.getSymbolSeparatedTimeString(techWork.timeTo, ":")
        Logger.d("show TechWork from $timeFromString to $timeToString")
        // When hasTimePlaceholders is true, the message is a format pattern that takes the start
        // time and then the end time; otherwise it is shown unchanged.
        val message = formatMessage(techWork)

        if (hasTimePlaceholders(techWork)) {
            setFormattedMessage(message, timeFromString, timeToString)
        } else {
            binding.alriNoTextTime.text = message
        }
    }

    private fun setFormattedMessage(message: String, timeFromString: String, timeToString: String) {
        val formattedMessage = String.format(message, timeFromString, timeToString)

        // The end time is searched from the back so that equal times such as 10:00 to 10:00 get
        // spans on different occurrences. For example, "from %s to %s" with 09:00 and 11:30 gives
        // "from 09:00 to 11:30", with spans over indices 5..10 and 14..19.
        val timeFromStartIndex = formattedMessage.indexOf(timeFromString)
        val timeToStartIndex = formattedMessage.lastIndexOf(timeToString)
        val spannableString = SpannableString(formattedMessage)
        // If a time is not in the formatted text, the index is -1; that span is skipped and logged
        // instead of calling setSpan out of range.
        if (timeFromStartIndex != -1)
            spannableString.setSpan(
                RelativeSizeSpan(SPAN_PROPORTION), timeFromStartIndex,
                timeFromStartIndex + timeFromString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ) else {
            Logger.d("timeFromStartIndex == -1")
        }
        if (timeToStartIndex != -1) spannableString.setSpan(
            RelativeSizeSpan(SPAN_PROPORTION), timeToStartIndex,
            timeToStartIndex + timeToString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ) else {
            Logger.d("timeToStartIndex == -1")
        }
        binding.alriNoTextTime.text = spannableString
    }

    override fun closeDialog() {
        finish()
        // Called after finish so the fade pair applies to this dialog's closing transition.
        overridePendingTransition(R.anim.alpha_on_enter, R.anim.alpha_off_exit)
    }

    private fun setFullSizes() {
        // Done after setContentView so the window and its translucent background cover the whole
        // screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Moxy reaches this through AlriNoDialogActivityPresentersBinder, so the presenter comes from
     * the Hilt provider.
     */
    @ProvidePresenter
    fun providePresenter(): AlriNoPresenter = presenterProvider.get()

    companion object {
        // Times inside the message are drawn at 1.5 times the text size.
        const val SPAN_PROPORTION = 1.5f

        @JvmStatic
        val IS_SERVER_UNAVAILABLE = "IS_SERVER_UNAVAILABLE"
    }
}
