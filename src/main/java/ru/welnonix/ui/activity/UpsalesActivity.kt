/*
 * Hosts UpsaleAddFragment and returns its outcome to the caller. onCreate hides the toolbar and
 * reads the coupon-mode extra. It tells the presenter when that extra is set and shows the
 * fragment with the opposite flag. When the fragment calls closeUpsaleScreen, the fragment is
 * removed and close returns RESULT_OK with an isBasketUpdated boolean extra. Errors from the
 * presenter go to an ErrorViewer, optionally with a dismiss callback.
 */
package ru.welnonix.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import butterknife.ButterKnife
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.common.ui.error.ErrorViewer
import ru.welnonix.mvp.presenter.UpsalesActivityPresenter
import ru.welnonix.mvp.view.UpsalesActivityView
import ru.welnonix.ui.activity.base.BaseActivity
import ru.welnonix.ui.fragment.UpsaleAddFragment
import ru.welnonix.util.AnalyticsUtil

class UpsalesActivity : BaseActivity(), UpsaleAddFragment.UpsaleAddListener, UpsalesActivityView {

    private var errorViewer: ErrorViewer? = null

    @InjectPresenter
    lateinit var presenter: UpsalesActivityPresenter

    override fun closeUpsaleScreen(isBasketUpdated: Boolean) {
        // If the lookup by TAG finds nothing, removal is skipped and the screen still closes with
        // the given flag.
        val fragment = supportFragmentManager.findFragmentByTag(UpsaleAddFragment.TAG) as UpsaleAddFragment?

        if (fragment != null) {
            this.removeFragment(fragment)
        }
        close(isBasketUpdated)
    }

    fun close(isBasketUpdated: Boolean) {
        val intent = Intent()
        // The result extra key is isBasketUpdated; analytics screen state is restored before
        // finishing.
        intent.putExtra("isBasketUpdated", isBasketUpdated)
        setResult(Activity.RESULT_OK, intent)
        AnalyticsUtil.restoreScreenState()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upsales)
        ButterKnife.bind(this)
        errorViewer = ErrorViewer(this)
        supportActionBar?.hide()
        setToolbar("")
        hideToolbar()
        // A missing extra is read as false, so the presenter stays in its default mode.
        val isCouponMode = intent.getBooleanExtra(UPSALE_SCREEN_COUPON_MODE, false)
        if (isCouponMode) {
            presenter.setCouponUpsaleMode()
        }
        // newInstance receives !isCouponMode: false in coupon mode, true otherwise.
        replaceFragment(UpsaleAddFragment.newInstance(!isCouponMode), UpsaleAddFragment.TAG)
    }

    /**
     * With a callback, it runs when the error dialog is dismissed. errorViewer is null only before
     * onCreate assigns it, and then nothing is shown.
     */
    override fun showError(message: String, callback: (() -> Unit)?) {
        if (callback == null) {
            errorViewer?.showError(message)
        } else {
            errorViewer?.showError(message, DialogInterface.OnDismissListener {
                callback()
            })
        }
    }

    companion object {
        const val UPSALE_SCREEN_COUPON_MODE = "upsale_screen_coupon_mode"
    }

}
