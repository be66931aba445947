package ru.welnonix.feature.menu.search.impl.presentation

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

import lv0.SearchFragmentInjector
import lv0.SearchViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import t50.BaseComposeFragment

internal class SearchFragment : BaseComposeFragment<SearchViewModel>(), CrossFeatureFragment, c_2 {
    var componentContext: ViewComponentManager.FragmentContextWrapper? = null

    /**
     * Volatile so the first, unlocked null check in b() never sees a partly constructed manager.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    var contextFixDisabled = false
    val componentManagerLock = Any()
    /**
     * Both onAttach overloads may run for one attach, since onAttach(Context) calls
     * onAttach(Activity) in the framework; only the first does the component lookup.
     */
    var injected = false

    override val viewModel: SearchViewModel by viewModels()

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // True on first attach or when reattaching to the same activity; the wrapper is never
        // rebuilt, so it must still match.
        b8_2.e(
            context == null || FragmentComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            b() as SearchFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            b() as SearchFragmentInjector
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated here see a context wrapper tied to this fragment.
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
        // Both paths above assign componentManager, so the non-null assertion holds.
        return componentManager!!.b()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = dg_2.b(this, super.defaultViewModelProviderFactory)

    @Composable
    override fun Content(model: SearchViewModel) {
        val state = model.state
        ViewModelScreen(model) { SearchScreen(state) }

        j_2.a { parentFragmentManager.popBackStack() }
    }

    fun initializeComponentContext() {
        // The wrapper and contextFixDisabled are fixed at the first call; a later attach keeps
        // both.
        if (componentContext == null) {
            componentContext = ViewComponentManager.FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = za_2.b(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // Returns null when detached, unless contextFixDisabled is set, in which case the existing
        // wrapper is returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }
}
