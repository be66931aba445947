/*
 * Base slide-down MVP fragment that ties Dagger Hilt injection to the fragment lifecycle for
 * LorleBexPopup. Attaching builds a component context wrapper once. It then takes the component
 * from a lazily created FragmentComponentManager, casts it to LorleBexPopupInjector and injects
 * this instance. getContext and onGetLayoutInflater return wrapped contexts. The view model
 * factory comes from DefaultViewModelFactories, with the superclass factory as delegate.
 */
package ru.welnonix.feature.guest_happiness.popup;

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

import managers.FragmentComponentManager;

import ru.welnonix.feature.base.BaseSlideDownMvpFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The cast in inject() is unchecked and assumes every instance is a LorleBexPopup.
 */
public abstract class HiltLorleBexPopup extends BaseSlideDownMvpFragment
    implements GeneratedComponentManagerHolder {

  private ContextWrapper componentContext;

  /**
   * Only ensureComponentContext assigns this, so it is false until the wrapper exists, which
   * decides what getContext returns while detached.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile lets readers that skip the lock see a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();

  HiltLorleBexPopup() {}

  private void ensureComponentContext() {
    // First call builds the wrapper and reads the flag from the same host context; every later
    // call leaves both unchanged.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Lazily creates the component manager used to manage injection. This method is final;
   * {@link #createComponentManager} is the override hook instead.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Checked again inside the lock so concurrent callers create only one manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Override this to return a different {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Get the LayoutInflater on the Component scope to get correct Context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater copy uses the wrapper as its context, so views inflated by this fragment see it
    // instead of the raw host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If both overloads run during one attach, the existing wrapper and the injected flag turn the
    // second pass into a no-op.
    ensureComponentContext();
    inject();
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Checked before ensureComponentContext, so it sees only a wrapper left from an earlier
    // attach. A first attach passes because componentContext is null. Reattaching to another
    // activity fails with the message below.
    Preconditions.checkState(
        (componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity),
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component context wrapper, or null when detached unless the get-context fix
   * is disabled.
   */
  @Override
  public Context getContext() {
    // Until a wrapper has been built the flag is false, so a detached popup returns null here.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  private boolean injected = false;
  protected void inject() {
    if (!injected) {
      // Flipped before the injector runs, so a later or nested attach skips injection.
      injected = true;
      LorleBexPopupInjector injector = (LorleBexPopupInjector) generatedComponent();

      injector.inject(UnsafeCasts.<LorleBexPopup>unsafeCast(this));
    }
  }
}
