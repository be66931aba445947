/*
 * Connects a slide-down MVP fragment to a Hilt fragment component. The component manager is
 * created lazily on first request. The fragment's context and layout inflater are wrapped so that
 * lookups reach that component. Each onAttach overload first prepares the wrapped context and then
 * injects through RestaurantFilterEntryPoint, casting this to RestaurantFilterSlideDownDialog.
 */
package ru.welnonix.feature.restaurants.filter;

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

public abstract class ComponentDialogBase extends BaseSlideDownMvpFragment implements GeneratedComponentManagerHolder {
   private ContextWrapper componentContext;
   private boolean disableGetContextFix;
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   ComponentDialogBase() {
   }

   private void ensureComponentContext() {
      // The wrapper is built only once and later calls keep it, which is why onAttach(Activity)
      // checks that the activity has not changed.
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
      // While detached, the fragment reports no context unless the get-context fix is disabled.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.ensureComponentContext();
      return this.componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      // Both onAttach overloads reach here, and the flag keeps injection to a single pass.
      if (!this.injected) {
         this.injected = true;
         ((RestaurantFilterEntryPoint) this.generatedComponent()).injectDialog((RestaurantFilterSlideDownDialog) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      var inflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned around the component wrapper so that inflated views see the
      // component context rather than the bare activity.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final FragmentComponentManager componentManager() {
      // Double-checked locking: the volatile field lets other threads see a fully published
      // manager without taking the lock on later calls.
      if (this.componentManager == null) {
         Object componentManagerLock_ = this.componentManagerLock;
         synchronized(componentManagerLock_) {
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
      ContextWrapper componentContext;
      componentContext = this.componentContext;
      boolean sameActivity = true;
      // A retained fragment reattached to a new activity still holds the old wrapper, so the
      // activities differ and the state check below fails.
      if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
         sameActivity = false;
      }
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentContext();
      this.inject();
   }
}
