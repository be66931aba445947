/*
 * Hosts the profile-editing Compose screen inside a fragment and ties the fragment to Hilt's
 * fragment component. The fragment's context, layout inflater and default view-model factory all
 * go through FragmentComponentManager, so the EditProfileViewModel from viewModels() is built by
 * the Hilt factory. The component manager is created lazily and at most once. On attach, the
 * context wrapper is built first and then the component is checked for
 * EditProfileFragmentInjector. Content passes the view model, the current focus manager and this
 * fragment to EditProfileScreen through ScreenHost.
 */
package ru.welnonix.feature.user.profile.impl.presentation.edit

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import base.ComposeScreenFragment
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import editprofile.EditProfileFragmentInjector
import editprofile.EditProfileViewModel
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import support.ScreenHost
import viewmodel.BaseScreenViewModel
import viewmodel.ScreenViewModel

public class EditProfileFragment : ComposeScreenFragment(), CrossFeatureFragment, GeneratedComponentManager<Any> {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager that another
     * thread created under the lock.
     */
    @Volatile
    public var componentManager: FragmentComponentManager? = null

    public var contextWrapper: FragmentContextWrapper? = null

    public var disableGetContextFix: Boolean = false

    /**
     * Set by whichever onAttach overload runs first, so the injector check runs only once for each
     * instance.
     */
    public var injected: Boolean = false

    public val componentManagerLock: Any = Object()

    /**
     * Created lazily on first access, using the defaultViewModelProviderFactory getter below.
     */
    private val viewModel: EditProfileViewModel by viewModels()

    public override fun getScreenViewModel(): ScreenViewModel = viewModel

    public override fun getContentViewModel(): BaseScreenViewModel = viewModel

    @Composable
    public override fun Content(viewModel: BaseScreenViewModel) {
        // The cast throws ClassCastException if any view model other than EditProfileViewModel is
        // passed in.
        EditProfileContent(viewModel as EditProfileViewModel)
    }

    @Composable
    public fun EditProfileContent(viewModel: EditProfileViewModel) {
        // Read in the fragment's composable scope before ScreenHost, so the screen gets this
        // composition's focus manager.
        val platformLocal = LocalFocusManager.current
        ScreenHost(viewModel) {
            EditProfileScreen(
                viewModel = it,
                platformLocal = platformLocal,
                fragment = this@EditProfileFragment,
            )
        }
    }

    public override fun generatedComponent(): Any {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // Non-null here, because the block above assigns it whenever it was null.
        return componentManager!!.generatedComponent()
    }

    public fun initializeComponentContext() {
        if (contextWrapper == null) {
            // Built only once from the host context, because later calls find the wrapper already
            // set.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // Returns null before attach, or when the host context is gone and the fix flag is off,
        // instead of handing out the cached wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return contextWrapper
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        // Fails with the message below if a wrapper from an earlier attach belongs to a different
        // activity than this one.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) ===
                activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        // The cast below throws if the component does not implement EditProfileFragmentInjector.
        // The flag limits this to one check when both onAttach overloads run for one attach.
        if (!injected) {
            injected = true
            // The component has to provide this fragment's injector
            generatedComponent() as EditProfileFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The component has to provide this fragment's injector
            generatedComponent() as EditProfileFragmentInjector
        }
    }

    public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater with a component-aware context, so views inflated for this fragment
        // use its Hilt component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    /**
     * Wraps the inherited factory in Hilt's fragment factory. The viewModels delegate above gets
     * its instance through this getter.
     */
    public override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

}
