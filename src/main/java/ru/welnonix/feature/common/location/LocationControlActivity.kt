/*
 * Activity that hosts the location-permission slide-down and forwards its events to
 * LocationControlPresenter. onCreate styles the window, applies the bottom inset and wires the
 * listeners. It then passes the launch extras to the presenter and starts tracking content height.
 * The presenter calls back through LocationControlView to request the permission, start Google's
 * location-settings resolution, or close with RESULT_OK. Back presses are ignored, and finish is
 * called from the slide-down's close listener.
 */
package ru.welnonix.feature.common.location

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ru.welnonix.databinding.ActivityLocationControlBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.insets.ContextHolder
import javax.inject.Inject
import app.location.LocationProcessing
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.location.permission.AppPermission
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.common.foundation.util.disposeOnDestroy
import ru.welnonix.common.ui.inset.makeEdgeToEdge
import ru.welnonix.common.ui.permission.PermissionManager
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import analytics.screen.EventSource

@AndroidEntryPoint(BaseActivity::class)
class LocationControlActivity : Hilt_LocationControlActivity(), LocationControlView, ContextHolder {
    companion object {
        /**
         * This is the request code passed to showSystemGpsManagementActivity and matched in
         * onActivityResult.
         */
        const val REQUEST_CODE_LOCATION_RESOLVE = 1

        const val EXTRA_LAUNCH_FROM = "EXTRA_LAUNCH_FROM_KEY"
        const val EXTRA_GOOGLE_DIALOG_MODE = "EXTRA_GOOGLE_DIALOG_MODE"
        const val EXTRA_SOURCE_SCREEN = "EXTRA_SOURCE_SCREEN"
    }

    private val binding by viewBinding(ActivityLocationControlBinding::bind)

    @Inject
    lateinit var permissionManager: PermissionManager

    @InjectPresenter
    lateinit var presenter: LocationControlPresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<LocationControlPresenter>

    private fun applyInsets() {
        // Only the bottom padding is replaced, with the system-bar inset; the other sides keep
        // their padding, and the insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.linearContainer) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.linearContainer.setPadding(
                binding.linearContainer.paddingLeft,
                binding.linearContainer.paddingTop,
                binding.linearContainer.paddingRight,
                insets.bottom,
            )
            windowInsets
        }
    }

    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_location_control)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.background_tertiary_bottom_sheet)
        window.statusBarColor = Color.TRANSPARENT
        makeEdgeToEdge()

        applyInsets()
        initListeners()
        fetchDataFromIntent()
        observeContentHeightChanges()
    }

    private fun fetchDataFromIntent() {
        // The mode defaults to true when the extra is absent.
        presenter.setGoogleDialogMode(intent.getBooleanExtra(EXTRA_GOOGLE_DIALOG_MODE, true))
        // With no extras at all, launchFrom is null and MENU is used. If extras exist without this
        // key, getInt yields 0.
        val launchFrom = intent.extras?.run {
            getInt(EXTRA_LAUNCH_FROM).let { ordinal -> TabPosition.getByPosition(ordinal) }
        }

        @Suppress("DEPRECATION")
        val eventSource = intent.getSerializableExtra(EXTRA_SOURCE_SCREEN) as? EventSource

        presenter.openPopup(launchFrom ?: TabPosition.MENU, eventSource)
    }

    private fun initListeners() {
        with(binding) {
            actionButton.setOnClickListener {
                presenter.onPermissionRequested()
            }

            slideDown.listener = object : NewSlideDownView.OnClosedListener {
                override fun onClosed() {
                    // The bottom padding is reset to 0 and the presenter is notified before finish
                    // ends the activity.
                    presenter.setBottomPadding(0)
                    presenter.onClosed()
                    finish()
                }
            }
        }
    }

    private fun observeContentHeightChanges() {
        // Reports the content height without the bottom inset on each layout change. For example,
        // a 600px container with 48px bottom padding reports 552.
        binding.linearContainer.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            presenter.setBottomPadding(view.height - view.paddingBottom)
        }
    }

    override fun closeDialogWithOkResult() {
        // The result is set before the close animation starts, so it is already in place when the
        // close listener calls finish.
        setResult(RESULT_OK)
        binding.slideDown.closeWithAnimation()
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations suppresses the window transition on exit.
        overridePendingTransition(0, 0)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code for the resolve request, including a cancel, leads to onOkClicked.
        if (requestCode == REQUEST_CODE_LOCATION_RESOLVE) {
            presenter.onOkClicked()
        }
    }

    @ProvidePresenter
    fun providePresenter(): LocationControlPresenter = presenterProvider.get()

    override fun requestGoogleApiExceptionResolve(status: LocationProcessing.ResolutionStatus) {
        showSystemGpsManagementActivity(status, REQUEST_CODE_LOCATION_RESOLVE)
    }

    override fun showSystemPermissionRequest() {
        // Each emission from the request triggers onRetry, and the subscription is disposed with
        // the activity's lifecycle.
        permissionManager.request(AppPermission.LOCATION)
            .subscribe { presenter.onRetry() }
            .disposeOnDestroy(lifecycle)
    }
}
