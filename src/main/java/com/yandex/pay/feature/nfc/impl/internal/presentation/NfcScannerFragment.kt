/*
 * Shows an NFC card-scanning screen that follows the state of a controller owned by its view model
 * and hands a scanned card back to the caller as a fragment result. The view model is built from a
 * feature component, which is reused from a weak store or created and stored there. onCreate
 * starts the reader session and collects new cards for the fragment's whole lifetime.
 * onViewCreated wires the buttons and collects scan states only while the view exists, switching
 * between the disabled and enabled layouts.
 */
package com.yandex.pay.feature.nfc.impl.internal.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.di.feature.FeatureComponent
import com.yandex.pay.core.di.feature.getFeaturesComponentsStore
import com.yandex.pay.core.di.feature.getProjectFeatureDependencies
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.core.navigation.extensions.BottomSheetFragment
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.feature.nfc.api.NfcFeature
import com.yandex.pay.feature.nfc.api.NfcFeatureDependencies
import com.yandex.pay.feature.nfc.impl.R as NfcResources
import com.yandex.pay.feature.nfc.impl.databinding.YpayFragmentNfcScanBinding
import com.yandex.pay.feature.nfc.impl.internal.di.NfcFeatureComponent
import com.yandex.pay.feature.nfc.impl.internal.di.NfcFeatureComponentFactory
import com.yandex.pay.feature.nfc.impl.internal.tools.NfcScanState
import com.yandex.pay.feature.nfc.impl.internal.tools.NfcController
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NfcScannerFragment : Fragment(), BottomSheetFragment {

    /**
     * Bound to the fragment's view, so it can only be read after onCreateView has returned a view.
     */
    private val binding by viewBinding(YpayFragmentNfcScanBinding::bind)

    /**
     * The factory producer runs on the first read of viewModel, which is the configureRouter call
     * in onCreate. The created factory chooses between an argument-free create and one that
     * receives the SavedStateHandle, depending on which kind the component exposes.
     */
    private val viewModel: NfcScannerViewModel by viewModels(
        factoryProducer = {
            val projectFeatureDependencies = getProjectFeatureDependencies()
            val featuresComponentsStore = getFeaturesComponentsStore()
            // Reuse the feature component kept in the weak store, or create and store a new one.
            val component = try {
                // Fails when the project dependencies do not implement NfcFeatureDependencies. The
                // catch below rethrows that failure with a readable message.
                val dependencies = projectFeatureDependencies as NfcFeatureDependencies
                // Yields null when the weak reference was cleared or the stored component is not
                // an NfcFeatureComponent. In that case a new component is built and replaces the
                // store entry.
                val cached = featuresComponentsStore.weakStore[NfcFeature::class.java]?.get() as? NfcFeatureComponent
                cached ?: NfcFeatureComponentFactory.create(dependencies).also {
                    featuresComponentsStore.weakStore[NfcFeature::class.java] = WeakReference<FeatureComponent>(it)
                }
            } catch (e: ClassCastException) {
                throw ClassCastException(
                    "ProjectFeatureDependencies must implement ${NfcFeatureDependencies::class.java} to use this feature"
                )
            }
            val viewModelFactory: IViewModelFactory<NfcScannerViewModel> = component.viewModelFactory
            ViewModelSavedStateFactory(this, arguments) { savedStateHandle ->
                when (viewModelFactory) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory -> viewModelFactory.create()
                    is IViewModelFactory.ISavedStateHandleViewModelFactory -> viewModelFactory.create(savedStateHandle)
                }
            }
        },
    )

    /**
     * The controller is always read through the view model, so every caller uses the instance the
     * view model holds.
     */
    private fun requestController(): NfcController = viewModel.nfcController

    private fun listenNfcState() {
        // Runs in the view lifecycle scope, so collection stops when the view is destroyed and
        // restarts from onViewCreated with a new view. The binding is therefore never touched
        // after the view is gone.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            requestController().state.collect { newState ->
                when (newState) {
                    // Both layouts are made invisible rather than gone, so they keep their space
                    // in the layout.
                    NfcScanState.Idle -> {
                        binding.ypayDisabledLayout.root.isInvisible = true
                        binding.ypayEnabledLayout.root.isInvisible = true
                    }
                    NfcScanState.Disabled -> {
                        binding.ypayDisabledLayout.root.isVisible = true
                        binding.ypayEnabledLayout.root.isInvisible = true
                        viewModel.onUpdateEnableState(isEnabled = false)
                    }
                    NfcScanState.Enabled -> {
                        binding.ypayDisabledLayout.root.isInvisible = true
                        binding.ypayEnabledLayout.root.isVisible = true
                        binding.ypayEnabledLayout.ypayProgressTitle.setText(StringResources.string.ypay_addcard_nfc_enable_title)
                        // The spinner is hidden while NFC is on but no scan has started.
                        // ScanInProgress shows it again.
                        binding.ypayEnabledLayout.ypayProgressImage.isInvisible = true
                        viewModel.onUpdateEnableState(isEnabled = true)
                    }
                    NfcScanState.ScanInProgress -> {
                        binding.ypayDisabledLayout.root.isInvisible = true
                        binding.ypayEnabledLayout.root.isVisible = true
                        binding.ypayEnabledLayout.ypayProgressTitle.setText(StringResources.string.ypay_addcard_nfc_scan_in_progress_title)
                        binding.ypayEnabledLayout.ypayProgressImage.isVisible = true
                        viewModel.onScanInProgressState()
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with the fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed. The on-screen back button also calls onBackPressed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.configureRouter(isFragmentShownInBottomSheet())
        // Called on every onCreate, including when the fragment is re-created.
        requestController().startNfcReaderSession()

        // Collects on the Default dispatcher for the fragment's lifetime, not the view's. It
        // switches to Main for the fragment result and the view model call.
        lifecycleScope.launch(Dispatchers.Default) {
            requestController().newCardIncome.collect { newCard ->
                withContext(Dispatchers.Main) {
                    // The request key and bundle key form the contract with whoever listens for
                    // this result. The card travels under the bundle key.
                    setFragmentResult(
                        "nfc_fragment_request_key",
                        bundleOf("nfc_fragment_bundle_key" to newCard),
                    )
                    viewModel.onScanComplete()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(NfcResources.layout.ypay_fragment_nfc_scan, container, false).apply {
        // The view's height is only maximized when the fragment sits in a bottom sheet.
        if (isFragmentShownInBottomSheet()) {
            maximizeBottomSheetFragmentHeight(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ypayBackButton.setOnClickListener {
            viewModel.onBackPressed()
        }
        binding.ypayDisabledLayout.ypayEnableButton.updateState(MainButtonStateView.State.ENABLED)
        val d: AnimatedVectorDrawableCompat? = AnimatedVectorDrawableCompat.create(
            requireContext(),
            DesignResources.drawable.ypay_ic_nfc_spinner,
        )
        binding.ypayEnabledLayout.ypayProgressImage.setImageDrawable(d)
        // The drawable can be null, so start is skipped in that case. It is started once here, and
        // the scan states only toggle the image's visibility.
        d?.start()
        binding.ypayDisabledLayout.ypayEnableButton.setOnClickListener {
            viewModel.onOpenNfcSettings()
            // runCatching swallows launch failures, for example when no activity handles the NFC
            // settings intent. The view model is notified first either way.
            kotlin.runCatching {
                startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
            }
        }
        binding.ypayEnterManually.setOnClickListener { viewModel.onEnterManuallyRequest() }
        // Started after the spinner drawable is set, so each state change only needs to toggle
        // visibility.
        listenNfcState()
        if (isFragmentShownInBottomSheet()) {
            // The shared-element animation is only set up in the bottom-sheet presentation.
            setAnimationSharedElement()
        }
    }
}
