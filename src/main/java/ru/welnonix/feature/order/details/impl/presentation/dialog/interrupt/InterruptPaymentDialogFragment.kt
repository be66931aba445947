package ru.welnonix.feature.order.details.impl.presentation.dialog.interrupt

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.runtime.u_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import base.BaseComposeFragment
import common.GetContextFix
import common.StateScreen
import common.ViewModelFactories
import component.ComponentHolder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import interruptpayment.InterruptPaymentComposables
import interruptpayment.InterruptPaymentDialogFragmentInjector
import interruptpayment.InterruptPaymentViewModel
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import screen.ViewModelState
import screen.ViewModelStateHolder
import support.StateChecks

class InterruptPaymentDialogFragment : BaseComposeFragment(), CrossFeatureFragment, ComponentHolder {

    var contextWrapper: ViewComponentManager.FragmentContextWrapper? = null

    @Volatile
    var componentManager: FragmentComponentManager? = null

    var contextFixDisabled = false

    val componentManagerLock = Any()

    var injected = false

    val viewModel by viewModels<InterruptPaymentViewModel>()

    /**
     * A wrapper kept from an earlier attach must resolve to this same activity; attaching to a
     * different activity fails the check.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        StateChecks.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        // Whichever onAttach overload runs first sets injected, so the other skips the cast.
        if (!injected) {
            injected = true
            // The component has nothing to inject here; the cast only checks its type.
            generatedComponent() as InterruptPaymentDialogFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as InterruptPaymentDialogFragmentInjector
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

    override fun getViewModelState(): ViewModelState = viewModel

    override fun getViewModelStateHolder(): ViewModelStateHolder = viewModel

    override fun renderScreen(stateHolder: ViewModelStateHolder, parent: u_2, key: Int) {
        // The key argument is ignored; 8 is always passed as changed.
        renderContent(stateHolder as InterruptPaymentViewModel, parent, 8)
    }

    fun renderContent(stateHolder: InterruptPaymentViewModel, parent: u_2, changed: Int) {
        parent.Z(359857409)
        // Example from renderScreen: changed is 8, so dirty is 2 or 8 = 10 when h(stateHolder) is
        // false and 4 or 8 = 12 when true.
        val dirty = (if (parent.h(stateHolder)) 4 else 2) or changed
        // 10 and 3 = 2 gives O false; 12 and 3 = 0 gives true. After a restart changed carries bit
        // 1, so dirty and 1 is 1 instead of 0.
        if (parent.O(dirty and 1, (dirty and 3) != 2)) {
            // Keeps bits 2, 4 and 8 of dirty and forces 16 and 32, e.g. 12 becomes 12 or 48 = 60.
            StateScreen.render(stateHolder, InterruptPaymentComposables.content, parent, dirty and 0xe or 0x30)
        } else {
            parent.R()
        }
        // Re-runs this content when the restart scope is recomposed.
        val restartScope = parent.r()
        if (restartScope != null) {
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
