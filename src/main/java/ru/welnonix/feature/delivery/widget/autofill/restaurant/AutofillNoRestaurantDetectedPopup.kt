/*
 * Shows a popup for when no restaurant was detected. Its single button checks location state
 * first. If location is on and permission is granted, the popup just closes. If permission is
 * missing, it asks for permission and closes. If permission is granted but location is off, it
 * hands over to the presenter and stays open until the presenter sends back a resolution status.
 */
package ru.welnonix.feature.delivery.widget.autofill.restaurant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import app.location.LocationProcessing
import app.location.GeoUtils as LocationUtils

import moxy.presenter.InjectPresenter

import mvp.AutofillNoRestaurantDetectedView

import ru.welnonix.util.PermissionUtils as PermissionHelper

import ru.welnonix.R
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.tutorial.popup.BaseTutorialPopup

class AutofillNoRestaurantDetectedPopup : BaseTutorialPopup(), AutofillNoRestaurantDetectedView {

    /**
     * Moxy fills this field through the generated PresentersBinder before the view uses it.
     */
    @InjectPresenter
    lateinit var presenter: AutofillNoRestaurantDetectedPresenter

    override fun createTutorialView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.autofill_delivery_no_restaurant, container, false)
        return view
    }

    override fun setupTutorialView(view: View) {

        val buttonReport = view.findViewById<Button>(R.id.setup_again)
        buttonReport.setOnClickListener { activateLocationOrClose() }
    }

    /**
     * Reached from the presenter's subscription. It casts the host to MainActivity, which throws
     * if the popup is shown in any other activity, passes the status on, and then closes the
     * popup.
     */
    override fun requestGoogleApiExceptionResolve(status: LocationProcessing.ResolutionStatus) {
        (requireActivity() as MainActivity).showSystemGpsManagementActivity(
            status,
            33
        )
        closePopup(tag)
    }

    private fun activateLocationOrClose() {
        val locationEnabled = LocationUtils.isLocationEnabled(requireActivity())
        val hasPermission = PermissionHelper.hasLocationPermission(requireActivity())
        if (locationEnabled && hasPermission) {
            closePopup(tag)
        } else if ( hasPermission ) {
            presenter.askToActivateLocation()
        } else {
            PermissionHelper.requestLocationPermission(requireActivity(), 32)
            closePopup(tag)
        }
    }

    override fun isFullScreenWidth() = true

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
