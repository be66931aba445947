/*
 * Prepares an AddCarPopupSlideDownDialog for Hilt injection. On attach it wraps the host context
 * in a fragment-bound wrapper, builds the component manager once, and injects members through
 * AddCarPopupEntryPoint. getContext and onGetLayoutInflater hand out that wrapper, so lookups and
 * inflated views see the fragment component. Both onAttach overloads can run in one attach, and
 * the injected flag keeps injection to a single run.
 */
package ru.welnonix.feature.common.car;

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

public abstract class AddCarPopupBaseFragment extends BaseSlideDownDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Built on first need and then reused for the fragment's life; onAttach(Activity) checks that it
   * still belongs to the current activity.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the double-checked creation in componentManager hands other threads a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the entry point call, so a later onAttach call does not inject again.
   */
  private boolean injected = false;

  /**
   * Read from the host context when the wrapper is built; when true, getContext keeps returning
   * the wrapper after detach.
   */
  private boolean disableGetContextFix;

  AddCarPopupBaseFragment(BaseSlideDownDialogFragment.OnClosedListener closedListener){
    super(closedListener);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Creates the component manager. Subclasses can override to provide a custom component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Detached with the fix active: return null rather than a wrapper around an earlier host.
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

  protected void inject() {
    // The cast is unchecked, so the runtime object must be an AddCarPopupSlideDownDialog for the
    // entry point call to work.
    if (!injected) {
      injected = true;
      ((AddCarPopupEntryPoint) generatedComponent()).injectAddCarPopup(UnsafeCasts.<AddCarPopupSlideDownDialog>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so super.getContext is set before ensureComponentContext wraps it.
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this cloned inflater get the wrapped context and so reach the
    // fragment component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  /**
   * Returns the generated component manager for use in implementing {@link #generatedComponent()}.
   */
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

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Throws IllegalStateException when a wrapper from an earlier attach points at a different
    // activity, for example after the activity was recreated.
    Preconditions.checkState(wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

}
