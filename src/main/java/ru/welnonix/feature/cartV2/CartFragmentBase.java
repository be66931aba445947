/*
 * Connects the cart dialog to its Hilt fragment component and injects its members when it
 * attaches. A single component manager is made on first use, the component context wrapper is made
 * on the first attach or context request and then reused, and injection runs at most once.
 * getContext and onGetLayoutInflater both expose wrapped contexts, so code and inflated views
 * inside the dialog resolve dependencies through this fragment.
 */
package ru.welnonix.feature.cartV2;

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

import ru.welnonix.feature.base.BaseSlideDownMvpFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for {@link CartSlideDownDialog}: wraps the context with the component context
 * and injects the dialog once it is attached.
 */
public abstract class CartFragmentBase extends BaseSlideDownMvpFragment implements GeneratedComponentManagerHolder {
  /**
   * Reused across reattaches; the Activity overload of onAttach checks its activity against the
   * one being attached.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private volatile FragmentComponentManager componentManager;

  /**
   * Guards inject; it stays true for the fragment's lifetime.
   */
  private boolean injected = false;

  CartFragmentBase(int layoutId) {
    super(layoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Both values are taken from the same host context in one step, so they are filled together
      // or not at all.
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
    // First check without locking, second check under the lock, so concurrent first callers still
    // share one manager.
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

    // True on the first attach, or when FragmentComponentManager.findActivity of the stored context is the activity now attaching.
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
    // Both attach overloads end the same way, so injection does not depend on which one the
    // platform calls.
    ensureComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // While detached, null is returned unless the flag allows handing out the stored wrapper.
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
      // Setting the flag before the call keeps a repeated or nested call from injecting twice.
      injected = true;
      ((CartComponent) generatedComponent()).injectCartSlideDownDialog((CartSlideDownDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a component-wrapped context so inflated cart views can reach the
    // fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
