/*
 * Base dialog that wires Hilt injection into ChallengeCompleteSlideDownDialog; the instance must
 * really be that class, or the cast inside inject fails. The constructor passes its
 * OnClosedListener straight to BaseSlideDownDialogFragment. On attach the dialog caches a context
 * wrapper bound to this fragment, then uses the component from the lazily built
 * FragmentComponentManager, through ChallengeCompleteEntryPoint, to fill its fields. getContext
 * returns the cached wrapper, and inflaters and the default view model factory are wrapped the
 * same way.
 */
package ru.welnonix.feature.loyalty.challenge.complete;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ru.welnonix.feature.base.BaseSlideDownDialogFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects {@link ChallengeCompleteSlideDownDialog} when it is attached.
 */
public abstract class ChallengeCompleteBaseDialog extends BaseSlideDownDialogFragment implements GeneratedComponentManagerHolder {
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
   * Package-private, so subclasses must live in this package.
   */
  ChallengeCompleteBaseDialog(
      BaseSlideDownDialogFragment.OnClosedListener onClosedListener) {
    super(onClosedListener);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Checked once without the lock and again inside it, so concurrent first calls still create
    // one manager; volatile makes the stored manager visible to other threads.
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
    // True on first attach, before any context is cached, or when FragmentComponentManager.findActivity of the cached wrapper is
    // this same activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // super.onAttach(context) may forward to onAttach(Activity), so a single attach can run the
    // two steps below twice; each is guarded to act once.
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  // Initialize cached context for later usage
  private void initComponentContext() {
    // Only the first attach builds the wrapper and reads the flag; a reattach keeps them, which
    // the activity check in onAttach(Activity) relies on.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached dialog reports null, as super does, unless the flag disabled this fix; then the
    // cached wrapper is returned instead.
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
    // Guarded so fields are set once per instance, not again on the second onAttach overload or a
    // reattach.
    if (!injected) {
      injected = true;
      ((ChallengeCompleteEntryPoint) generatedComponent()).inject((ChallengeCompleteSlideDownDialog) UnsafeCasts.unsafeCast(this));
    }
  }
}
