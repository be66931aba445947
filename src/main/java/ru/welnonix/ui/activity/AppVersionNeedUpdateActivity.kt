/*
 * Shows a full-screen, non-cancellable prompt to update the app, either mandatory or optional
 * depending on an intent extra. onCreate switches the window to full screen, remembers the earlier
 * system UI flags, and picks one of two dialogs. onStop puts those flags back and tells the
 * presenter the screen is closing. Back presses are ignored, so the dialog buttons are the only
 * way out.
 */
package ru.welnonix.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import butterknife.ButterKnife
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.mvp.presenter.AppVersionUpdatePresenter
import ru.welnonix.mvp.view.AppVersionNeedUpdateView
import ru.welnonix.ui.activity.base.BaseActivity
import ru.welnonix.util.BroadcastUtil
import keyboard.KeyboardUtils
import ru.welnonix.util.Logger2
import ru.welnonix.util.TextUtil
import ru.welnonix.util.view.ViewMessages

class AppVersionNeedUpdateActivity : BaseActivity(), AppVersionNeedUpdateView {

    /**
     * Holds the system UI flags read before going full screen, so that onStop can restore them.
     */
    private var savedSystemUiVisibility = 0

    @InjectPresenter
    lateinit var presenter: AppVersionUpdatePresenter

    /**
     * In the mandatory case the positive button opens the store listing, while the negative button
     * exits the whole app rather than just this screen.
     */
    private fun showMustUpdateDialog() {
        Logger2.debug(TAG, "showMustUpdateDialog")
        ViewMessages.dialogBuilder(this).apply {
            setMessage(getString(R.string.update_need_version))
            setButtonText(getString(R.string.button_continue))
            setPositiveListener { _: DialogInterface?, _: Int -> TextUtil.openAppInStore(this@AppVersionNeedUpdateActivity) }
            setNegativeListener { _: DialogInterface?, _: Int -> BroadcastUtil.exitApp(this@AppVersionNeedUpdateActivity) }
            setCancelable(false)
        }.show()
    }

    /**
     * In the optional case the negative button only finishes this activity and leaves the rest of
     * the app running.
     */
    private fun showShouldUpdateDialog() {
        Logger2.debug(TAG, "showShouldUpdateDialog")
        ViewMessages.dialogBuilder(this).apply {
            setMessage(getString(R.string.update_must_version))
            setButtonText(getString(R.string.button_continue))
            setPositiveListener { _: DialogInterface?, _: Int -> TextUtil.openAppInStore(this@AppVersionNeedUpdateActivity) }
            setNegativeListener { _: DialogInterface?, _: Int -> finish() }
            setCancelable(false)
        }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KeyboardUtils.hideKeyboard(this)

        // Android requires window features to be requested before any content is set, so this call
        // has to stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        savedSystemUiVisibility = window.decorView.windowSystemUiVisibility
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        setContentView(R.layout.app_version_can_update_activity)
        ButterKnife.bind(this)
        // A missing extra reads as false, so the optional dialog is the default.
        val isMandatoryUpdate = intent.getBooleanExtra("mandatory_update_flag", false)
        if (isMandatoryUpdate) {
            showMustUpdateDialog()
        } else {
            showShouldUpdateDialog()
        }
    }

    override fun onStop() {
        super.onStop()
        with(window) {
            decorView.systemUiVisibility = savedSystemUiVisibility
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        presenter.onScreenClose()
    }

    override fun onBackPressed() {
    }

    companion object {
        private val TAG = AppVersionNeedUpdateActivity::class.java.simpleName
    }
}
