/*
 * Supplies the delivery-address dialog with its Hilt fragment component and performs member
 * injection on attach. The component manager is created lazily under a lock, the wrapped component
 * context is built on the first attach or context request, and injection happens on the first
 * attach only. The wrapped context is returned from getContext and used for the layout inflater,
 * so everything the dialog builds resolves against this fragment's bindings.
 */
package ru.welnonix.feature.cart.specify_delivery;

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
 * Hilt base for {@link SpecifyOrderAddressSlideDownDialog}: wraps the context with the component
 * context and injects the dialog once it is attached.
 */
public abstract class SpecifyDeliveryFragmentBase extends BaseSlideDownMvpFragment implements GeneratedComponentManagerHolder {
  /**
   * Kept for the fragment's lifetime so a later onAttach(Activity) can check that the fragment
   * came back to the same activity.
   */
  private ContextWrapper componentContext;

  /**
   * Captured alongside the wrapper from the host context; read by getContext when the host context
   * is gone.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * The unlocked null check makes repeat calls cheap, and volatile ensures a thread seeing
   * non-null also sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  /**
   * The layout id goes straight to the base fragment, which inflates it.
   */
  SpecifyDeliveryFragmentBase(int layoutId) {
    super(layoutId);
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

    // Holds when nothing is stored yet, or when FragmentComponentManager.findActivity of the stored context equals this activity.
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
    // Returns null while detached, unless the flag says the wrapper may still be handed out.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment's own default factory is passed as the delegate, used for ViewModels that Hilt
    // does not provide.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  // Injects the dialog through its entry point only once.
  protected void inject() {
    if (!injected) {
      // Marking first means the two onAttach overloads, which both call inject, still inject only
      // once.
      injected = true;
      ((SpecifyDeliveryComponent) generatedComponent()).injectSpecifyOrderAddressDialog((SpecifyOrderAddressSlideDownDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a component-wrapped context, so views inflated for this dialog can look up
    // the fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
