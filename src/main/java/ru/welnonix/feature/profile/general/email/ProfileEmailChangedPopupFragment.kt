/*
 * Shows a short confirmation popup after an email was added or removed, choosing its title and
 * message by a boolean argument. On view creation it fills both texts and reports the message
 * through the CommandListener for analytics. setCloseTimer starts a two-second RxJava timer that
 * calls closePopup on the main thread. onDetach disposes that timer, so a pending close does not
 * run after the fragment leaves its host.
 */
package ru.welnonix.feature.profile.general.email

import analytics.screen.EventSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding
import command.ProfilePopupCommand
import command.CommandListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.navigation.SlideDownHost
import ru.welnonix.R
import ru.welnonix.databinding.ProfileEmailChangedPopupFragmentBinding
import ru.welnonix.feature.profile.common.popup.BasePopupFragment
import ru.welnonix.feature.profile.common.popup.ProfilePopupsActivity

class ProfileEmailChangedPopupFragment : BasePopupFragment(), SlideDownHost,
    ProfilePopupsActivity.EmailChangedPopup {

    /**
     * Set only by newInstance; a fragment recreated by the system has no listener here, and the
     * null-safe call in onViewCreated then sends nothing.
     */
    private var commandListener: CommandListener? = null

    /**
     * Holds the pending auto-close subscription so that onDetach can cancel it.
     */
    private var timerDisposable: Disposable? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Drops any binding cached from an earlier view, so the binding property binds to the
        // newly inflated layout.
        bindingProperty.clear()
        return inflater.inflate(R.layout.profile_email_changed_popup_fragment, container, false)
    }

    companion object {
        @JvmStatic
        val TAG: String = ProfileEmailChangedPopupFragment::class.java.simpleName

        const val EMAIL_ADD = "EMAIL_ADD"

        /**
         * Passing true selects the add texts and false the delete texts; the flag goes into
         * arguments so it survives recreation.
         */
        fun newInstance(emailAdded: Boolean, commandListener: CommandListener) =
            ProfileEmailChangedPopupFragment().apply {
                this@apply.commandListener = commandListener

                arguments = bundleOf(
                    EMAIL_ADD to emailAdded
                )

            }
    }

    private val bindingProperty: ViewBindingProperty<ProfileEmailChangedPopupFragment, ProfileEmailChangedPopupFragmentBinding> =
        viewBinding(ProfileEmailChangedPopupFragmentBinding::bind)

    private val binding by bindingProperty

    override fun onDetach() {
        super.onDetach()
        timerDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, it reads as false and the popup shows the deletion texts.
        val email = arguments?.getBoolean(EMAIL_ADD) ?: false
        val infoText = if (email) {
            getString(R.string.profile_add_email_success)
        } else {
            getString(R.string.profile_delete_email_success)
        }
        val titleText = if (email) {
            getString(R.string.profile_add_email_success_title)
        } else {
            getString(R.string.profile_delete_email_success_title)
        }

        binding.valueText.text = infoText
        binding.titleText.text = titleText

        // The tracking event carries the same message text the popup displays.
        commandListener?.runCommand(ProfilePopupCommand.Tracking.OpenPopupWhenShown(EventSource.PROFILE, infoText))
    }

    override fun setCloseTimer() {
        // Emits once after 2 seconds; observeOn moves the emission to the main thread so that
        // closePopup runs on the UI thread.
        timerDisposable = Observable.timer(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                closePopup()
            }
    }
}
