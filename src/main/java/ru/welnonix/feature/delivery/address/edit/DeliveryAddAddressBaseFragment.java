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

import p3.g_2;

import ru.welnonix.common.foundation.vm.BaseLifecycleVm;

import s3.c_2;
import s3.d_2;
import s3.e_2;

import state.ViewState;

/**
 * Base for DeliveryAddAddressFragment only, because inject() casts to that subclass. The type
 * parameters go straight to BaseMapViewFragment.
 */
public abstract class DeliveryAddAddressBaseFragment<S extends ViewState, VM extends BaseLifecycleVm> extends BaseMapViewFragment<S, VM>
      implements c_2 {
   private ContextWrapper componentContext;
   /**
    * Must stay volatile so the double-checked lock never publishes a half-built manager.
    */
   private volatile g_2 componentManager;
   private final Object componentManagerLock = new Object();
   private boolean disableGetContextFix;
   private boolean injected = false;

   private void initializeComponentContext() {
      // Built once per instance. Re-attaching keeps the first wrapper, which onAttach(Activity)
      // checks against.
      if (this.componentContext == null) {
         this.componentContext = g_2.b(super.getContext(), this);
         // Read once with the wrapper, so getContext() uses the first attach's value.
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   protected g_2 createComponentManager() {
      return new g_2(this);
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
      // Both onAttach overloads call this, and the flag keeps injection to one run per instance.
      if (!this.injected) {
         this.injected = true;
         DeliveryAddAddressComponentEntryPoint entryPoint = (DeliveryAddAddressComponentEntryPoint) generatedComponent();
         DeliveryAddAddressFragment fragment = (DeliveryAddAddressFragment) e_2.a(this);
         entryPoint.injectDeliveryAddAddressFragment(fragment);
      }
   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflation through the returned clone uses the context from g_2.c instead of the inflater's
      // own.
      return layoutInflater.cloneInContext(g_2.c(layoutInflater, this));
   }

   // Lazily creates the component manager with double-checked locking.
   @Override
   public final g_2 componentManager() {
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
      // Fails on attaching to a different activity, because the stored wrapper is never replaced.
      d_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }
}
