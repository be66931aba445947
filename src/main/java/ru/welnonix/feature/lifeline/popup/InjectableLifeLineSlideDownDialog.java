/*
 * Hilt support base for LifeLineSlideDownDialog. It lazily creates a FragmentComponentManager and
 * wraps the host context through it. Both onAttach overloads build that wrapper and then inject
 * through LifeLineSlideDownDialogInjector, once per instance. getContext and the layout inflater
 * hand out the wrapped context, and the ViewModel factory is routed through
 * DefaultViewModelFactories.
 */
package ru.welnonix.feature.lifeline.popup;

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

public abstract class InjectableLifeLineSlideDownDialog extends BaseSlideDownDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on first attach or first getContext and then reused; onAttach(Activity) compares its
   * activity with the new one.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile, so the double-checked lock in componentManager() sees a fully built manager without
   * locking.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * When true, getContext returns the stored wrapper even after super.getContext() has become
   * null.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  InjectableLifeLineSlideDownDialog(BaseSlideDownDialogFragment.OnClosedListener onClosedListener) {
    super(onClosedListener);
  }

  private void ensureComponentContext() {
    // Only the first call builds the wrapper and reads the flag; later calls keep both unchanged.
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
    // The first check skips the lock once the manager exists. The second check, made under the
    // lock, stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    boolean sameActivity = false;
    // The flag passed on is false only when a wrapper exists from an earlier attach and FragmentComponentManager.findActivity of
    // it differs from this activity.
    if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
      sameActivity = false;
    } else {
      sameActivity = true;
    }
    // Fails the attach when the dialog is reattached to a different activity than its stored
    // wrapper was built from.
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    // inject() runs after the wrapper exists; its flag makes a second onAttach overload call do
    // nothing.
    inject();
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach, this returns null unless the fix flag disables that
    // behavior.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned so that views inflated here use the context from FragmentComponentManager.createContextWrapper rather than
    // the plain one.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so both onAttach paths together inject only once.
      injected = true;
      ((LifeLineSlideDownDialogInjector) generatedComponent()).inject((LifeLineSlideDownDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to DefaultViewModelFactories, which returns the factory
    // actually used.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // The superclass attach runs first, then the wrapper is ensured; inject() is a no-op if the
    // other overload already injected.
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }
}
