/*
 * Hilt layer beneath DishDetailsSlideDownDialog, built on BaseSlideDownMvpFragment with a layout
 * id. Both onAttach overloads wrap the host context once, then inject the concrete dialog through
 * DishDetailsInjector, taken from the fragment component. The lazily built component manager
 * serves generatedComponent, inject and the ViewModel factory. getContext and the layout inflater
 * hand out component-aware contexts, and the stored wrapper ties the fragment to its first
 * activity.
 */
package ru.welnonix.feature.menu.dish_details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import ru.welnonix.feature.base.BaseSlideDownMvpFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base class that supplies the component context and injects {@link DishDetailsSlideDownDialog}.
 */
public abstract class DishDetailsHiltFragment extends BaseSlideDownMvpFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Wrapper around the first attached host context; never reset here, so later attaches reuse it.
   */
  private ContextWrapper componentContext;
  /**
   * Built lazily in componentManager; volatile so the unlocked read sees a fully constructed
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Set before injecting, so the second onAttach overload, or any later attach, skips injection.
   */
  private boolean injected = false;
  /**
   * True lets getContext keep serving the cached wrapper after detach.
   */
  private boolean disableGetContextFix;

  DishDetailsHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs only while componentContext is null, so wrapper and flag both come from the first
   * attached context.
   */
  private void ensureComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // While detached, returns null unless the fix is disabled; then the cached context is returned.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The cast throws ClassCastException unless this instance is a DishDetailsSlideDownDialog.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      DishDetailsInjector injector = (DishDetailsInjector) generatedComponent();
      DishDetailsSlideDownDialog dishDetailsFragment = (DishDetailsSlideDownDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      injector.inject(dishDetailsFragment);

    }
  }

  /**
   * Calls super first so super.getContext() is set before the wrapper is built from it.
   */
  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  /**
   * Clones the inflater onto a component-wrapped context so views inflated through it can reach
   * the fragment component.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * Double-checked locking: the outer check skips the lock once built, the inner one stops two
   * threads both creating a manager.
   */
  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Rejects attaching again to a different activity.
  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.componentContext;
    // A null wrapper means first attach and passes; otherwise the wrapper's activity must be the
    // same instance or checkState throws.
    Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }
}
