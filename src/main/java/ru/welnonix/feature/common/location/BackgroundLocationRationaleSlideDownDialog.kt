/*
 * Slide-down dialog that explains background location access and reports the user's choice to a
 * Listener given to newInstance. The source screen travels in the arguments bundle and is read
 * back in onViewCreated to log a popup-open event through the presenter, which Moxy gets from the
 * Hilt-injected provider. The grant button sets isGranted before closing, so onClosed can tell a
 * confirmation from any other way of closing.
 */
package ru.welnonix.feature.common.location

import ru.welnonix.databinding.DialogBackgroundLocationRationaleBinding
import javax.inject.Provider as PresenterProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.feature.base.NewSlideDownView
import analytics.screen.EventSource

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class BackgroundLocationRationaleSlideDownDialog : Hilt_BackgroundLocationRationaleSlideDownDialog(null), LoadingView {

    companion object {
        private const val EXTRA_SOURCE_SCREEN = "EXTRA_SOURCE_SCREEN"

        @JvmStatic
        val TAG: String = "BackgroundLocationRationaleSlideDownDialog"

        /**
         * Use this rather than the bare constructor: it sets the listener and puts the source in
         * the arguments, and the requireArguments cast in onViewCreated needs that entry.
         */
        fun newInstance(
            source: EventSource,
            listener: Listener,
        ): BackgroundLocationRationaleSlideDownDialog {
            return BackgroundLocationRationaleSlideDownDialog().apply {
                this.listener = listener
                arguments = bundleOf(EXTRA_SOURCE_SCREEN to source)
            }
        }
    }

    interface Listener {
        fun onConfirmed()
        fun onCanceled()
    }

    private val binding by viewBinding(DialogBackgroundLocationRationaleBinding::bind)
    /**
     * Stays false until grantButton is tapped.
     */
    private var isGranted: Boolean = false
    /**
     * Every use is guarded by isInitialized, so a dialog created without a listener closes without
     * calling back.
     */
    private lateinit var listener: Listener

    @InjectPresenter
    lateinit var presenter: BackgroundLocationRationalePresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<BackgroundLocationRationalePresenter>

    override fun getSlideDownView(): NewSlideDownView {
        return binding.locationPermissionSlideDownView
    }

    /**
     * onCanceled fires whenever isGranted is still false at close, which includes the cancelButton
     * path and any other close.
     */
    override fun onClosed() {
        if (!isGranted && ::listener.isInitialized) {
            // диалог закрыт без подтверждения
            listener.onCanceled()
        }
        super.onClosed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_background_location_rationale, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The layout shows grantButton and cancelButton; firstButton and secondButton sit in a
        // hidden row.
        binding.grantButton.setOnClickListener {
            // This is set before closeWithAnimation so that the following onClosed sees a
            // confirmation and skips onCanceled.
            isGranted = true
            if (::listener.isInitialized) listener.onConfirmed()
            closeWithAnimation()
        }
        // если пользователь нажал Не разрешать в нашем диалоге
        binding.cancelButton.setOnClickListener {
            closeWithAnimation()
        }
        // The cast throws if the source entry is missing from the arguments or is of another type.
        @Suppress("DEPRECATION")
        presenter.trackPopupOpened(
            requireArguments().getSerializable(EXTRA_SOURCE_SCREEN) as EventSource,
            "",
        )
    }

    /**
     * Moxy calls this to create the presenter, so the instance comes from the injected provider.
     */
    @ProvidePresenter
    fun providePresenter(): BackgroundLocationRationalePresenter = presenterProvider.get()
}
