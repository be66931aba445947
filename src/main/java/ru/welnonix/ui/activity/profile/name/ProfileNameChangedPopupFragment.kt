/*
 * Shows a popup that closes itself: once the host calls onShown, a two-second RxJava timer calls
 * closePopup on the main thread. The subscription is kept so that onDetach can cancel it.
 */
package ru.welnonix.ui.activity.profile.name

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.welnonix.R
import ru.welnonix.ui.activity.profile.ProfilePopupFragment
import ru.welnonix.ui.activity.profile.ProfilePopupsActivity

class ProfileNameChangedPopupFragment: ProfilePopupFragment(), ProfilePopupsActivity.AutoClosingPopup {

    private var timerSubscription: Disposable? = null

    // Closes the popup after two seconds.
    override fun onShown() {
        timerSubscription = Observable.timer(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                closePopup()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.profile_name_changed_layout, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Disposing cancels a timer that has not fired yet, so closePopup does not run after the
        // fragment has left its host; the field is null if onShown never ran.
        timerSubscription?.dispose()
    }
}
