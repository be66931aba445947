/*
 * Shows a confirmation popup after an email was added or changed, choosing its title and message
 * from the EMAIL_ADD argument. When the host reports it as shown, an Rx timer closes the popup
 * after two seconds. The timer is kept in closeTimer and disposed on detach, so no close is
 * attempted after the fragment leaves its host.
 */
package ru.welnonix.ui.activity.profile.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_popup_email_changed.*

import ru.welnonix.R
import ru.welnonix.ui.activity.profile.ProfilePopupFragment
import ru.welnonix.ui.activity.profile.ProfilePopupsActivity.AutoClosingPopup

class ProfileEmailChangedPopupFragment : ProfilePopupFragment(), AutoClosingPopup {

    private var closeTimer: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_popup_email_changed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to false, which selects the change texts.
        val add = arguments?.getBoolean(EMAIL_ADD) ?: false
        title.text = getString(if (add) R.string.res_profile_email_add else R.string.res_profile_email_change)
        emailChangedText.text = getString(if (add) R.string.res_profile_email_added else R.string.res_profile_email_changed)
    }

    override fun onShown() {
        // The timer result is observed on the Android main thread, so closePopup runs there.
        closeTimer = Observable.timer(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { closePopup() }
    }

    override fun onDetach() {
        super.onDetach()
        // Null if onShown was never called; disposing cancels a close that has not fired yet.
        closeTimer?.dispose()
    }

    companion object {
        private const val EMAIL_ADD = "EMAIL_ADD"

        @JvmStatic
        val TAG: String = ProfileEmailChangedPopupFragment::class.java.simpleName

        /**
         * The flag is the only argument; true picks the add texts, false the change texts.
         */
        fun newInstance(emailAdd: Boolean): ProfileEmailChangedPopupFragment {
            val fragment = ProfileEmailChangedPopupFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EMAIL_ADD, emailAdd)
                }
            }
            return fragment
        }
    }
}
