package ru.welnonix.feature.cart.impl.presentation.bottomsheet.error

import actions.ActionFunctions
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.compose.runtime.o_2
import androidx.compose.runtime.u_2
import androidx.lifecycle.ViewModelProvider

import common.ContextFix
import common.ScreenHost
import common.ViewModelFactories

import composition.ComposableLambdas

import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

import di.ComponentHolder

import errorsheet.ErrorBottomSheetInjector
import errorsheet.ErrorBottomSheetViewModel

import functions.OwnerFunctions

import mvi.ScreenViewModel
import mvi.StatefulScreenViewModel

import providers.FactoryFunctions
import providers.ProducerFunctions

import recomposition.RecomposeFunctions

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import sheets.StatefulComposeBottomSheetFragment

import statecontent.StateContentFunctions

import support.BackPressHandler
import support.Checks

import viewmodel.LazyViewModel

/**
 * Bottom sheet that gets an ErrorBottomSheetViewModel from viewModelLazy. The Hilt setup assumes
 * the fragment is never retained and moved to a different activity.
 */
class ErrorBottomSheetFragment : StatefulComposeBottomSheetFragment(), CrossFeatureFragment, ComponentHolder {

    @JvmField
    var contextWrapper: FragmentContextWrapper? = null

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager that
     * another thread published.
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
     * ownerLazy uses LazyThreadSafetyMode.NONE, so the owner is resolved once without locking, and
     * the first viewModelLazy access must not race across threads.
     */
    init {
        val ownerProducer = ProducerFunctions(27, this)
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, ProducerFunctions(28, ownerProducer))
        val viewModelClass = ErrorBottomSheetViewModel::class
        val storeProducer = OwnerFunctions(ownerLazy, 26)
        val extrasProducer = OwnerFunctions(ownerLazy, 27)
        val factoryProducer = FactoryFunctions(14, this, ownerLazy)
        viewModelLazy = LazyViewModel(viewModelClass, storeProducer, factoryProducer, extrasProducer)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = this.contextWrapper
        // A second attach is allowed only to the same activity the existing wrapper resolves to. A
        // different activity fails this check.
        Checks.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeContextWrapper()
        // Both onAttach overloads reach this block, and super.onAttach(context) can call the
        // Activity overload. The flag keeps the component lookup to one per instance.
        if (!injected) {
            injected = true
            (generatedComponent() as ErrorBottomSheetInjector).javaClass
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeContextWrapper()
        if (!injected) {
            injected = true
            (generatedComponent() as ErrorBottomSheetInjector).javaClass
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated for this fragment get a FragmentContextWrapper tied to it rather than the
        // inflater's own context.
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

    override fun content(viewModel: StatefulScreenViewModel, composer: u_2, changed: Int) {
        // The incoming changed value is dropped and 8 is always passed, so renderContent starts
        // with bit 3 set and bit 0 clear.
        renderContent(viewModel as ErrorBottomSheetViewModel, composer, 8)
    }

    override fun provideViewModel(): ScreenViewModel = viewModelLazy.value as ErrorBottomSheetViewModel

    override fun provideStateViewModel(): StatefulScreenViewModel = viewModelLazy.value as ErrorBottomSheetViewModel

    @Suppress("UNCHECKED_CAST")
    fun renderContent(viewModel: ErrorBottomSheetViewModel, composer: u_2, changed: Int) {
        composer.Z(-127969225)
        // With changed 8, if both h checks return false, dirty is 2|8|16 = 26 and 26 and 0x13 =
        // 18, so O gets false. Otherwise dirty is 28, 42 or 44, and the masked value is 16, 2 or
        // 0.
        val dirty = (if (composer.h(viewModel)) 4 else 2) or changed or (if (composer.h(this)) 32 else 16)
        if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
            val state = viewModel.screenState()
            // Only the 0xe bits of dirty go on, with 0x30 added. For dirty 28 that is 12|48 = 60.
            ScreenHost.render(
                viewModel,
                ComposableLambdas.create(624280066, StateContentFunctions(state, 5), composer),
                composer,
                (dirty and 0xe) or 0x30
            )
            val changedFragment = composer.h(this)
            var callback = composer.L()
            // The back callback is rebuilt and stored with h0 only when the fragment check returns
            // true or the slot holds o_2.a. Otherwise the stored instance is reused.
            if (changedFragment || callback === o_2.a) {
                callback = ActionFunctions(20, this)
                composer.h0(callback)
            }
            BackPressHandler.register(false, callback as () -> Unit, composer, 0, 1)
        } else {
            composer.R()
        }
        val scope = composer.r()
        if (scope != null) {
            // The restart captures the original changed value, not dirty.
            scope.d = RecomposeFunctions(this, viewModel, changed, 1)
        }
    }

    fun initializeContextWrapper() {
        // The wrapper is built once, and contextFixDisabled is sampled only at that moment.
        if (contextWrapper == null) {
            val context = super.getContext()
            contextWrapper = FragmentContextWrapper(context, this)
            contextFixDisabled = ContextFix.isDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // After detach this returns null, unless ContextFix was reported disabled when the wrapper
        // was created. In that case the existing wrapper keeps being returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initializeContextWrapper()
        return contextWrapper
    }
}
