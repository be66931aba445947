/*
 * Shows a full-screen update prompt that cannot be cancelled. Its close button appears only when
 * the state marks the update as optional. Window flags, background and the no-title feature are
 * set in onCreateView, before the content view is attached, because requestFeature must come
 * before content is added. Size and status bar colour are set after the view exists. Clicks go to
 * the view model, and the events it sends back are handled from onStart until stop: they either
 * dismiss the dialog or open the store page.
 */
package ru.welnonix.feature.common.app_version

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.foundation.view.BaseViewFragment
import ru.welnonix.databinding.DialogAppVersionAvailableBinding
import ru.welnonix.util.extension.getMaterialAttrColor
import ru.welnonix.util.showAppOnMarket

@AndroidEntryPoint(BaseViewFragment::class)
class AppVersionAvailableDialog : Hilt_AppVersionAvailableDialog<AppVersionAvailableState>(R.layout.dialog_app_version_available) {

    companion object {
        @JvmStatic
        val TAG: String = AppVersionAvailableDialog::class.java.simpleName

        const val MANDATORY_UPDATE_FLAG = "mandatory_update_flag"

        /**
         * The flag goes into the fragment arguments, where the view model reads it through its
         * SavedStateHandle, so it survives the dialog being recreated.
         */
        fun newInstance(mandatoryUpdate: Boolean) = AppVersionAvailableDialog().apply {
            arguments = bundleOf(MANDATORY_UPDATE_FLAG to mandatoryUpdate)
        }
    }

    private val binding by viewBinding(DialogAppVersionAvailableBinding::bind)
    override val viewModel by viewModels<AppVersionAvailableViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initWindow()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // Events are collected only while the dialog is started, so dismiss and store navigation
        // run only while it is on screen.
        observeUntilStop(viewModel.observeEvents(), ::handleAppVersionAvailableEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and taps outside the dialog do nothing, so the dialog closes only through a
        // CloseDialog event.
        isCancelable = false

        initLayoutParams()
        initListeners()
    }

    override fun render(state: AppVersionAvailableState) {
        with (binding) {
            btnClose.isVisible = state.optionalUpdate
        }
    }

    private fun initWindow() = dialog?.run {
        window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setBackgroundDrawableResource(R.drawable.bg_rounded_top_16dp)
            requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    /**
     * MATCH_PARENT in both directions makes the dialog fill the screen. The status bar takes the
     * theme background colour so that it blends with the content.
     */
    private fun initLayoutParams() = dialog?.window?.run {
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        statusBarColor = getMaterialAttrColor(R.attr.background_color)
    }

    private fun initListeners() {
        binding.run {
            btnClose.setOnClickListener { viewModel.onCloseClicked() }
            actionButton.setOnClickListener { viewModel.onUpdateClicked() }
        }
    }

    /**
     * For an update, ShowAppOnMarket arrives before CloseDialog, so the store is opened while the
     * dialog still has a context. If the context is null, the store step is skipped.
     */
    private fun handleAppVersionAvailableEvent(event: AppVersionAvailableEvent) {
        when(event) {
            is AppVersionAvailableEvent.CloseDialog -> dismiss()
            is AppVersionAvailableEvent.ShowAppOnMarket -> context?.showAppOnMarket(
                event.platformService
            )
        }
    }
}
