/*
 * Hosts the SBP screen as a Compose fragment: it reads state from SbpViewModel, renders SbpScreen
 * with the model's bank-click handler and sends back presses to onBackPressed. The rest wires the
 * fragment into Hilt. A context wrapper is created once and served by getContext, and
 * generatedComponent shares one lazily built FragmentComponentManager. The layout inflater is
 * cloned into a component context, and the Hilt fragment view model factory reaches viewModels()
 * through defaultViewModelProviderFactory.
 */
package ru.welnonix.feature.cart.impl.presentation.sbp

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import base.BaseComposeFragment

import common.ScreenHost

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import sbpscreen.SbpFragmentInjector
import sbpscreen.SbpViewModel

import shared.ScreenBackHandler

import viewmodel.ViewModelContract

class SbpFragment : BaseComposeFragment<SbpViewModel>(), CrossFeatureFragment, GeneratedComponentManager<Any> {
    /**
     * Resolved lazily on first access, so viewModelDelegate and viewModelContract both return the
     * same instance.
     */
    val viewModelLazy: Lazy<SbpViewModel> = viewModels()

    @Composable
    override fun ScreenContent(viewModel: SbpViewModel) {
        SbpContent(viewModel)
    }

    override val viewModelDelegate: SbpViewModel
        get() = viewModelLazy.value

    override val viewModelContract: ViewModelContract
        get() = viewModelLazy.value

    @Composable
    fun SbpContent(viewModel: SbpViewModel) {
        val state = viewModel.state()
        ScreenHost(viewModel) { model ->
            SbpScreen(state, model::onBankClick)
        }
        ScreenBackHandler {
            onBackPressed()
        }
    }

    /**
     * Returns null only while the fragment has no base context and contextCreatedFromInjector is
     * false; otherwise it returns the component wrapper.
     */
    public override fun getContext(): Context? {
        if (super.getContext() == null && !contextCreatedFromInjector) {
            return null
        }
        ensureComponentContext()
        return componentContext
    }

    var componentContext: ContextWrapper? = null

    var contextCreatedFromInjector: Boolean = false

    public override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val currentContext = componentContext
        // True when no wrapper exists yet or when the wrapper belongs to this same activity;
        // attaching to a different activity makes checkState throw an IllegalStateException.
        val isOne = currentContext == null || FragmentComponentManager.findActivity(currentContext) === activity
        Preconditions.checkState(
            isOne,
            "onAttach called multiple times with different Context! Hilt Fragments "
                    + "should not be retained."
        )
        ensureComponentContext()
        // Both onAttach overloads share this flag, so the component is fetched only on the first
        // attach.
        if (!injected) {
            injected = true
            generatedComponent() as SbpFragmentInjector
        }
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as SbpFragmentInjector
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun ensureComponentContext() {
        // Built once from the first base context and kept by later calls, which is why onAttach
        // rejects a different activity.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextCreatedFromInjector = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once a
        // manager exists, and the second check inside the lock stops two threads from each
        // creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    @Volatile
    var componentManager: FragmentComponentManager? = null

    val componentLock: Any = Object()

    var injected: Boolean = false
}
