/*
 * Gives the fragment a lazily built dependency component and a context wrapped around that
 * component, and injects MainTabFragmentView fields once on attach. Both onAttach overloads first
 * make sure the wrapper exists, then call inject(), whose injected flag stops a second injection.
 * getContext() and onGetLayoutInflater() hand out wrapped contexts, so code using them resolves
 * through the component.
 */
package ru.welnonix.feature.common.main.tabs;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ru.welnonix.common.foundation.view.BaseFragment;

public abstract class HiltMainTabFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * volatile so the unlocked first check in componentManager() sees a fully built manager
   * published by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Read from the base context once, together with creating the wrapper. While true, getContext()
   * keeps returning the wrapper after the base context is gone.
   */
  private boolean disableGetContextFix;

  private ContextWrapper componentContext;

  private boolean injected = false;

  /**
   * Package-private constructor: only same-package subclasses can extend this.
   */
  HiltMainTabFragment() {}

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);

  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: after the first creation, calls skip the lock, and the lock ensures
    // only one manager is ever built.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void ensureComponentContext() {
    // Built once and reused afterwards, including after a re-attach to the same activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Detached means the base context is null, so the result is null too, unless the fix is
    // disabled; then the stale wrapper is returned.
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

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The cached wrapper and the injected fields belong to the first activity, so attaching to a
    // different one is rejected.
    dagger.hilt.internal.Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity
            ,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureComponentContext();
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      MainTabFragmentInjector injector = ((MainTabFragmentInjector)generatedComponent());
      // The cast fails at runtime for any subclass that is not a MainTabFragmentView.
      MainTabFragmentView mainTabFragmentView = (MainTabFragmentView) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      injector.injectFragment(mainTabFragmentView);
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the context from FragmentComponentManager.createContextWrapper rather than the plain inflater's context.
    return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
  }
}
