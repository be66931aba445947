/*
 * Adds Hilt field injection to a slide-down dialog fragment. On attach, it wraps the host context
 * once, then asks the fragment component to inject members, at most once per instance. The
 * component manager is created lazily under double-checked locking. getContext and the layout
 * inflater return the wrapped context, so inflated views and lookups resolve against this
 * fragment's component. A reattach must come from the same activity, or the attach check throws.
 */
package ru.welnonix.feature.cart.my_order;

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

/**
 * Only the listener passed to the constructor reaches the base class; every other field starts
 * empty and is filled on attach.
 */
public abstract class CartMyOrderHiltFragment extends BaseSlideDownDialogFragment implements GeneratedComponentManagerHolder {
   private ContextWrapper componentContext;
   /**
    * The field is volatile so that the unlocked null check in componentManager sees a fully built
    * instance.
    */
   private volatile FragmentComponentManager componentManager;
   private boolean disableGetContextFix;
   private final Object componentManagerLock = new Object();
   /**
    * The flag is set before the injection call, so a second onAttach callback does not inject
    * again.
    */
   private boolean injected = false;

   CartMyOrderHiltFragment(BaseSlideDownDialogFragment.OnClosedListener closedListener) {
      super(closedListener);
   }

   private void ensureComponentContext() {
      // The wrapper and the flag are computed once. Later calls keep the first wrapper even if
      // super.getContext now returns something else.
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // While detached this returns null, unless the disable flag was read as true on an earlier
      // attach. In that case the cached wrapper is still returned.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.ensureComponentContext();
      return this.componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The base factory is wrapped by Hilt's fragment factory, so view models can be built from
      // this fragment's component.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((CartClearCartDialogEntryPoint)this.generatedComponent()).injectCartClearCartDialog((CartClearCartSlideDownDialog) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentContext();
      // Both onAttach overloads run the same steps; the injected flag makes the second one a no-op
      // for injection.
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater layoutInflaterSuperGetLayoutInflater = super.onGetLayoutInflater(bundle);
      // The clone carries a wrapper around the parent inflater's context, so views inflated
      // through it see the fragment component.
      return layoutInflaterSuperGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterSuperGetLayoutInflater, this));
   }

   @Override
   public final FragmentComponentManager componentManager() {
      // The outer check skips the lock once the manager exists; the inner check stops two racing
      // threads from each creating one.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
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
      // The condition holds only if nothing is cached yet, or FragmentComponentManager.findActivity of the cached wrapper is this
      // same activity.
      ContextWrapper contextWrapper = this.componentContext;
      Preconditions.checkState(
         contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      // A failed check throws before a wrapper is built or any injection happens.
      this.ensureComponentContext();
      this.inject();
   }
}
