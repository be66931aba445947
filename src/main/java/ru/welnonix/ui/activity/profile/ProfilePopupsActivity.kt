/*
 * Shows one profile edit flow as pages of a ViewPager inside a slide-down container that finishes
 * the activity when it closes. Each companion starter stores a command type, and that type picks
 * the pages: an input popup, the shared loader, and a result popup for the email and name flows
 * only. An input popup sends a ProfileCommand to runCommand, which forwards it to the presenter.
 * The presenter then moves the pager through showProgress, showError, showResult or
 * showCardDeleted.
 */
package ru.welnonix.ui.activity.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import kotlinx.android.synthetic.main.activity_profile_popups.*
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.util.extension.slowDownPaging as setScrollInterpolator
import ru.welnonix.mvp.presenter.profile.ProfilePopupsPresenter
import ru.welnonix.mvp.view.ChallengeCompleteView
import ru.welnonix.mvp.view.profile.ProfilePopupsView
import ru.welnonix.ui.activity.base.BaseActivity
import ru.welnonix.ui.activity.base.ProgressView
import ru.welnonix.feature.profile.common.popup.ProfilePopupsPagerAdapter
import ru.welnonix.ui.activity.profile.cards.ProfileDeleteCardPopupFragment
import ru.welnonix.ui.activity.profile.email.ProfileAddEmailPopupFragment
import ru.welnonix.ui.activity.profile.email.ProfileChangeEmailPopupFragment
import ru.welnonix.ui.activity.profile.email.ProfileEmailChangedPopupFragment
import ru.welnonix.ui.activity.profile.name.ProfileNameChangedPopupFragment
import ru.welnonix.ui.activity.profile.name.ProfileNamePopupFragment
import ru.welnonix.common.ui.loading.ClockLoaderFragment
import ru.welnonix.util.ToastUtils
import ru.welnonix.feature.base.NewSlideDownView

class ProfilePopupsActivity : BaseActivity(), ChallengeCompleteView, CardActionListener, ProfilePopupsView, ProgressView {

    companion object {
        const val DELETE_CARD_EXTRA_ID = "DELETE_CARD_EXTRA_ID"
        /**
         * Extras key under which all three starters store the command type; getPagerFragments and
         * initSlideDownView read it back.
         */
        private const val COMMAND_TYPE = "COMMAND_EMAIL"
        private const val CARD_COMMAND_BUNDLE = "CARD_COMMAND_BUNDLE"

        private const val COMMAND_TYPE_EMAIL = "COMMAND_TYPE_EMAIL"
        private const val COMMAND_TYPE_NAME = "COMMAND_TYPE_NAME"
        private const val COMMAND_TYPE_DELETE_CARD = "COMMAND_TYPE_DELETE_CARD"
        @JvmField
        val TAG: String = ProfilePopupsActivity::class.java.simpleName

        /**
         * Started for a result so the calling fragment can get the deleted card id back under
         * DELETE_CARD_EXTRA_ID; the bundle goes unchanged to ProfileDeleteCardPopupFragment.
         */
        fun startForCardDelete(fragment: Fragment, bundle: Bundle, requestCode: Int) {
            val intent = Intent(fragment.requireContext(), ProfilePopupsActivity::class.java).apply {
                putExtra(COMMAND_TYPE, COMMAND_TYPE_DELETE_CARD)
                putExtra(CARD_COMMAND_BUNDLE, bundle)
            }
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * A null or empty email later selects the add-email popup instead of the change-email one.
         */
        fun startForEmailChange(context: Context, email: String?) {
            val intent = Intent(context, ProfilePopupsActivity::class.java).apply {
                putExtra(COMMAND_TYPE, COMMAND_TYPE_EMAIL)
                putExtra("EMAIL_ID", email)
            }
            context.startActivity(intent)
        }

        fun startForNameChange(context: Context, name: String) {
            val intent = Intent(context, ProfilePopupsActivity::class.java).apply {
                putExtra(COMMAND_TYPE, COMMAND_TYPE_NAME)
                putExtra("NAME_ID", name)
            }
            context.startActivity(intent)
        }
    }

    /**
     * A page-2 fragment implementing this is told when the pager comes to rest on it.
     */
    interface AutoClosingPopup {
        fun onShown()
    }

    /**
     * A page-0 fragment implementing this is asked to take focus whenever the pager rests on the
     * first page.
     */
    interface FocusablePopup {
        fun focus()
    }

    @InjectPresenter
    lateinit var presenter: ProfilePopupsPresenter

    /**
     * Filled by initPager in onCreate; the page listener reads it by index.
     */
    private var fragments: List<Fragment>? = null

    // Pages: 0 - input popup, 1 - loader, 2 - optional result popup
    private fun getPagerFragments(): List<Fragment> {
        // Expects one of the three command types; with any other value firstFragment stays null
        // and the !! below throws.
        val command = intent.extras?.getString(COMMAND_TYPE)
        var firstFragment: ProfilePopupFragment? = null
        var secondFragment: Fragment? = null
        when (command) {
            COMMAND_TYPE_EMAIL -> {
                val email: String? = intent.extras?.getString("EMAIL_ID")
                // For example, an email of "" gives the add popup and
                // ProfileEmailChangedPopupFragment.newInstance(true).
                firstFragment = if (email.isNullOrEmpty()) {
                    ProfileAddEmailPopupFragment.newInstance(this)
                } else {
                    ProfileChangeEmailPopupFragment.newInstance(email, this)
                }
                secondFragment = ProfileEmailChangedPopupFragment.newInstance(email.isNullOrEmpty())
            }
            COMMAND_TYPE_NAME -> {
                val name: String? = intent.extras?.getString("NAME_ID")
                firstFragment = ProfileNamePopupFragment.newInstance(name ?: "", this)
                secondFragment = ProfileNameChangedPopupFragment()
            }
            COMMAND_TYPE_DELETE_CARD -> {
                // Card deletion has no result page, so its list holds only two fragments.
                val bundle = intent.extras!!.getBundle(CARD_COMMAND_BUNDLE)!!
                firstFragment = ProfileDeleteCardPopupFragment.newInstance(bundle, this)
            }
        }
        // loaderFragment is declared further down but set during construction, before onCreate
        // calls this, so it is already non-null here.
        return if (secondFragment == null) {
            listOf(firstFragment!!, loaderFragment)
        } else {
            listOf(firstFragment!!, loaderFragment, secondFragment)
        }
    }

    private val loaderFragment = ClockLoaderFragment()

    private fun initPager() {
        fragments = getPagerFragments()
        pager.adapter = ProfilePopupsPagerAdapter(supportFragmentManager, fragments!!)
        pager.setScrollInterpolator(LinearInterpolator())
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // A zero offset means the pager rests exactly on position, not mid-swipe, so focus
                // and onShown fire only on a settled page.
                if (positionOffset == 0f) {
                    if (position == 0) (fragments?.get(0) as? FocusablePopup)?.focus()
                    else if (position == 2) (fragments?.get(2) as? AutoClosingPopup)?.onShown()
                }
            }
            override fun onPageSelected(position: Int) {}
        })
    }

    private fun initSlideDownView() {
        slideDownView.listener = object : NewSlideDownView.OnClosedListener {
            override fun onClosed() {
                finish()
            }
        }

        // Only the card-delete flow animates the container on open.
        val command = intent?.extras?.getString(COMMAND_TYPE)
        if (command == COMMAND_TYPE_DELETE_CARD) {
            slideDownView.animateOnOpen = true
        }
    }

    /**
     * Back presses are ignored while the loader page is current, so the user stays on it until the
     * presenter reports a result or error.
     */
    private fun isLoaderShowing() = pager.currentItem == 1

    private fun showFirstScreen() {
        pager.currentItem = 0
    }

    override fun closeProfilePopupFragment() {
        slideDownView.closeWithAnimation()
    }

    override fun onBackPressed() {
        if(isLoaderShowing()) return
        slideDownView.closeWithAnimation()
    }

    /**
     * The layout must be set first because initPager and initSlideDownView reach pager and
     * slideDownView through the synthetic view accessors.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_popups)
        initPager()
        initSlideDownView()
    }

    /**
     * ChangeEmail and ChangeEmailQuietly differ only in the boolean passed to changeEmail.
     */
    override fun runCommand(command: ProfileCommand) {
        when (command) {
            is ProfileCommand.ChangeName -> presenter.changeName(command.value)
            is ProfileCommand.ChangeEmail -> presenter.changeEmail(command.value, true)
            is ProfileCommand.ChangeEmailQuietly -> presenter.changeEmail(command.value, false)
            is ProfileCommand.DeleteCardCommand -> presenter.deleteCard(command.value)
        }
    }

    /**
     * The activity finishes only after the close animation, when the slide-down listener receives
     * onClosed.
     */
    override fun showCardDeleted(cardId: Long) {
        val resultIntent = Intent()
        resultIntent.putExtra(DELETE_CARD_EXTRA_ID, cardId)
        setResult(Activity.RESULT_OK, resultIntent)
        slideDownView.closeWithAnimation()
    }

    /**
     * The callback is not invoked; the toast shows the message and the pager returns to the input
     * page for another attempt.
     */
    override fun showError(message: String, callback: (() -> Unit)?) {
        ToastUtils.showErrorToast(this, message)
        showFirstScreen()
    }

    override fun showProgress() {
        pager.currentItem = 1
    }

    override fun showResult() {
        // More than two pages means a result popup exists; the card-delete flow has two, so it
        // closes instead.
        if ((pager.adapter?.count ?: 0) > 2) pager.currentItem = 2
        else slideDownView.closeWithAnimation()
    }

    /**
     * The loader page is left through showError or showResult, so nothing is needed here.
     */
    override fun hideProgress() {}
}
