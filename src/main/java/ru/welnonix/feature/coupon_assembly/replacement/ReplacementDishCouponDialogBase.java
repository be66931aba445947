/*
 * Hilt-aware base for the replacement-dish slide-down dialog. It wraps the fragment's context in a
 * component-bound wrapper, builds a FragmentComponentManager on first use, and on attach injects
 * the concrete ReplacementDishCouponSlideDownDialog through
 * ReplacementDishCouponComponentEntryPoint. The close listener goes unchanged to
 * BaseSlideDownDialogFragment. The wrapper and the injection are both set up in the onAttach
 * overrides. getContext, the cloned layout inflater and the default view-model factory all route
 * through that same component state.
 */
package ru.welnonix.feature.coupon_assembly.replacement;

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

public abstract class ReplacementDishCouponDialogBase extends BaseSlideDownDialogFragment implements GeneratedComponentManagerHolder {

   /**
    * Built once, on the first attach or getContext call, and kept for the fragment's lifetime.
    * onAttach(Activity) compares its activity with each newly attached one.
    */
   private ContextWrapper componentContext;
   /**
    * Volatile so that the unlocked first check in componentManager sees a fully built instance
    * published by another thread.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Read once, together with componentContext. When true, getContext skips its null shortcut and
    * goes on to build the wrapper.
    */
   private boolean disableGetContextFix;
   /**
    * Set before the entry-point call, so injection happens at most once per instance even though
    * both onAttach overrides call inject.
    */
   private boolean injected = false;

   ReplacementDishCouponDialogBase(BaseSlideDownDialogFragment.OnClosedListener listener) {
      super(listener);
   }

   /**
    * The null check makes this idempotent. The wrapper and the flag come from the context present
    * at the first call and are never refreshed on later calls.
    */
   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   /**
    * Override point for a different manager; componentManager calls it at most once per instance.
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
      // The casts below assume the component implements the entry point and that this instance is
      // a ReplacementDishCouponSlideDownDialog. Otherwise a ClassCastException is thrown after
      // injected is already true, so injection is not retried.
      if (!this.injected) {
         this.injected = true;
         ((ReplacementDishCouponComponentEntryPoint)this.generatedComponent()).injectReplacementDishCouponDialog((ReplacementDishCouponSlideDownDialog) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      // Runs after super.onAttach so that super.getContext returns the host context the wrapper is
      // built on.
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through the returned clone get the context from FragmentComponentManager.createContextWrapper rather than the
      // inflater's own.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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
      ContextWrapper wrapper = this.componentContext;
      // Throws IllegalStateException when a wrapper already exists and its activity differs from
      // the one now attaching, that is, when the same instance is reattached to a new host.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }
}
