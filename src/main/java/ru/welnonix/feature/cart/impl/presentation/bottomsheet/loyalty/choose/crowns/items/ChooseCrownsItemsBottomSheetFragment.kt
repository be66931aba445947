package ru.welnonix.feature.cart.impl.presentation.bottomsheet.loyalty.choose.crowns.items

import accessors.AccessorFunctions

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.compose.runtime.u_2
import androidx.lifecycle.ViewModelProvider

import common.ContextFix
import common.ScreenHost
import common.ViewModelFactories

import composition.ComposableLambdas

import crowns.ChooseCrownsItemsInjector
import crowns.ChooseCrownsItemsViewModel

import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

import di.ComponentHolder

import functions.ContentFunctions

import mvi.ScreenViewModel

import providers.FactoryFunctions

import recomposition.RecomposeFunctions

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import sheets.ComposeBottomSheetFragment

import suppliers.SupplierFunctions

import support.Checks

import viewmodel.LazyViewModel

/**
 * Bottom sheet that gets a ChooseCrownsItemsViewModel from viewModelLazy. The Hilt setup assumes
 * the fragment is never moved to a different activity.
 */
class ChooseCrownsItemsBottomSheetFragment : ComposeBottomSheetFragment(), CrossFeatureFragment, ComponentHolder {

    @JvmField
    var contextWrapper: FragmentContextWrapper? = null

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    @Volatile
    @JvmField
    var componentManager: FragmentComponentManager? = null

    @JvmField
    var contextFixDisabled = false

    @JvmField
    val componentManagerLock = Any()

    @JvmField
    var injected = false

    @JvmField
    val viewModelLazy: LazyViewModel

    /**
     * ownerLazy uses LazyThreadSafetyMode.NONE, so the owner is resolved once without locking.
     */
    init {
        val ownerProducer = SupplierFunctions(18, this)
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, SupplierFunctions(19, ownerProducer))
        val viewModelClass = ChooseCrownsItemsViewModel::class
        val storeProducer = AccessorFunctions(ownerLazy, 10)
        val extrasProducer = AccessorFunctions(ownerLazy, 11)
        val factoryProducer = FactoryFunctions(23, this, ownerLazy)
        viewModelLazy = LazyViewModel(viewModelClass, storeProducer, factoryProducer, extrasProducer)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = this.contextWrapper
        // A second attach must come from the activity the existing wrapper resolves to, or this
        // check fails.
        Checks.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeContextWrapper()
        // Both overloads reach this, possibly in one attach through super, so the flag keeps the
        // component lookup to one.
        if (!injected) {
            injected = true
            (generatedComponent() as ChooseCrownsItemsInjector).javaClass
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeContextWrapper()
        if (!injected) {
            injected = true
            (generatedComponent() as ChooseCrownsItemsInjector).javaClass
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get a wrapper tied to this fragment.
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    override fun generatedComponent(): Any {
        // Lazily creates the component manager with double-checked locking
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forFragment(this, super.defaultViewModelProviderFactory)

    override fun content(viewModel: ScreenViewModel, composer: u_2) {
        // 8 is always passed as changed, so bit 0 is clear and bit 3 is set.
        renderContent(viewModel as ChooseCrownsItemsViewModel, composer, 8)
    }

    override fun provideViewModel(): ScreenViewModel = viewModelLazy.value as ChooseCrownsItemsViewModel

    fun renderContent(viewModel: ChooseCrownsItemsViewModel, composer: u_2, changed: Int) {
        composer.Z(1193933309)
        // With changed 8, dirty is 10 when h returns false and 12 when it returns true. The masked
        // values are 10 and 3 = 2, which gives O false, and 12 and 3 = 0, which gives O true.
        val dirty = (if (composer.h(viewModel)) 4 else 2) or changed
        if (composer.O(dirty and 1, (dirty and 3) != 2)) {
            // This passes (dirty and 0xe) or 0x30, for example 12|48 = 60.
            ScreenHost.render(
                viewModel,
                ComposableLambdas.create(1154217965, ContentFunctions(7, viewModel), composer),
                composer,
                (dirty and 0xe) or 0x30
            )
        } else {
            composer.R()
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = RecomposeFunctions(this, viewModel, changed, 10)
        }
    }

    fun initializeContextWrapper() {
        // The wrapper is created once, and contextFixDisabled is read only at that point.
        if (contextWrapper == null) {
            val context = super.getContext()
            contextWrapper = FragmentContextWrapper(context, this)
            contextFixDisabled = ContextFix.isDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // Returns null after detach unless ContextFix was disabled at wrapper creation.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initializeContextWrapper()
        return contextWrapper
    }
}
