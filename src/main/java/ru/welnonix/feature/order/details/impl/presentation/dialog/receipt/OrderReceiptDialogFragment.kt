package ru.welnonix.feature.order.details.impl.presentation.dialog.receipt

import actions.FragmentAction
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.runtime.j_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.u_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import base.BaseComposeFragment
import common.EventObserver
import common.GetContextFix
import common.StateScreen
import common.ViewModelFactories
import component.ComponentHolder
import composables.ComposableLambdas
import content.ScreenContent
import coroutines.Scope
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import di.FragmentComponentImpl
import handlers.EventHandler
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import orderreceipt.OrderReceiptDialogFragmentInjector
import ru.welnonix.feature.order.detail.bill.OrderReceiptViewModel
import receipt.ReceiptStateHolder
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import screen.ViewModelState
import screen.ViewModelStateHolder
import support.BackHandling
import support.StateChecks
import tabs.TabStates
import tabs.TabValue

class OrderReceiptDialogFragment : BaseComposeFragment(), CrossFeatureFragment, ComponentHolder {

    var contextWrapper: ViewComponentManager.FragmentContextWrapper? = null

    @Volatile
    var componentManager: FragmentComponentManager? = null

    var receiptState: ReceiptStateHolder? = null

    var contextFixDisabled = false

    val componentManagerLock = Any()

    var injected = false

    val viewModel: OrderReceiptViewModel by viewModels()

    /**
     * A wrapper kept from an earlier attach must resolve to this same activity; attaching to a
     * different one fails the check.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        StateChecks.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        // Whichever onAttach overload runs first sets injected, so the cast and receiptState
        // creation happen once per instance.
        if (!injected) {
            injected = true
            (generatedComponent() as OrderReceiptDialogFragmentInjector) as FragmentComponentImpl
            receiptState = ReceiptStateHolder(26)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as OrderReceiptDialogFragmentInjector) as FragmentComponentImpl
            receiptState = ReceiptStateHolder(26)
        }
    }

    /**
     * Each inflation gets a fresh wrapper, so inflated views see this fragment's wrapper as their
     * context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(ViewComponentManager.FragmentContextWrapper(inflater, this))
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
     * The viewModels delegate resolves through this factory, which wraps the default one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun getViewModelState(): ViewModelState {
        return viewModel
    }

    override fun getViewModelStateHolder(): ViewModelStateHolder {
        return viewModel
    }

    override fun renderScreen(stateHolder: ViewModelStateHolder, parent: u_2, key: Int) {
        renderContent(stateHolder as OrderReceiptViewModel, parent, 8)
    }

    fun renderContent(stateHolder: OrderReceiptViewModel, parent: u_2, changed: Int) {
        parent.Z(1965316307)
        // Example from renderScreen, where changed is 8: with h false for both stateHolder and
        // this, dirty = 2 or 8 or 16 = 26, and 26 and 0x13 = 18, so O gets false; either h true
        // makes it true.
        val dirty = (if (parent.h(stateHolder)) 4 else 2) or changed or (if (parent.h(this)) 32 else 16)
        if (parent.O(dirty and 1, (dirty and 0x13) != 18)) {
            val totalPaymentTabViewModel = TabStates.rememberTabState(TabValue.INITIAL, null, parent, 126)
            var scope = parent.L()
            val empty = o_2.a
            // The scope is made once, stored with h0, and the same instance is read back from L()
            // on later passes.
            if (scope === empty) {
                scope = j_2.p(EmptyCoroutineContext, parent)
                parent.h0(scope)
            }
            val coroutineScope = scope as Scope
            // Keeps bits 2, 4 and 8 of dirty and forces 16 and 32, e.g. 44 becomes 12 or 48 = 60.
            StateScreen.render(
                stateHolder,
                ComposableLambdas.rememberLambda(-283247456, ScreenContent(2, totalPaymentTabViewModel, this), parent),
                parent,
                dirty and 0xe or 0x30
            )
            // Boolean or does not short-circuit, so all three h calls run on every pass even when
            // an earlier one is true.
            val handlerChanged = parent.h(coroutineScope) or parent.h(totalPaymentTabViewModel) or parent.h(this)
            var eventHandler = parent.L()
            // The handler captures the scope, the tab state and this fragment, so it is rebuilt
            // when any of them reports a change.
            if (handlerChanged || eventHandler === empty) {
                eventHandler = EventHandler(coroutineScope, totalPaymentTabViewModel, this, 8)
                parent.h0(eventHandler)
            }
            EventObserver.observe(stateHolder, eventHandler as Function2<Any?, Any?, Any?>)
            val thisChanged = parent.h(this)
            var value = parent.L()
            // The back action is stored with h0 and reused until h(this) is true or L() returns
            // o_2.a.
            if (thisChanged || value === empty) {
                value = FragmentAction(17, this)
                parent.h0(value)
            }
            BackHandling.customBackHandler(false, value as Function0<Unit>, parent, 0, 1)
        } else {
            parent.R()
        }
        // Re-runs this content when the restart scope is recomposed.
        val restartScope = parent.r()
        if (restartScope != null) {
            // Restarts pass changed or 1, so dirty and 1 is 1 on that path and 0 when called from
            // renderScreen.
            restartScope.d = { restartComposer: u_2, _: Int ->
                renderContent(stateHolder, restartComposer, changed or 1)
            }
        }
    }

    fun initializeComponentContext() {
        // contextFixDisabled is read only here, from the context present when the wrapper is first
        // made.
        if (contextWrapper == null) {
            val context = super.getContext()
            contextWrapper = ViewComponentManager.FragmentContextWrapper(context, this)
            contextFixDisabled = GetContextFix.isDisabled(super.getContext())
        }
    }

    // Hands out the component context wrapper instead of the plain host context.
    override fun getContext(): Context? {
        // With no host context this returns null unless the fix was disabled; then the earlier
        // wrapper is still returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initializeComponentContext()
        return contextWrapper
    }
}
