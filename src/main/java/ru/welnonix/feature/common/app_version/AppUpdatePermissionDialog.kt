/*
 * Shows a slide-down dialog asking the user to allow an app update, with update and later actions.
 * newInstance stores the fragment manager, the update callback and the source screen, which is the
 * only value put into the argument bundle. onViewCreated passes that source and the description
 * text to the Moxy presenter. The presenter is injected through a Hilt provider. The dialog takes
 * part in a popup queue: show() uses the stored fragment manager, and onDestroy notifies the
 * signal given through setSignal.
 */
package ru.welnonix.feature.common.app_version

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import analytics.screen.EventSource
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.common.lifecycle.lifecycle_observers.InfoPopupQueueManager
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.Popup as SignalAwareDialog
import ua.DialogAppUpdatePermissionBinding

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class AppUpdatePermissionDialog : Hilt_AppUpdatePermissionDialog(null), SignalAwareDialog {

    private val binding: DialogAppUpdatePermissionBinding by viewBinding(DialogAppUpdatePermissionBinding::bind)

    /**
     * Set only by newInstance. It is not kept in the arguments, so it stays null on any instance
     * not built there.
     */
    private var _fragmentManager: FragmentManager? = null
    /**
     * Given by the popup queue through setSignal. It is notified once in onDestroy, so whoever
     * waits on it learns the dialog is gone.
     */
    private var _signal: InfoPopupQueueManager.Signal? = null

    override fun getSlideDownView(): NewSlideDownView = binding.slideDownView

    @Inject
    lateinit var presenterProvider: PresenterProvider<AppUpdatePermissionPresenter>

    @InjectPresenter
    lateinit var presenter: AppUpdatePermissionPresenter

    /**
     * Called each time the update text is tapped. Tapping it does not close the dialog.
     */
    var updateClickListener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_app_update_permission, container, false)

    override fun onDestroy() {
        super.onDestroy()
        _signal?.notifySignal()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.updateTv.setOnClickListener { updateClickListener?.invoke() }
        // Later only closes the slide-down view and never calls updateClickListener.
        binding.laterTv.setOnClickListener { binding.slideDownView.close() }

        // Needs the EXTRA_SOURCE_SCREEN argument from newInstance. Without it, the cast of null to
        // EventSource throws. The description is read from the text already set in the layout.
        presenter.setSourceAndText(requireArguments().getSerializable(EXTRA_SOURCE_SCREEN) as EventSource, binding.descriptionTv.text.toString())
    }

    /**
     * Called by the presenter binder when Moxy needs a new presenter. Each call gets a fresh
     * instance from the Hilt provider.
     */
    @ProvidePresenter
    fun providePresenter(): AppUpdatePermissionPresenter = presenterProvider.get()

    /**
     * Does nothing if no fragment manager was stored, such as on an instance not made by
     * newInstance.
     */
    override fun show() {
        _fragmentManager?.let { show(it, TAG) }
    }

    override fun setSignal(signal: InfoPopupQueueManager.Signal?) {
        _signal = signal
    }

    companion object {

        const val TAG = "AppUpdatePermissionDialog"

        private const val EXTRA_SOURCE_SCREEN = "EXTRA_SOURCE_SCREEN"

        fun newInstance(
            fragmentManager: FragmentManager,
            source: EventSource,
            updateClickListener: () -> Unit
        ) = AppUpdatePermissionDialog().apply {
            this.updateClickListener = updateClickListener
            this._fragmentManager = fragmentManager
            arguments = bundleOf(EXTRA_SOURCE_SCREEN to source)
        }
    }
}
