/*
 * Hilt-aware base for the delivery add-address map fragment, generic over the same view state and
 * lifecycle view model as BaseMapViewFragment. On attach it builds a component-bound context
 * wrapper and injects the concrete DeliveryAddAddressFragment through
 * DeliveryAddAddressComponentEntryPoint. getContext, the cloned layout inflater and the default
 * view-model factory all depend on the component manager, which is created lazily. getContext
 * returns null until the fragment has a host context, unless the context fix is disabled.
 */
package ru.welnonix.feature.delivery.address.edit;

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

import app.map.BaseMapViewFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ru.welnonix.common.foundation.vm.BaseLifecycleVm;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import state.ViewState;

public abstract class DeliveryAddAddressBaseFragment<S extends ViewState, VM extends BaseLifecycleVm<S>> extends BaseMapViewFragment<S, VM>
      implements GeneratedComponentManagerHolder {
   /**
    * The wrapped host context, built at most once and later used by onAttach(Activity) to detect a
    * different host.
    */
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   /**
    * Guards only the creation step in componentManager. Reads after creation go through the
    * volatile field without locking.
    */
   private final Object componentManagerLock = new Object();
   /**
    * Captured from the same context as the wrapper and never recomputed. When true, getContext
    * goes past its null shortcut.
    */
   private boolean disableGetContextFix;
   /**
    * Shared by both onAttach paths, so whichever runs first performs the injection and the other
    * does nothing.
    */
   private boolean injected = false;

   /**
    * Idempotent: later calls see a non-null wrapper and return without touching the flag.
    */
   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   /**
    * Subclasses may return another manager; componentManager invokes this once under the lock.
    */
   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   // Keeps returning null while the fragment is detached unless the context fix is disabled.
   @Override
   public Context getContext() {
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }

      this.initializeComponentContext();
      return this.componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         // Fails with ClassCastException if the component does not implement the entry point.
         DeliveryAddAddressComponentEntryPoint entryPoint = (DeliveryAddAddressComponentEntryPoint) generatedComponent();
         // The unchecked conversion is followed by a checked cast. A subclass other than
         // DeliveryAddAddressFragment throws here, after injected is already set.
         DeliveryAddAddressFragment fragment = (DeliveryAddAddressFragment) UnsafeCasts.unsafeCast(this);
         entryPoint.injectDeliveryAddAddressFragment(fragment);
      }
   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      // Order matters: super.onAttach runs first so that super.getContext is non-null when the
      // wrapper and the flag are read from it.
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflation through the returned clone uses the context from FragmentComponentManager.createContextWrapper instead of the inflater's
      // own.
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   // Lazily creates the component manager with double-checked locking.
   @Override
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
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
      ContextWrapper contextWrapper = this.componentContext;
      // If a wrapper exists and its activity is not the one passed in, checkState throws
      // IllegalStateException, which blocks reuse of one fragment instance across hosts.
      Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Only builds the wrapper on the first attach. When the check above passed with an existing
      // wrapper, that wrapper is kept.
      this.initializeComponentContext();
      this.inject();
   }
}
