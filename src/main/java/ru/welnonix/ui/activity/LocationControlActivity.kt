/*
 * Shows the location dialog as a slide-down sheet and forwards each button press and system result
 * to LocationControlPresenter, which answers through the LocationControlMvpView methods below.
 * Launch extras set the presenter's mode and the dialog texts before onCreatedFrom starts the
 * flow. Permission and settings-resolution results come back through request codes 1 and 2. Both
 * closing paths set the activity result before the slide-down animation ends in finish.
 */
package ru.welnonix.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import butterknife.ButterKnife
import kotlinx.android.synthetic.main.layout_location_control.*
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.data.repository.repository_interface.ILocationProcessing
import ru.welnonix.mvp.presenter.LocationControlPresenter
import ru.welnonix.mvp.view.LocationControlMvpView
import ru.welnonix.ui.activity.base.BaseActivity
import ru.welnonix.util.PermissionUtils
import ru.welnonix.util.view.NewSlideDownView

class LocationControlActivity : BaseActivity(), LocationControlMvpView {

    @InjectPresenter lateinit var presenter: LocationControlPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStatusBarTransparent()
        this.setContentView(R.layout.layout_location_control)

        ButterKnife.bind(this)

        val intent: Intent = getIntent()
        // The mode defaults to true when the launcher sets no such extra.
        presenter.setIsGoogleDialogMode(intent.getBooleanExtra("EXTRA_GOOGLE_DIALOG_MODE", true))

        // The launching intent must carry extras here, and the texts are swapped only when this
        // flag is true.
        if (intent.extras!!.getBoolean("isDeliveryModeActive")) {
            setDialogTexts()
        }

        locationCancelButton.setOnClickListener { presenter.onCancelClick() }
        locationOnButton.setOnClickListener { presenter.onOkClick() }
        // The do-not-ask option records the choice in the presenter, then takes the same cancel
        // path as the cancel button.
        locationDoNotAsk.setOnClickListener {
            presenter.setDoNotDisturbMoreByLocation(true)
            presenter.onCancelClick()
        }
        // finish runs only once the sheet reports it has closed, so both result paths below reach
        // it through closeWithAnimation.
        slideDownView.listener = object : NewSlideDownView.OnClosedListener {
            override fun onClosed() { finish() }
        }

        presenter.onCreatedFrom(intent.extras?.getInt("LAUNCH_FROM_KEY"))
    }

    override fun finish() {
        super.finish()
        // Zero for both animations keeps a window transition from playing over the sheet's own
        // close animation.
        this.overridePendingTransition(0, 0)
    }

    override fun showSystemPermissionRequest() {
        PermissionUtils.requestLocationPermission(this, 1)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 matches the request made in showSystemPermissionRequest, and code 2 matches
        // requestGoogleApiExceptionResolve.
        if (requestCode == 1) {
            presenter.onSystemPermissionDialogClosed()
        }
    }

    override fun closeDialogWithOkResult() {
        this.setResult(Activity.RESULT_OK)
        slideDownView.closeWithAnimation()
    }

    override fun cancelLocationDialog() {
        this.setResult(Activity.RESULT_CANCELED)
        slideDownView.closeWithAnimation()
    }

    override fun requestGoogleApiExceptionResolve(status: ILocationProcessing.ResolutionCallback) {
        showSystemGpsManagementActivity(status, 2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2) {
            presenter.onLocationResolveResult()
        }
    }

    // Back press is ignored; the dialog is closed only through its buttons
    override fun onBackPressed() { }

    private fun setDialogTexts() {
        locationDialogTitle.setText(2131886579)
        locationDialogDescription.setText(2131886578)
        locationOnButton.setText(2131886577)
        locationCancelButton.setText(2131886576)
    }
}
