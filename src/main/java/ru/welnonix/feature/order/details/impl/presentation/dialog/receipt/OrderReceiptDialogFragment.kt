/*
 * Shows an order receipt as a Compose dialog fragment with its Hilt setup written out by hand, and
 * reacts to the view model's one-off events. Attaching builds a context wrapper bound to the
 * fragment component and requests that component once. The same step creates the
 * ReceiptStateHolder that tracks whether the refused stamp is shown. The content reads the view
 * model's state and that holder, while a LaunchedEffect passes the view model's events to
 * handleEvent until the view lifecycle is destroyed. A ShowMessage event shows a success message
 * and closes the dialog, while ShowRefusedStamp only sets the holder's flag.
 */
package ru.welnonix.feature.order.details.impl.presentation.dialog.receipt

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import base.BaseComposeFragment
import common.ViewModelScreen
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import io.reactivex.Observable
import orderreceipt.OrderReceiptDialogFragmentInjector
import ru.welnonix.feature.order.detail.bill.OrderReceiptViewModel
import receipt.ReceiptStateHolder
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import ru.welnonix.common.foundation.util.observeInLifecycle
import ru.welnonix.common.message_controller.MessageControllerEntryPoint
import ru.welnonix.feature.order.detail.bill.OrderReceiptEvent
import shared.ScreenBackHandler
import viewmodel.ViewModelContract

class OrderReceiptDialogFragment : BaseComposeFragment<OrderReceiptViewModel>(), CrossFeatureFragment, GeneratedComponentManager<Any> {

    /**
     * Created on the first attach and kept. Later hosts are checked against it, and getContext
     * returns it.
     */
    var contextWrapper: ContextWrapper? = null

    @Volatile
    var componentManager: FragmentComponentManager? = null

    /**
     * Null until the first attach, so readers use safe calls. The injected flag is never reset, so
     * it is created once per fragment instance.
     */
    var receiptState: ReceiptStateHolder? = null

    /**
     * When true, getContext returns the wrapper even after the host context is gone.
     */
    var contextFixDisabled = false

    val componentManagerLock = Any()

    /**
     * Fragment.onAttach(Context) calls onAttach(Activity) when an activity hosts it, so the nested
     * body usually runs first. It does the one-time work, and the other body skips it.
     */
    var injected = false

    /**
     * Built lazily through the Hilt-aware factory below on first read, so that read must come
     * after attach.
     */
    val viewModel: OrderReceiptViewModel by viewModels()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // Throws IllegalStateException when the fragment is attached again to a different activity
        // than the kept wrapper's.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as OrderReceiptDialogFragmentInjector
            // The holder is created in the same one-time step as the component request.
            receiptState = ReceiptStateHolder()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as OrderReceiptDialogFragmentInjector
            receiptState = ReceiptStateHolder()
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get a context wrapped around this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    // Creates the component manager once, guarded by double-checked locking.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Hilt's factory wraps the default one, so viewModels() can create the injected view model.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The base class gets the real view model as its delegate, but the separate contract below as
     * its contract.
     */
    override val viewModelDelegate: OrderReceiptViewModel
        get() = viewModel

    /**
     * The receipt's view model never asks to close the dialog: the dialog closes itself once the
     * receipt is saved, or on back.
     */
    override val viewModelContract: ViewModelContract = object : ViewModelContract {
        override fun observeCloseRequests(): Observable<Unit> = Observable.never()
    }

    @Composable
    override fun ScreenContent(viewModel: OrderReceiptViewModel) {
        renderContent(viewModel)
    }

    @Composable
    fun renderContent(stateHolder: OrderReceiptViewModel) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // ViewModelScreen receives the never-closing contract, not the view model.
        ViewModelScreen(viewModelContract) {
            // Save goes to the view model's image sharing, and close takes the same back path as
            // the system back press. The stamp shows only when a holder exists and its flag is
            // true; a missing holder counts as false.
            OrderReceiptScreen(
                state = stateHolder.state,
                isRefusedStampVisible = receiptState?.isRefusedStampVisible == true,
                onSaveClick = stateHolder::shareReceiptImage,
                onCloseClick = { onBackPressed() },
            )
        }
        // The events come until the view's lifecycle ends.
        LaunchedEffect(stateHolder, lifecycleOwner) {
            // The view model and the lifecycle owner are the effect's keys, so the subscription
            // restarts if either changes.
            stateHolder.observeEvents()
                .observeInLifecycle(lifecycleOwner, Lifecycle.Event.ON_DESTROY, ::handleEvent)
        }
        ScreenBackHandler {
            onBackPressed()
        }
    }

    private fun handleEvent(event: OrderReceiptEvent) {
        when (event) {
            is OrderReceiptEvent.ShowMessage -> {
                // The message controller is looked up from the application's entry point on each
                // event rather than kept in a field.
                EntryPointAccessors.fromApplication(requireContext(), MessageControllerEntryPoint::class.java)
                    .messageController()
                    .showSuccessMessage(event.message)
                // The success message is shown first, and then the receipt is closed.
                onBackPressed()
            }
            OrderReceiptEvent.ShowRefusedStamp -> {
                // Sets the flag that renderContent reads. If no holder exists yet, the safe call
                // makes this do nothing.
                receiptState?.isRefusedStampVisible = true
            }
        }
    }

    fun initializeComponentContext() {
        if (contextWrapper == null) {
            // Reads Fragment's own context, since this class's getContext returns the wrapper.
            val context = super.getContext()
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    // Hands out the component context wrapper instead of the plain host context.
    override fun getContext(): Context? {
        // Example: when detached with the flag false, the result is null. When attached, the
        // result is the wrapper, built here if still missing.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initializeComponentContext()
        return contextWrapper
    }
}
