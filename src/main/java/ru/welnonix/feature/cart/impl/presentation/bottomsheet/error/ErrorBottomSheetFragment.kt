/*
 * Shows an error bottom sheet in Compose and attaches the fragment to Hilt by hand. Either
 * onAttach overload builds the context wrapper once and fetches the component once, and
 * generatedComponent creates the FragmentComponentManager lazily under a lock. getContext and
 * onGetLayoutInflater hand out wrappers bound to this fragment. The wrapped default factory lets
 * viewModelLazy build the view model that renderContent draws.
 */
package ru.welnonix.feature.cart.impl.presentation.bottomsheet.error

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import bottomsheet.MviBottomSheetFragment

import components.SheetBackHandler

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

import errorsheet.ErrorBottomSheetInjector
import errorsheet.ErrorBottomSheetViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import ui.MviBottomSheetScreen

class ErrorBottomSheetFragment :
    MviBottomSheetFragment<ErrorBottomSheetViewModel>(),
    CrossFeatureFragment,
    GeneratedComponentManager<Any> {

    /**
     * Built once by initializeContextWrapper and returned by getContext; onAttach(Activity) checks
     * its activity against the new one.
     */
    @JvmField
    var contextWrapper: ContextWrapper? = null

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully set by
     * another thread.
     */
    @Volatile
    @JvmField
    var componentManager: FragmentComponentManager? = null

    @JvmField
    var contextFixDisabled = false

    @JvmField
    val componentManagerLock = Any()

    /**
     * Keeps the component from being fetched twice when both onAttach overloads run for one
     * attach.
     */
    @JvmField
    var injected = false

    /**
     * The owner is resolved once, without locking, so the first viewModelLazy access must not
     * race across threads.
     */
    @JvmField
    val viewModelLazy: Lazy<ErrorBottomSheetViewModel> = viewModels()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = this.contextWrapper
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to another
        // activity, as when this instance is reattached to a new activity.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeContextWrapper()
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
        // Views inflated through this inflater see a context wrapper bound to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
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

    /**
     * Read when viewModelLazy is first accessed, so the view model is built through Hilt's factory
     * with the default one as delegate.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The first call creates or fetches the view model, so it needs the fragment attached.
     */
    override fun getViewModel(): ErrorBottomSheetViewModel = viewModelLazy.value

    @Composable
    override fun renderContent(model: ErrorBottomSheetViewModel) {
        val state = model.screenState()
        MviBottomSheetScreen(model) {
            ErrorBottomSheetScreen(state)
        }
        // The lambda handed to SheetBackHandler closes the sheet through dismiss.
        SheetBackHandler {
            dismiss()
        }
    }

    fun initializeContextWrapper() {
        // Only the first call builds the wrapper and reads the fix flag; later calls keep both.
        if (contextWrapper == null) {
            val context = super.getContext()
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // When detached with the fix active, report no context; with the fix disabled, return the
        // wrapper kept from the earlier attach.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initializeContextWrapper()
        return contextWrapper
    }
}
