/*
 * Shows a slide-down dialog that asks for background location access and reports the user's choice
 * to a Listener. newInstance puts the source screen in the arguments and hands the listener
 * straight to the instance. onViewCreated wires the grant and cancel buttons and tells the
 * presenter that the popup opened from that source. A grant sets isGranted before closing, so the
 * shared close path in onClosed reports a cancel only when grant was not tapped. Every listener
 * call is guarded by an initialized check, so the dialog still closes when no listener was set.
 */
package ru.welnonix.feature.common.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import analytics.screen.EventSource
import javax.inject.Provider as PresenterProvider
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.databinding.DialogBackgroundLocationRationaleBinding

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class BackgroundLocationRationaleFragment : Hilt_BackgroundLocationRationaleFragment(null), LoadingView {

    companion object {
        @JvmStatic
        val TAG = BackgroundLocationRationaleFragment::class.java.simpleName

        /**
         * Arguments key for the EventSource. onViewCreated reads it back with requireArguments and
         * casts it, so the dialog must be created through newInstance or be given this key some
         * other way.
         */
        private const val EXTRA_SOURCE_SCREEN = "EXTRA_SOURCE_SCREEN"

        fun newInstance(
            source: EventSource,
            listener: Listener
        ): BackgroundLocationRationaleFragment =
            BackgroundLocationRationaleFragment().apply {
                this.listener = listener
                arguments = bundleOf(
                    EXTRA_SOURCE_SCREEN to source
                )
            }
    }

    private val binding by viewBinding(DialogBackgroundLocationRationaleBinding::bind)

    @InjectPresenter
    lateinit var presenter: BackgroundLocationRationalePresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<BackgroundLocationRationalePresenter>

    private lateinit var listener: Listener

    /**
     * Set only by the grant button; once it is true, onClosed no longer sends onCanceled.
     */
    private var isGranted = false

    override fun getSlideDownView(): NewSlideDownView = binding.locationPermissionSlideDownView

    /**
     * A cancel is reported to the listener, when one is set, on every close unless the grant
     * button was tapped first, so the cancel button and any other way of closing all end in
     * onCanceled.
     */
    override fun onClosed() {
        if (!isGranted && ::listener.isInitialized) {
            listener.onCanceled()
        }
        super.onClosed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_background_location_rationale, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is set before onGranted and before the animated close, so a close that then
        // reaches onClosed does not also report a cancel.
        binding.grantButton.setOnClickListener {
            isGranted = true
            if (::listener.isInitialized) {
                listener.onGranted()
            }
            closeWithAnimation()
        }
        binding.cancelButton.setOnClickListener {
            closeWithAnimation()
        }
        presenter.trackPopupOpened(
            requireArguments().getSerializable(EXTRA_SOURCE_SCREEN) as EventSource,
            ""
        )
    }

    @ProvidePresenter
    fun providePresenter(): BackgroundLocationRationalePresenter = presenterProvider.get()

    interface Listener {
        fun onCanceled()
        fun onGranted()
    }
}
