/*
 * Hosts one profile popup inside a slide-down view, using a pager whose pages come from the
 * command extra of the start intent: page 0 is the input page, page 1 the shared loader, and page
 * 2 an optional result page. Pages send ProfilePopupCommand objects to runCommand, which forwards
 * them to the presenter. The presenter then moves the pager through the LoadingView and
 * ProfilePopupsView callbacks. Every close goes through closeWithAnimation, and the slide-down
 * view's closed callback finishes the activity. The delete-card flow reports its outcome to the
 * calling fragment through setResult.
 */
package ru.welnonix.feature.profile.common.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.analytics3.AnalyticsLogger
import app.insets.ContextHolder
import app.insets.applyImeInsets
import app.insets.applyStatusBarInsets
import app.insets.applySystemBarInsets
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import command.ProfilePopupCommand
import command.ProfilePopupCommand.ChangeEmailCommand
import command.ProfilePopupCommand.ChangeNameCommand
import command.ProfilePopupCommand.DeleteCardCommand
import command.ProfilePopupCommand.Tracking
import command.CommandListener
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.common.ui.inset.makeEdgeToEdge
import ru.welnonix.common.ui.loading.ClockLoaderFragment
import ru.welnonix.common.ui.view_pager.NonSwipeableWrappingViewPager
import app.ui.binding.PagerSlideDownBinding
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.feature.profile.cards.ProfileDeleteCardPopupFragment
import ru.welnonix.feature.profile.general.email.ProfileChangeEmailPopupFragment
import ru.welnonix.feature.profile.general.email.ProfileEmailChangedPopupFragment
import ru.welnonix.feature.profile.general.name.ProfileNameChangedPopupFragment
import ru.welnonix.feature.profile.general.name.ProfileNamePopupFragment
import ru.welnonix.util.extension.slowDownPaging
import javax.inject.Provider as PresenterProvider

@AndroidEntryPoint(BaseActivity::class)
class ProfilePopupsActivity : Hilt_ProfilePopupsActivity(),
    LoadingView,
    CommandListener,
    ProfilePopupsView,
    ProfilePopupListener,
    ContextHolder {

    /**
     * Bound from the activity's content view, so it is first read only after setContentView in
     * onCreate.
     */
    private val binding by viewBinding(PagerSlideDownBinding::bind)

    /**
     * Always placed at index 1 of the page list, and isLoaderShowing, showProgress and
     * hideProgress depend on that index.
     */
    private var loaderFragment: ClockLoaderFragment = ClockLoaderFragment()
    /**
     * Filled by initPager; the page-change listener reads pages from it by position.
     */
    private var fragments: List<Fragment>? = null

    @Inject
    lateinit var presenterProvider: PresenterProvider<ProfilePopupsPresenter>

    @InjectPresenter
    lateinit var presenter: ProfilePopupsPresenter

    @Inject lateinit var analyticsCommander: AnalyticsLogger
    @Inject lateinit var messageController: MessageController

    /**
     * Written as a side effect of getPagerFragments through also.
     */
    private var command: String? = null

    /**
     * Implemented by an input page that wants focus once the pager has settled on index 0.
     */
    interface Focusable {
        fun focus()
    }

    /**
     * Implemented by a result page that is told when the pager has settled on index 2.
     */
    interface CloseTimerAware {
        fun setCloseTimer()
    }

    /** The input page of the change-name popup. */
    interface NamePopup : Focusable

    /** The input page of the change-email popup. */
    interface ChangeEmailPopup : Focusable

    /** The result page shown after the name is saved. */
    interface NameChangedPopup : CloseTimerAware

    /** The result page shown after the email is saved. */
    interface EmailChangedPopup : CloseTimerAware

    companion object {
        @JvmField
        val TAG: String = ProfilePopupsActivity::class.java.simpleName
        /**
         * Intent extra key that holds which popup to build; the value differs from the name.
         * getPagerFragments and initSlideDownView read it back.
         */
        private const val COMMAND_TYPE = "COMMAND_EMAIL"

        private const val COMMAND_TYPE_NAME = "COMMAND_TYPE_NAME"
        private const val COMMAND_TYPE_EMAIL = "COMMAND_TYPE_EMAIL"
        private const val COMMAND_TYPE_DELETE_CARD = "COMMAND_TYPE_DELETE_CARD"
        private const val CARD_COMMAND_BUNDLE = "CARD_COMMAND_BUNDLE"

        /**
         * Result code sent by cancelWithError, separate from RESULT_OK (-1) and RESULT_CANCELED
         * (0).
         */
        const val CANCELED_WITH_ERROR_CODE = 400
        /**
         * Extra key that carries the deleted card's unique code in the RESULT_OK data.
         */
        const val DELETE_CARD_EXTRA_UNIQUE_CODE = "DELETE_CARD_EXTRA_UNIQUE_CODE"

        fun startNameChange(context: Context, name: String) {
            val intent = Intent(context, ProfilePopupsActivity::class.java)
            intent.putExtra(COMMAND_TYPE, COMMAND_TYPE_NAME)
            // getPagerFragments reads the same "NAME_ID" literal, so the two keys must change
            // together.
            intent.putExtra("NAME_ID", name)
            context.startActivity(intent)
        }

        fun startEmailChange(context: Context, email: String?) {
            val intent = Intent(context, ProfilePopupsActivity::class.java)
            intent.putExtra(COMMAND_TYPE, COMMAND_TYPE_EMAIL)
            // A null email is read back as "", and that empty value turns on the flag passed to
            // ProfileEmailChangedPopupFragment.
            intent.putExtra("EMAIL_ID", email)
            context.startActivity(intent)
        }

        /**
         * Sends the result to this fragment's onActivityResult with requestCode, and the bundle
         * goes unchanged to ProfileDeleteCardPopupFragment.
         */
        fun startDeleteCardForResult(fragment: Fragment, bundle: Bundle, requestCode: Int) {
            val intent = Intent(fragment.requireContext(), ProfilePopupsActivity::class.java)
            intent.putExtra(COMMAND_TYPE, COMMAND_TYPE_DELETE_CARD)
            intent.putExtra(CARD_COMMAND_BUNDLE, bundle)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The slide-down view is padded for status and system bars, and the frame layout for the IME
     * so the input area sits above the keyboard.
     */
    private fun applyInsets() {
        binding.slideDownView.apply {
            applyInsetPadding {
                applyStatusBarInsets()
                applySystemBarInsets()
            }
        }
        binding.frameLayout.apply {
            applyInsetPadding {
                applyImeInsets()
            }
        }
    }

    /**
     * Builds the page list by command type. Name or email gives three pages, for example [input,
     * loader, result], and delete-card gives two, [delete, loader]. A missing or unknown type
     * leaves leftItem null, and the !! below then throws.
     */
    private fun getPagerFragments(): List<Fragment> {
        var details: BasePopupFragment? = null
        val leftItem = when (intent.extras?.getString(COMMAND_TYPE).also { command = it }) {
            COMMAND_TYPE_NAME -> {
                val nameId = intent.extras?.getString("NAME_ID") ?: ""
                details = ProfileNameChangedPopupFragment.newInstance(this)
                ProfileNamePopupFragment.newInstance(nameId, this)
            }

            COMMAND_TYPE_EMAIL -> {
                val emailId = intent.extras?.getString("EMAIL_ID") ?: ""
                details = ProfileEmailChangedPopupFragment.newInstance(emailId.isEmpty(), this)
                ProfileChangeEmailPopupFragment.newInstance(emailId, this)
            }

            COMMAND_TYPE_DELETE_CARD -> {
                // Both !! throw if the bundle is absent; startDeleteCardForResult always puts it.
                val bundle = intent.extras!!.getBundle(CARD_COMMAND_BUNDLE)!!
                ProfileDeleteCardPopupFragment.newInstance(bundle, this)
            }

            else -> null
        }

        // Delete-card has no result page, so showResult later sees a count of 2 and closes instead
        // of paging.
        if (details == null) {
            return listOf(leftItem!!, loaderFragment)
        }
        return listOf(leftItem!!, loaderFragment, details)
    }

    private fun initPager(): NonSwipeableWrappingViewPager {
        fragments = getPagerFragments()
        val pager = binding.pager
        val adapter = ProfilePopupsPagerAdapter(supportFragmentManager, fragments!!)
        pager.adapter = adapter
        pager.slowDownPaging(LinearInterpolator())

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Once a page has settled, focus the input page or start the result page's close timer.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // An offset of 0 means the page at position is fully in view, so nothing runs
                // while the pager is between pages.
                if (positionOffset != 0f) return

                when (position) {
                    0 -> (fragments?.get(0) as? Focusable)?.focus()
                    // Position 2 exists only in three-page lists, so this index is never reached
                    // for delete-card.
                    2 -> (fragments?.get(2) as? CloseTimerAware)?.setCloseTimer()
                }
            }

            override fun onPageScrollStateChanged(value: Int) {}

            override fun onPageSelected(value: Int) {}
        })

        return pager
    }

    private fun initSlideDownView() {
        binding.slideDownView.listener = object : NewSlideDownView.OnClosedListener {
            // Every closeWithAnimation call ends here, so the activity finishes only after the
            // closing animation.
            override fun onClosed() = finish()
        }

        val command = intent?.extras?.getString(COMMAND_TYPE)
        if (command == COMMAND_TYPE_DELETE_CARD) {
            // Only the delete-card popup animates on open.
            binding.slideDownView.animateOnOpen = true
        }
    }

    private val isLoaderShowing: Boolean
        get() = binding.pager.currentItem == 1

    private fun showFirstScreen() {
        binding.pager.currentItem = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_popups)
        // setContentView must come first because initPager and the later steps read views through
        // binding.
        initPager()
        initSlideDownView()
        makeEdgeToEdge()
        applyInsets()
    }

    override fun onBackPressed() {
        // Back does nothing while the loader page is current; otherwise it closes with the
        // animation rather than finishing at once.
        if (isLoaderShowing) {
            return
        }
        binding.slideDownView.closeWithAnimation()
    }

    @ProvidePresenter
    fun providePresenter(): ProfilePopupsPresenter {
        return presenterProvider.get() as ProfilePopupsPresenter
    }

    override fun runCommand(command: ProfilePopupCommand) {
        when (command) {
            is ChangeNameCommand -> presenter.changeName(command.name)
            is ChangeEmailCommand -> presenter.changeEmail(command.email)
            is DeleteCardCommand -> presenter.deleteCard(command.uniqueCode)
            is Tracking.TrackEvent -> presenter.logOpenPopupEvent(command.popupName, command.source)
            is Tracking.OpenPopupWhenShown -> {
                // Logging happens only when the result page is current, and pages 0 and 1 ignore
                // the event.
                when (binding.pager.currentItem) {
                    0, 1 -> { }
                    2 -> presenter.logOpenPopupEvent(command.popupName, command.source)
                }
            }
        }
    }

    override fun showErrorMessage(message: Message) {
        // Returns to the input page before showing the error, so the user leaves the loader and
        // sees the form again.
        showFirstScreen()
        messageController.showError(message)
    }

    override fun showInfoMessage(message: Message) {
        messageController.showInfo(message)
    }

    override fun showProgress() {
        binding.pager.currentItem = 1
    }

    override fun hideProgress() {
        binding.pager.currentItem = 0
    }

    override fun showResult() {
        // A count above 2 means a result page exists. The page change is posted, so it runs after
        // this call returns.
        val count = binding.pager.adapter?.count ?: 0
        if (count > 2) {
            binding.pager.post { binding.pager.currentItem = 2 }
        } else {
            binding.slideDownView.closeWithAnimation()
        }
    }

    override fun showCardDeleted(uniqueCode: String) {
        val intent = Intent()
        intent.putExtra(DELETE_CARD_EXTRA_UNIQUE_CODE, uniqueCode)
        // The caller gets RESULT_OK with the card's unique code once this activity finishes after
        // the animation.
        setResult(Activity.RESULT_OK, intent)
        binding.slideDownView.closeWithAnimation()
    }

    override fun cancelWithError() {
        // No data intent is attached; the caller tells this case apart by the custom result code
        // alone.
        setResult(CANCELED_WITH_ERROR_CODE)
        binding.slideDownView.closeWithAnimation()
    }

    /**
     * Reached from BasePopupFragment.closePopup through ProfilePopupListener.
     */
    override fun closeProfilePopupFragment() {
        binding.slideDownView.closeWithAnimation()
    }
}
