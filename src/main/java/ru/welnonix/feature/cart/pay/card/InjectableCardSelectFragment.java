/*
 * Gives the card-selection dialog its Hilt fragment component and injects it on attach. The
 * component manager is built lazily and once, and the component context wraps the host context the
 * first time the fragment attaches or a context is requested. inject runs on the first attach
 * only. getContext and the layout inflater both hand out wrapped contexts, so lookups and inflated
 * views see the fragment's bindings.
 */
package ru.welnonix.feature.cart.pay.card;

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

import ru.welnonix.feature.base.BaseSlideDownDialogFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for {@link CardSelectSlideDownDialog}: wraps the context with the component context
 * and injects the dialog once it is attached.
 */
public abstract class InjectableCardSelectFragment extends BaseSlideDownDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once and kept across reattaches; onAttach(Activity) compares the activity found from it
   * against the incoming activity.
   */
  private ContextWrapper componentContext;

  /**
   * Set in the same step as componentContext; decides whether getContext may still return the
   * wrapper when the fragment has no host context.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * volatile together with the lock gives double-checked creation: the unlocked read skips locking
   * after the first call, and the inner null check stops two threads from each building a manager.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  InjectableCardSelectFragment(OnClosedListener onClosedListener) {
    super(onClosedListener);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;

    // Passes only on the first attach, or when FragmentComponentManager.findActivity of the stored context is this same activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");

    ensureComponentContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // With no host context and the flag false, null is returned instead of wrapping a missing
    // context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  // Injects the dialog through its entry point only once.
  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so the other onAttach overload or a re-entrant call
      // cannot inject a second time.
      injected = true;
      ((CardSelectSlideDownDialogComponent) generatedComponent()).injectCardSelectSlideDownDialog((CardSelectSlideDownDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a component-wrapped context lets views inflated by this dialog
    // reach the fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
