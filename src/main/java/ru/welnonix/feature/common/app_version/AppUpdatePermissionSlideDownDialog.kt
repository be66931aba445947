/*
 * Slide-down dialog offering an app update. newInstance stores the update callback and a
 * FragmentManager, and puts the source screen in the arguments. show() then displays the dialog
 * under TAG. When the view is created, the dialog wires its buttons and logs the popup opening,
 * using the third text as the title. On destroy it fires the PopupSignal received through
 * setSignal, if there is one.
 */
package ru.welnonix.feature.common.app_version

import analytics.screen.EventSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.databinding.DialogAppUpdatePermissionBinding
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.lifecycle2.PopupDisplayer.PopupSignal
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SignalDisplay

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class AppUpdatePermissionSlideDownDialog: Hilt_AppUpdatePermissionSlideDownDialog(null), SignalDisplay, LoadingView {

    // Set by newInstance and used by show()
    private var _fragmentManager: FragmentManager? = null

    /**
     * Set by setSignal and fired once in onDestroy. When it is null, nothing is notified.
     */
    private var _signal: PopupSignal? = null

    @InjectPresenter
    lateinit var presenter: AppUpdatePermissionPresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<AppUpdatePermissionPresenter>

    /**
     * Kept only in memory, unlike the source screen, which lives in the arguments.
     */
    var updateClickListener: (() -> Unit)? = null

    override fun getSlideDownView(): NewSlideDownView = binding.slideDownView

    /**
     * Binds to the root view returned from onCreateView and is only valid while that view exists.
     */
    private val binding: DialogAppUpdatePermissionBinding by viewBinding(
        DialogAppUpdatePermissionBinding::bind
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_app_update_permission, container, false)
    }

    /**
     * super.onDestroy runs first, and then the signal fires.
     */
    override fun onDestroy() {
        super.onDestroy()
        _signal?.signal()
    }

    /**
     * Requires arguments holding EXTRA_SOURCE_SCREEN as an EventSource. A dialog built without
     * newInstance throws here, from requireArguments or from the cast.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // fourthText runs the update callback. secondText closes the dialog through the
            // slide-down animation.
            fourthText.setOnClickListener { updateClickListener?.invoke() }
            secondText.setOnClickListener {
                slideDownView.closeWithAnimation()
            }
        }
        (requireArguments().getSerializable(EXTRA_SOURCE_SCREEN) as EventSource)
            .also { source ->
                presenter.trackOpenPopup(source, binding.thirdText.text.toString())
            }
    }

    /**
     * Moxy calls this through the presenters binder, so the presenter comes from the injected
     * Provider.
     */
    @ProvidePresenter
    fun providePresenter(): AppUpdatePermissionPresenter = presenterProvider.get()

    override fun setSignal(signal: PopupSignal?) {
        _signal = signal
    }

    /**
     * Does nothing when no FragmentManager was stored, for example when the instance was not made
     * by newInstance.
     */
    override fun show() {
        _fragmentManager?.let { manager ->
            show(manager, TAG)
        }
    }

    companion object {

        const val TAG = "AppUpdatePermissionSlideDownDialog"
        private const val EXTRA_SOURCE_SCREEN = "EXTRA_SOURCE_SCREEN"

        /**
         * Every dialog should be created here, so that the arguments, manager and callback are all
         * set before show() is called.
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            source: EventSource,
            updateClickListener: () -> Unit
        ): AppUpdatePermissionSlideDownDialog =
            AppUpdatePermissionSlideDownDialog()
                .also {
                    it.updateClickListener = updateClickListener
                    it._fragmentManager = fragmentManager
                    // Putting the source in the Bundle lets it survive fragment recreation.
                    it.arguments = bundleOf(
                        EXTRA_SOURCE_SCREEN to source
                    )
                }
    }

}
