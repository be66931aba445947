/*
 * Base fragment that sets up Hilt injection for ActivateChallengePopup, which must be the concrete
 * subclass or the cast inside inject fails. On attach it first caches a context wrapper bound to
 * this fragment, then asks the component of the lazily created FragmentComponentManager, seen as
 * ActivateChallengePopupEntryPoint, to fill the popup's fields. getContext returns that cached
 * wrapper, and inflaters and the default view model factory are wrapped too, so lookups from views
 * and view models go through Hilt.
 */
package ru.welnonix.feature.loyalty.challenge.activate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import ru.welnonix.feature.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects {@link ActivateChallengePopup} when it is attached.
 */
public abstract class ActivateChallengeBaseFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  private final Object componentManagerLock = new Object();

  private volatile FragmentComponentManager componentManager;

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  ActivateChallengeBaseFragment() {
    super();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check stops two threads that both saw null from creating two managers.
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The condition holds on first attach, when no context is cached yet, or when FragmentComponentManager.findActivity of the
    // cached wrapper is this same activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // Fragment's own onAttach(Context) can call the Activity overload, so one attach may reach
    // initComponentContext and inject twice; both act only the first time.
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  // Initialize cached context for later usage
  private void initComponentContext() {
    // The wrapper and the flag are computed once and kept across detach and reattach, which the
    // check in onAttach(Activity) depends on.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached this returns null, matching super, unless the flag read at attach turned the
    // fix off, in which case the cached wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory()  {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Make sure the cloned LayoutInflater returns a Context that is hilt-compatible.
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  private boolean injected = false;

  protected void inject() {
    // The flag makes injection happen once per instance, across both onAttach overloads and any
    // reattach.
    if (!injected) {
      injected = true;
      ((ActivateChallengePopupEntryPoint) generatedComponent()).inject((ActivateChallengePopup) UnsafeCasts.unsafeCast(this));
    }
  }
}
