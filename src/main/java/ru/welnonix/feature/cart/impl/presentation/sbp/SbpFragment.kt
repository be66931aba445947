package ru.welnonix.feature.cart.impl.presentation.sbp

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelProvider

import bk.dg_2
import bk.za_2

import ck.b8_2
import ck.j_2

import composefragment.BaseComposeFragment

import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager

import ev.c_2

import fragmentactions.FragmentAction

import o2.h_2

import producers.FactoryProducer
import producers.OwnerProducer

import rb.b_2

import recompose.RecomposeBlock

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import sbpscreen.SbpFragmentInjector
import sbpscreen.SbpViewModel

import screencontent.ScreenContentLambda

import screens.ScreenHost

import viewmodelowners.LazyOwnerLambda

import ru.welnonix.common.foundation.vm.BaseViewModel
import viewmodels.ScreenViewModel

class SbpFragment : BaseComposeFragment(), CrossFeatureFragment, c_2 {
    val viewModelLazy: b_2<SbpViewModel>

    /**
     * The owner is resolved lazily with no synchronization, so the view model must only be first
     * read on the main thread.
     */
    init {
        val ownerProducer = OwnerProducer(4, this)
        val owner = lazy(LazyThreadSafetyMode.NONE, OwnerProducer(5, ownerProducer))
        val viewModelClass = SbpViewModel::class

        viewModelLazy = b_2(
            viewModelClass,
            LazyOwnerLambda(owner, 10),
            FactoryProducer(1, this, owner),
            LazyOwnerLambda(owner, 11),
        )
    }

    override fun ScreenContent(viewModel: ScreenViewModel, composer: Composer, changed: Int) {
        SbpContent(viewModel as SbpViewModel, composer, 8)
    }

    override fun baseViewModel(): BaseViewModel<*> {
        return viewModelLazy.value
    }

    override fun screenViewModel(): ScreenViewModel {
        return viewModelLazy.value
    }

    fun SbpContent(viewModel: SbpViewModel, composer: Composer, changed: Int) {
        composer.Z(-20817257)
        // Recomposition flags: whether the view model or this fragment changed
        val dirty = (if (composer.h(viewModel)) 4 else 2) or changed or (if (composer.h(this)) 32 else 16)
        // When nothing relevant changed and skipping is allowed, the body is skipped and the
        // previous output is kept.
        if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
            val state = viewModel.state()
            ScreenHost.render(
                viewModel,
                h_2.c(-1654292385, ScreenContentLambda(state, 3), composer),
                composer,
                (dirty and 0xe) or 0x30
            )
            val fragmentChanged = composer.h(this)
            var onBack = composer.L()
            // The back handler is remembered in the composition and rebuilt only when the fragment
            // changed or no value has been stored yet.
            if (fragmentChanged || onBack === Composer.Empty) {
                onBack = FragmentAction(7, this)
                composer.h0(onBack)
            }
            j_2.a(false, onBack as () -> Unit, composer, 0, 1)
        } else {
            composer.R()
        }
        // Stores a block so this scope can recompose alone with the same view model and flags.
        composer.r()?.let {
            it.d = RecomposeBlock(this, viewModel, changed, 17)
        }
    }

    public override fun getContext(): Context? {
        // Before attach with no injector-created context there is nothing to wrap, so null is
        // returned just as a plain fragment would.
        if (super.getContext() == null && !contextCreatedFromInjector) {
            return null
        }
        ensureComponentContext()
        return componentContext
    }

    var componentContext: ViewComponentManager.FragmentContextWrapper? = null

    var contextCreatedFromInjector: Boolean = false

    public override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val currentContext = componentContext
        // A fragment reattached to a different activity would keep a wrapper tied to the old one,
        // so the check fails in that case.
        val isOne = currentContext == null || FragmentComponentManager.findActivity(currentContext) === activity
        b8_2.e(
            isOne,
            "onAttach called multiple times with different Context! Hilt Fragments "
                    + "should not be retained."
        )
        ensureComponentContext()
        // Both onAttach overloads may run for one attach; the flag keeps injection to a single
        // pass.
        if (!injected) {
            injected = true
            b() as SbpFragmentInjector
        }
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        if (!injected) {
            injected = true
            b() as SbpFragmentInjector
        }
    }

    public override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return dg_2.b(this, super.getDefaultViewModelProviderFactory())
    }

    fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = ViewComponentManager.FragmentContextWrapper(super.getContext(), this)
            contextCreatedFromInjector = za_2.b(super.getContext())
        }
    }

    public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Wraps the inflater so inflated views receive the fragment's component context.
        return layoutInflater.cloneInContext(ViewComponentManager.FragmentContextWrapper(layoutInflater, this))
    }

    override fun b(): Any {
        // Double-checked locking: the volatile field allows a lock-free read once the manager
        // exists, and the lock ensures only one is created.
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
