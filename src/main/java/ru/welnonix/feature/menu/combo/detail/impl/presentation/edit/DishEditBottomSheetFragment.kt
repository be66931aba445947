/*
 * Shows the dish editing screen in a Compose fragment wired into Hilt. On attach,
 * ensureComponentContext wraps the host context once, and inject pulls the component through
 * generatedComponent, which builds one FragmentComponentManager under componentLock. getContext
 * and onGetLayoutInflater hand out that wrapped context. defaultViewModelProviderFactory routes
 * viewModelLazy to the Hilt factory before ScreenContent draws the screen.
 */
package ru.welnonix.feature.menu.combo.detail.impl.presentation.edit

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import base.BaseComposeFragment
import common.ViewModelScreen
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import dishedit.DishEditInjector
import dishedit.DishEditViewModel
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import viewmodel.ViewModelContract

public class DishEditBottomSheetFragment : BaseComposeFragment<DishEditViewModel>(), CrossFeatureFragment, GeneratedComponentManager<Any> {
    var componentContext: ContextWrapper? = null
    @Volatile
    var componentManager: FragmentComponentManager? = null
    var isHiltContext = false
    var injectionDone = false
    val componentLock: Any = Any()
    val viewModelLazy: Lazy<DishEditViewModel> = viewModels<DishEditViewModel>()

    override fun getContext(): Context? {
        // The result is null only while there is no base context and isHiltContext is false. Once
        // isHiltContext is true the wrapper already exists, so a detached fragment still returns
        // it.
        return if (super.getContext() == null && !isHiltContext) {
            null
        } else {
            ensureComponentContext()
            componentContext
        }
    }

    fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(
                super.getContext(), this
            )
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A repeat attach passes only if the existing wrapper points to this same activity.
        Preconditions.checkState(
            componentContext == null
                || FragmentComponentManager.findActivity(componentContext) === activity, ("onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.")
        )
        // Both onAttach overloads may run for one attach. The null check in ensureComponentContext
        // and the injectionDone flag make the second pass do nothing.
        ensureComponentContext()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this clone see a context tied to this fragment.
        return baseLayoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                baseLayoutInflater,
                this
            )
        )
    }

    protected fun inject() {
        if (!injectionDone) {
            injectionDone = true
            // The component must provide the injector; there is nothing to inject.
            generatedComponent() as DishEditInjector
        }
    }

    public override fun generatedComponent(): Any {
        // The volatile read skips the lock once the manager exists, and the check inside the lock
        // stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            // viewModels() without a factory uses this property, so viewModelLazy builds the view
            // model through the Hilt factory wrapped around the base one.
            return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.defaultViewModelProviderFactory
            )
        }

    override val viewModelDelegate: DishEditViewModel
        get() = viewModelLazy.value

    override val viewModelContract: ViewModelContract
        get() = viewModelLazy.value

    @Composable
    fun renderContent(viewModel: DishEditViewModel) {
        ViewModelScreen(viewModel) { DishEditScreen() }
        // While this content is composed, the system back press is taken here and forwarded to
        // onBackPressed on the lazily held view model.
        BackHandler(onBack = { viewModelLazy.value.onBackPressed() })
    }

    @Composable
    override fun ScreenContent(viewModel: DishEditViewModel) {
        renderContent(viewModel)
    }
}
