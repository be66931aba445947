package ru.welnonix.feature.menu.purchase.history.impl.presentation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import bk.ViewModelScreen
import bk.dg_2
import bk.za_2

import ck.b8_2
import ck.j_2

import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager

import ev.c_2

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import t50.BaseComposeFragment

import yu0.PurchaseHistoryFragmentInjector
import yu0.PurchaseHistoryViewModel

internal class PurchaseHistoryFragment : BaseComposeFragment<PurchaseHistoryViewModel>(), CrossFeatureFragment, c_2 {

    var componentContext: ViewComponentManager.FragmentContextWrapper? = null

    /**
     * Volatile so the unlocked first null check in b() sees a fully built manager set by another
     * thread.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    var contextFixDisabled = false
    val componentManagerLock = Any()
    /**
     * The framework's onAttach(Context) calls the deprecated onAttach(Activity), so both overloads
     * can run for one attach; this flag limits the component lookup to the first.
     */
    var injected = false

    override val viewModel: PurchaseHistoryViewModel by viewModels()

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // Holds on the first attach, or when the existing wrapper belongs to this same activity,
        // since componentContext is created once and never replaced.
        b8_2.e(
            context == null || FragmentComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            b() as PurchaseHistoryFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            b() as PurchaseHistoryFragmentInjector
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get a Hilt context wrapper bound to this fragment rather than the bare
        // inflater context.
        return inflater.cloneInContext(ViewComponentManager.FragmentContextWrapper(inflater, this))
    }

    // Lazily creates the component manager with double-checked locking.
    override fun b(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // Never null here, because both branches above leave componentManager set.
        return componentManager!!.b()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = dg_2.b(this, super.defaultViewModelProviderFactory)

    @Composable
    override fun Content(model: PurchaseHistoryViewModel) {
        ViewModelScreen(model) { PurchaseHistoryScreen() }

        j_2.a { parentFragmentManager.popBackStack() }
    }

    fun initializeComponentContext() {
        // Created only once; later calls keep the first wrapper and the contextFixDisabled value
        // read at that time.
        if (componentContext == null) {
            componentContext = ViewComponentManager.FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = za_2.b(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // While detached this returns null, unless contextFixDisabled is set; then the wrapper
        // from the earlier attach is returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }
}
