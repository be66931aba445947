/*
 * Fragment base that adds Hilt field injection to AppVersionAvailableDialog on top of
 * BaseViewFragment. On attach it builds a component-aware ContextWrapper from the host context,
 * then calls inject() once to fetch the component and fill the subclass's fields. The component is
 * held by a FragmentComponentManager created on first use under a lock. getContext, the layout
 * inflater and the ViewModel factory route through that wrapper or Hilt, so this fragment's
 * lookups see its own bindings.
 */
package ru.welnonix.feature.common.app_version;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ru.welnonix.common.foundation.view.BaseViewFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AppVersionAvailableDialogBase extends BaseViewFragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and kept; onAttach(Activity) compares its activity against any later
   * host.
   */
  private ContextWrapper componentContext;

  /**
   * volatile so readers outside the lock see the manager only once it is fully constructed.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject() run once, although both onAttach overloads invoke it.
   */
  private boolean injected = false;

  /**
   * False until the wrapper is built, so before the first attach getContext returns null.
   */
  private boolean disableGetContextFix;

  AppVersionAvailableDialogBase(@LayoutRes int layoutId) {
    super(layoutId);
  }

  /**
   * Wraps only the first host; later hosts are left to the check in onAttach(Activity).
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @NonNull
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Detached fragment: return null unless the fix is disabled, rather than the wrapper from an
    // earlier attach.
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

  /**
   * Flag is set first, so injection is attempted at most once; the cast to
   * AppVersionAvailableDialog throws for any other subclass.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AppVersionAvailableComponent) generatedComponent())
          .inject((AppVersionAvailableDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Clone over a wrapped context so inflated views can resolve this fragment's component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Outer check skips the lock after creation; inner check means racing threads create only one
    // manager.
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
  @CallSuper
  @MainThread
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Read before ensureComponentContext so a first attach (null) passes and any later attach must
    // be to the same activity.
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }
}
