package ru.welnonix.feature.order.details.impl.presentation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.runtime.o_2
import androidx.compose.runtime.u_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import base.BaseComposeFragment
import com.yandex.mapkit.MapKitFactory
import common.GetContextFix
import common.StateScreen
import common.ViewModelFactories
import component.ComponentHolder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlin.jvm.functions.Function0
import orderdetails.OrderDetailsComposables
import orderdetails.OrderDetailsFragmentInjector
import orderdetails.OrderDetailsViewModel
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import screen.ViewModelState
import screen.ViewModelStateHolder
import support.BackHandling
import support.StateChecks

class OrderDetailsFragment : BaseComposeFragment(), CrossFeatureFragment, ComponentHolder {

    var contextWrapper: ViewComponentManager.FragmentContextWrapper? = null

    @Volatile
    var componentManager: FragmentComponentManager? = null

    var contextFixDisabled = false

    val componentManagerLock = Any()

    var injected = false

    val viewModel by viewModels<OrderDetailsViewModel>()

    /**
     * A wrapper kept from an earlier attach must resolve to this same activity, so reattaching to
     * a different activity fails the check below.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        StateChecks.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        // Whichever onAttach overload runs first sets injected, so the other one skips the cast.
        if (!injected) {
            injected = true
            // The component has nothing to inject here; the cast only checks its type.
            generatedComponent() as OrderDetailsFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as OrderDetailsFragmentInjector
        }
    }

    /**
     * Each inflation gets a fresh wrapper around the inflater, so inflated views see this
     * fragment's wrapper as their context.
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
        renderContent(stateHolder as OrderDetailsViewModel, parent, 8)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the screen's views exist, and again for every new instance of
        // this fragment.
        MapKitFactory.initialize(requireContext())
    }

    fun renderContent(stateHolder: OrderDetailsViewModel, parent: u_2, changed: Int) {
        parent.Z(1633632493)
        // Example from renderScreen, where changed is 8: with h false for both stateHolder and
        // this, dirty = 2 or 8 or 16 = 26, and 26 and 0x13 = 18, so O gets false; either h true
        // makes it true.
        val dirty = (if (parent.h(stateHolder)) 4 else 2) or changed or (if (parent.h(this)) 32 else 16)
        if (parent.O(dirty and 1, (dirty and 0x13) != 18)) {
            // Keeps bits 2, 4 and 8 of dirty and forces 16 and 32, e.g. 44 becomes 12 or 48 = 60.
            StateScreen.render(stateHolder, OrderDetailsComposables.content, parent, dirty and 0xe or 0x30)
            val thisChanged = parent.h(this)
            var value = parent.L()
            // The navigateBack lambda is stored with h0 and reused until h(this) is true or L()
            // returns o_2.a.
            if (thisChanged || value === o_2.a) {
                value = object : Function0<Unit> {
                    override fun invoke() {
                        this@OrderDetailsFragment.navigateBack()
                    }
                }
                parent.h0(value)
            }
            BackHandling.customBackHandler(false, value as Function0<Unit>, parent, 0, 1)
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
        // Once the host context is gone this returns null, unless the fix was disabled, in which
        // case the earlier wrapper keeps being returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initializeComponentContext()
        return contextWrapper
    }
}
