/*
 * A blocking screen that offers an app update through a popup the user cannot cancel. onCreate
 * reads the mandatory flag from the intent, shows the popup, and wires its buttons. Update opens
 * the store and finishes; close only finishes. On every onStop the flag goes to the presenter, and
 * back presses are ignored.
 */
package ru.welnonix.feature.common.app_version

import activity.ActivityHelper
import android.os.Bundle
import android.view.Window
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.util.StoreUtils
import screen.ScreenConfigurator
import screen.ScreenOwner

@AndroidEntryPoint(BaseActivity::class)
class AppVersionNeedUpdateActivity : Hilt_AppVersionNeedUpdateActivity(), AppVersionUpdateView, ScreenOwner {

    companion object {
        private val TAG: String = AppVersionNeedUpdateActivity::class.java.simpleName
    }

    private var mandatoryUpdate: Boolean = false

    @Inject
    lateinit var presenterProvider: PresenterProvider<AppVersionUpdatePresenter>

    @InjectPresenter
    lateinit var presenter: AppVersionUpdatePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.prepare(this)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        ScreenConfigurator.configure(this)

        setContentView(R.layout.activity_appversion_check)
        // A missing extra defaults to false, so the update is optional and the close button stays
        // visible.
        mandatoryUpdate = intent.getBooleanExtra("mandatory_update_flag", false)

        // After a configuration change the fragment manager restores the popup, but its callbacks
        // and flags reset. So they are reassigned here on whichever instance exists, and showNow
        // runs only for a new popup, which avoids a second dialog.
        val existingPopup = supportFragmentManager.findFragmentByTag(NewVersionAvailablePopup.TAG) as? NewVersionAvailablePopup
        (existingPopup ?: NewVersionAvailablePopup.newInstance()).apply {
            isCancelable = false
            showCloseButton = !mandatoryUpdate
            onUpdate = {
                StoreUtils.openStore(this@AppVersionNeedUpdateActivity)
                finish()
            }
            onClose = { finish() }
        }.also { if (existingPopup == null) it.showNow(supportFragmentManager, NewVersionAvailablePopup.TAG) }
    }

    override fun onStop() {
        super.onStop()
        presenter.applyMandatoryFlag(mandatoryUpdate)
    }

    override fun onBackPressed() {
        // Empty to disable app close on back button down
    }

    fun providePresenter(): AppVersionUpdatePresenter = presenterProvider.get()
}
