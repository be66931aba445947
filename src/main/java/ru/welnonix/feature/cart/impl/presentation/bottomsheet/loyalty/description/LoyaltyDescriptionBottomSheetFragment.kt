package ru.welnonix.feature.cart.impl.presentation.bottomsheet.loyalty.description

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.compose.runtime.o_2
import androidx.compose.runtime.u_2
import androidx.lifecycle.ViewModelProvider

import callbacks.CallbackFunctions

import common.ContextFix
import common.ViewModelFactories

import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

import di.ComponentHolder

import initializers.FactoryInitializers
import initializers.InitializerFunctions

import loyaltydescription.LazyOwnerFunctions
import loyaltydescription.LoyaltyDescriptionInjector
import loyaltydescription.LoyaltyDescriptionViewModel
import loyaltydescription.RestartFunctions

import mvi.ScreenViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import ru.surfstudio.mvi.core.event.Event

import sheets.ComposeBottomSheetFragment

import support.BackPressHandler
import support.Checks
import support.DescriptionScreen

import viewmodel.LazyViewModel

/**
 * Bottom sheet that gets a LoyaltyDescriptionViewModel from viewModelLazy. The Hilt setup assumes
 * the fragment is never retained across activities.
 */
class LoyaltyDescriptionBottomSheetFragment : ComposeBottomSheetFragment(), CrossFeatureFragment, ComponentHolder {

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
     * ownerLazy uses LazyThreadSafetyMode.NONE, so the owner is resolved once and without locking.
     */
    init {
        val ownerProducer = InitializerFunctions(14, this)
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, InitializerFunctions(15, ownerProducer))
        val viewModelClass = LoyaltyDescriptionViewModel::class
        val storeProducer = LazyOwnerFunctions(ownerLazy, 0)
        val extrasProducer = LazyOwnerFunctions(ownerLazy, 1)
        val factoryProducer = FactoryInitializers(11, this, ownerLazy)
        viewModelLazy = LazyViewModel(viewModelClass, storeProducer, factoryProducer, extrasProducer)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = this.contextWrapper
        // A repeat attach is accepted only for the activity the existing wrapper resolves to.
        Checks.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeContextWrapper()
        // Both onAttach overloads can run for one attach, so the flag limits the component lookup
        // to one per instance.
        if (!injected) {
            injected = true
            (generatedComponent() as LoyaltyDescriptionInjector).javaClass
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeContextWrapper()
        if (!injected) {
            injected = true
            (generatedComponent() as LoyaltyDescriptionInjector).javaClass
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated here get a FragmentContextWrapper bound to this fragment.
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
        // The incoming changed value is dropped and 8 is always passed.
        renderContent(viewModel as LoyaltyDescriptionViewModel, composer, 8)
    }

    override fun provideViewModel(): ScreenViewModel = viewModelLazy.value as LoyaltyDescriptionViewModel

    @Suppress("UNCHECKED_CAST")
    fun renderContent(viewModel: LoyaltyDescriptionViewModel, composer: u_2, changed: Int) {
        composer.Z(1592114131)
        // With changed 8, dirty is 26 when both h checks return false, and 26 and 0x13 = 18 makes
        // O get false. Any true result gives 28, 42 or 44, which mask to 16, 2 or 0.
        val dirty = (if (composer.h(viewModel)) 4 else 2) or changed or (if (composer.h(this)) 32 else 16)
        if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
            val state = viewModel.screenState()
            val changedFragment = composer.h(this)
            var emitReference = composer.L()
            // o_2.a is read once and compared against both stored slots below.
            val empty = o_2.a
            // The bound ::emit reference is stored with h0 only when the fragment check returns
            // true or the slot is empty. Otherwise the stored reference is reused.
            if (changedFragment || emitReference === empty) {
                val reference = ::emit
                composer.h0(reference)
                emitReference = reference
            }
            // DescriptionScreen receives the stored emit reference, so its events go to this
            // fragment's emit.
            DescriptionScreen.render(null, state, emitReference as (Event) -> Unit, composer, 0)
            val changedCallback = composer.h(this)
            var callback = composer.L()
            // The back callback follows the same rule: it is rebuilt only on a true check or an
            // empty slot.
            if (changedCallback || callback === empty) {
                callback = CallbackFunctions(5, this)
                composer.h0(callback)
            }
            BackPressHandler.register(false, callback as () -> Unit, composer, 0, 1)
        } else {
            composer.R()
        }
        val scope = composer.r()
        if (scope != null) {
            // The restart captures the original changed value rather than dirty.
            scope.d = RestartFunctions(this, viewModel, changed, 0)
        }
    }

    fun initializeContextWrapper() {
        // The wrapper is built once, and contextFixDisabled is sampled only then.
        if (contextWrapper == null) {
            val context = super.getContext()
            contextWrapper = FragmentContextWrapper(context, this)
            contextFixDisabled = ContextFix.isDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // After detach this returns null, unless ContextFix was disabled when the wrapper was
        // created. In that case the old wrapper is still returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initializeContextWrapper()
        return contextWrapper
    }
}
