/*
 * Shows a loyalty description in a Compose bottom sheet and wires the fragment to Hilt's fragment
 * component directly. The first attach, through either onAttach overload, creates a context
 * wrapper and fetches the component once. The component comes from a FragmentComponentManager
 * built lazily with locking. Context, inflater and view model factory requests return
 * fragment-bound versions, so viewModelLazy can supply the view model whose state and events drive
 * the sheet.
 */
package ru.welnonix.feature.cart.impl.presentation.bottomsheet.loyalty.description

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

import loyaltydescription.LoyaltyDescriptionInjector
import loyaltydescription.LoyaltyDescriptionViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import support.DescriptionScreen

import ui.MviBottomSheetScreen

class LoyaltyDescriptionBottomSheetFragment :
    MviBottomSheetFragment<LoyaltyDescriptionViewModel>(),
    CrossFeatureFragment,
    GeneratedComponentManager<Any> {

    /**
     * Kept after detach; getContext returns it only when the fix is disabled.
     */
    @JvmField
    var contextWrapper: ContextWrapper? = null

    /**
     * Volatile pairs with the lock in generatedComponent so the fast path never reads a half-built
     * manager.
     */
    @Volatile
    @JvmField
    var componentManager: FragmentComponentManager? = null

    /**
     * Read from the base context when the wrapper is made, then fixed for later getContext calls.
     */
    @JvmField
    var contextFixDisabled = false

    @JvmField
    val componentManagerLock = Any()

    /**
     * True after the first attach, so the component lookup runs once even if both overloads fire.
     */
    @JvmField
    var injected = false

    /**
     * The owner is resolved once and without locking.
     */
    @JvmField
    val viewModelLazy: Lazy<LoyaltyDescriptionViewModel> = viewModels()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = this.contextWrapper
        // The first attach passes because no wrapper exists yet; a later attach to a different
        // activity throws IllegalStateException.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeContextWrapper()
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
        // Cloning keeps the inflater's settings while giving it a context bound to this fragment.
        val inflater = super.onGetLayoutInflater(savedInstanceState)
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
        // Non-null here, since the locked block assigns it before any return.
        return componentManager!!.generatedComponent()
    }

    /**
     * The first viewModelLazy access reads this, wrapping the default factory in Hilt's.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Creates or reuses the view model on the first call, so it needs the fragment attached.
     */
    override fun getViewModel(): LoyaltyDescriptionViewModel = viewModelLazy.value

    /**
     * The description's events go to the view model's emit.
     */
    @Composable
    override fun renderContent(model: LoyaltyDescriptionViewModel) {
        // The state is read once here and passed into DescriptionScreen with a null first
        // argument.
        val state = model.screenState()
        MviBottomSheetScreen(model) {
            DescriptionScreen(null, state, model::emit)
        }
        // Back presses reaching SheetBackHandler run this lambda, which dismisses the sheet.
        SheetBackHandler {
            dismiss()
        }
    }

    fun initializeContextWrapper() {
        // Later calls skip this block, so the wrapper and the fix flag keep their first values.
        if (contextWrapper == null) {
            val context = super.getContext()
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // Detached with the fix active yields null; otherwise the wrapper is built if needed and
        // returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initializeContextWrapper()
        return contextWrapper
    }
}
