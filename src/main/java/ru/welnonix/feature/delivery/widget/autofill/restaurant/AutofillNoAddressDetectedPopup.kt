/*
 * Full-width tutorial popup whose button tries to turn on geolocation, with header and description
 * texts taken from its extra arguments. A tap checks GPS and location permission. If both are on,
 * the popup just closes. If only permission is granted, the presenter starts the
 * location-resolution flow, which calls back into requestGoogleApiExceptionResolve. Otherwise the
 * popup requests permission, removes itself once the request is answered, and then either starts
 * location updates or asks to activate location. The presenter comes from the injected provider
 * through providePresenter.
 */
package ru.welnonix.feature.delivery.widget.autofill.restaurant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.AutofillNoAddressBinding
import javax.inject.Provider as PresenterProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.permission.PermissionGrantChecker as PermissionCheckUtils
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.location.permission.AppPermission as Permission
import app.location.LocationProcessing
import app.location.GeoUtils as LocationUtils
import ru.welnonix.R
import ru.welnonix.common.foundation.util.disposeOnDestroy as bind
import ru.welnonix.common.ui.permission.PermissionManager
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.tutorial.popup.BaseTutorialPopup

@AndroidEntryPoint(BaseTutorialPopup::class)
class AutofillNoAddressDetectedPopup(
    private val onGeoLocationRequested: () -> Unit = {},
) : Hilt_AutofillNoAddressDetectedPopup(), AutofillNoAddressDetectedView {

    private val binding by viewBinding(AutofillNoAddressBinding::bind, R.id.autofill_no_address_root)

    @Inject lateinit var presenterProvider: PresenterProvider<AutofillNoAddressDetectedPresenter>
    @Inject lateinit var permissionManager: PermissionManager

    @InjectPresenter lateinit var presenter: AutofillNoAddressDetectedPresenter

    override fun createTutorialView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The analytics event is sent each time this view is created, not only once per popup
        // instance.
        presenter.trackScreenOpened()
        return inflater.inflate(R.layout.autofill_no_address, container, false)
    }

    override fun setupTutorialView(view: View) {
        // Both fields of the args are string resource ids resolved through getString.
        with(extractExtraArgs<AutofillNoAddressArgs>()) {
            binding.header.text = getString(headerRes)
            binding.description.text = getString(descriptionRes)
        }

        binding.button.setOnClickListener {
            requestGeolocation()
            onGeoLocationRequested()
        }
    }

    // When the host is MainActivity, the last-order state is made visible again; any other host is
    // skipped.
    override fun onDestroy() {
        super.onDestroy()
        (requireActivity() as? MainActivity)?.setLastOrderStateVisible()
    }

    @ProvidePresenter
    fun providePresenter() = presenterProvider.get()

    // The presenter reaches this callback for each resolution status. It opens the system GPS
    // screen with request code 32 and then closes the popup.
    override fun requestGoogleApiExceptionResolve(status: LocationProcessing.ResolutionStatus) {
        (requireActivity() as MainActivity).showSystemGpsManagementActivity(status, 32)
        closePopup(tag)
    }

    override fun isFullScreenWidth(): Boolean = true

    private fun requestGeolocation() {
        val isGpsEnabled = LocationUtils.isLocationEnabled(requireActivity())
        val isGrantedLocation = PermissionCheckUtils.isGranted(permissionManager.check(Permission.LOCATION))
        // For example, GPS off and permission granted takes the second branch, and permission
        // denied takes the third, whatever the GPS state.
        when {
            isGpsEnabled && isGrantedLocation -> closePopup(tag)
            isGrantedLocation -> presenter.askToActivateLocation()
            else -> {
                // The popup is removed once the system permission request is answered, as the
                // subscription lives only as long as the popup.
                permissionManager.request(Permission.LOCATION)
                    .subscribe {
                        hidePopup()
                        presenter.notifyPermissionRequestHandled()
                        // The lambda ignores the permission result, so every answer reaches this
                        // point. GPS is checked again here, and one of the two presenter calls
                        // always runs.
                        if (LocationUtils.isLocationEnabled(requireContext())) {
                            presenter.startLocationService()
                        } else {
                            presenter.askToActivateLocation()
                        }
                    }.bind(lifecycle)
            }
        }
    }

    // Removes this fragment through the activity's fragment manager; commit schedules the removal
    // instead of running it at once.
    private fun hidePopup() {
        with(requireActivity().supportFragmentManager.beginTransaction()) {
            remove(this@AutofillNoAddressDetectedPopup)
            commit()
        }
    }
}
