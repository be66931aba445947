/*
 * Sets up Hilt for a BackgroundLocationRationaleSlideDownDialog. Attaching builds a context
 * wrapper tied to the fragment and a single component manager, then injects members through
 * BackgroundLocationRationaleEntryPoint. The same wrapper is returned by getContext and used to
 * clone the layout inflater, so resolved objects and inflated views reach the fragment component.
 * One attach may call both onAttach overloads, and the injected flag lets only the first call
 * inject.
 */
package ru.welnonix.feature.common.location;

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

public abstract class BackgroundLocationRationaleBaseFragment extends BaseSlideDownDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Made once and kept; later attaches reuse it, which is why onAttach(Activity) compares its
   * activity with the new one.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped before the entry point call, so injection happens at most once per instance.
   */
  private boolean injected = false;

  /**
   * Taken from the host context at wrapper creation; when set, getContext still returns the old
   * wrapper after detach.
   */
  private boolean disableGetContextFix;

  BackgroundLocationRationaleBaseFragment(BaseSlideDownDialogFragment.OnClosedListener closedListener){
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
    // A detached fragment reports no context unless the fix flag is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory in Hilt's fragment factory, which is then used when creating this
    // fragment's ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The unchecked cast needs the runtime object to be a
    // BackgroundLocationRationaleSlideDownDialog.
    if (!injected) {
      injected = true;
      ((BackgroundLocationRationaleEntryPoint) generatedComponent()).injectBackgroundLocationRationale(UnsafeCasts.<BackgroundLocationRationaleSlideDownDialog>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // super.onAttach comes first because the wrapper is built from super.getContext.
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  /**
   * Returns the generated component manager for use in implementing {@link #generatedComponent()}.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Checked again under the lock so two threads cannot both create a manager.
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
    // Fails with IllegalStateException if the existing wrapper belongs to another activity; a null
    // wrapper, as on first attach, always passes.
    Preconditions.checkState(wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }
}
