/*
 * Hooks the menu fragment into Hilt's fragment component. On attach, it wraps the host context
 * around this fragment and then injects the fragment once, through MenuFragmentEntryPoint. The
 * component manager is built lazily under a lock and supplies generatedComponent. getContext, the
 * layout inflater and the default ViewModel factory all hand out wrapped versions, so lookups go
 * through this fragment's component.
 */
package ru.welnonix.feature.menu.list;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.welnonix.feature.base.BaseFragment;

public abstract class MenuFragmentBase extends BaseFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first attach, then is reused for this instance's whole life; getContext
   * returns it instead of the raw host context.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context at the same moment the wrapper is built; when true, getContext
   * keeps returning the wrapper even after the base context is gone.
   */
  private boolean disableGetContextFix;

  // Lazily initialized, so we always access it with a lock.
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * This is set lazily when {@link #inject()} is called in {@link #onAttach(Context)}.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  MenuFragmentBase() {

  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach must run first, because ensureComponentContext reads super.getContext(),
    // which is null until the host attaches.
    ensureComponentContext();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // If a wrapper already exists, it must wrap the same activity now being attached; otherwise
    // checkState throws with the message below.
    Preconditions.checkState(
        wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // After detach the base context is null, so the stale wrapper is hidden and null is returned,
    // unless the fix flag disables this.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Reads super.getContext() rather than getContext(), since the override calls back into this
      // method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock once the manager
    // exists.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method should be accessed through {@link #componentManager}
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Both onAttach overloads call inject during one attach, so this flag limits injection to a
    // single run per instance.
    if (!injected) {
      injected = true;
      ((MenuFragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.<MainMenuFragment>unsafeCast(this));
    }
  }
}
