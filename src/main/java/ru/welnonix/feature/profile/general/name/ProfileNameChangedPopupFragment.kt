/*
 * Shows a short-lived confirmation popup after a profile name change. Once its view exists, it
 * sends a tracking command with the displayed value text to the listener given to newInstance.
 * When the host calls setCloseTimer, an Rx timer closes the popup two seconds later on the main
 * thread, and detaching the fragment disposes that timer.
 */
package ru.welnonix.feature.profile.general.name

import analytics.screen.EventSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.navigation.SlideDownHost
import by.kirich1409.viewbindingdelegate.viewBinding
import command.ProfilePopupCommand
import command.CommandListener
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import rx.android.scheduler.MainThreadSchedulers
import ru.welnonix.R
import ru.welnonix.databinding.ProfileNameChangedPopupFragmentBinding
import ru.welnonix.feature.profile.common.popup.BasePopupFragment
import ru.welnonix.feature.profile.common.popup.ProfilePopupsActivity

class ProfileNameChangedPopupFragment : BasePopupFragment(), ProfilePopupsActivity.NameChangedPopup, SlideDownHost {
    private val binding by viewBinding(ProfileNameChangedPopupFragmentBinding::bind)

    /**
     * Assigned only by newInstance; while it is null, the safe call skips the tracking command in
     * onViewCreated.
     */
    private var commandListener: CommandListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.profile_name_changed_popup_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after inflation, so the tracked text is whatever the layout shows in
        // valueText.
        val text = binding.valueText.text.toString()
        commandListener?.runCommand(
            ProfilePopupCommand.Tracking.OpenPopupWhenShown(
                EventSource.PROFILE,
                text,
            ),
        )
    }

    private var timerDisposable: Disposable? = null

    override fun setCloseTimer() {
        // Example: a call at t=0 emits once at t=2s, and observeOn moves that emission to the main
        // thread so closePopup touches views on the UI thread.
        timerDisposable = Observable.timer(2, TimeUnit.SECONDS)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe { closePopup() }
    }

    override fun onDetach() {
        super.onDetach()
        // Disposing here stops a pending timer from calling closePopup on a fragment that is no
        // longer attached.
        timerDisposable?.dispose()
    }

    companion object {
        private val TAG: String = ProfileNameChangedPopupFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(commandListener: CommandListener): ProfileNameChangedPopupFragment =
            ProfileNameChangedPopupFragment().apply {
                this.commandListener = commandListener
            }

        @JvmStatic
        fun getTAG() = TAG
    }
}
