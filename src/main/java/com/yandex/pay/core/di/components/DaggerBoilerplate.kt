/*
 * Lazy delegates that build a component from the root component of the host that ComponentFinder
 * locates. They differ in which ViewModelStoreOwner scopes the result: the fragment itself, the
 * navigation back stack entry for a destination id, or a fragment found by tag in the parent
 * fragment manager. Because storage goes through scopedComponent, the factory runs only once per
 * owner's ViewModelStore. Fragments that use the same graph entry or the same tagged fragment
 * therefore receive one shared instance.
 */
package com.yandex.pay.core.di.components

import android.content.res.Resources
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.core.di.components.abstrations.IRootComponent

public inline fun <
    reified TComponent : Any,
    reified TRootComponent : IRootComponent,
    reified ComponentHost : IActivityComponentHost<TRootComponent>
    > Fragment.fragmentComponent(
    crossinline factoryProvider: (rootComponent: TRootComponent) -> IComponentFactory<TComponent>
): Lazy<TComponent> {
    return scopedComponent {
        // Here this is the fragment, so the host search starts from its parents even though the
        // component is stored on the fragment.
        factoryProvider(ComponentFinder.find<ComponentHost>(this).component).create()
    }
}

public inline fun <
    reified TComponent : Any,
    reified TRootComponent : IRootComponent,
    reified ComponentHost : IActivityComponentHost<TRootComponent>
    > Fragment.graphComponent(
    @IdRes id: Int,
    crossinline factoryProvider: (rootComponent: TRootComponent) -> IComponentFactory<TComponent>
): Lazy<TComponent> {
    // The outer lazy postpones the nav controller and back stack lookup until first access, when
    // the fragment is attached. It also caches the result, which is why the inner delegate is read
    // at once.
    return lazy {
        findNavController().getBackStackEntry(id).scopedComponent {
            factoryProvider(ComponentFinder.find<ComponentHost>(this).component).create()
        }.value
    }
}

public inline fun <
    reified TComponent : Any,
    reified TRootComponent : IRootComponent,
    reified ComponentHost : IActivityComponentHost<TRootComponent>
    > Fragment.fragmentComponent(
    screenKey: String,
    crossinline factoryProvider: (rootComponent: TRootComponent) -> IComponentFactory<TComponent>
): Lazy<TComponent> {
    return lazy {
        // A missing tag fails with Resources.NotFoundException on the first access, not when the
        // delegate is created.
        val dialogFragment = parentFragmentManager.findFragmentByTag(screenKey)
            ?: throw Resources.NotFoundException("Start flow entry is not included")
        dialogFragment.scopedComponent {
            factoryProvider(ComponentFinder.find<ComponentHost>(this).component).create()
        }.value
    }
}
