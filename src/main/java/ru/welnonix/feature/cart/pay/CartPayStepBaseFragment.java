/*
 * Gives the payment step fragment Hilt field injection. On attach, the host context is wrapped
 * once, then members are injected once through the fragment component's entry point. A lazily
 * created component manager guarded by double-checked locking backs both injection and
 * generatedComponent. getContext and the layout inflater return the wrapped context, so views
 * resolve against the fragment's component. A reattach from a different activity fails the
 * precondition.
 */
package ru.welnonix.feature.cart.pay;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ru.welnonix.feature.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * This class is package-private with an implicit no-argument constructor, so only classes in this
 * package can extend it.
 */
abstract class CartPayStepBaseFragment extends BaseFragment implements GeneratedComponentManagerHolder {
   private ContextWrapper componentContext;
   private boolean disableGetContextFix;
   /**
    * The field is volatile so that the lock-free read in componentManager never sees a partly
    * built manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Raising this flag before injecting makes the second onAttach overload skip the entry point.
    */
   private boolean injected = false;

   private void ensureComponentContext() {
      if (this.componentContext == null) {
         // These run only while no wrapper is stored. The disable flag is read from the same first
         // context and kept afterwards.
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
      // Before any attach the disable flag is false, so a missing super context gives null instead
      // of a wrapper.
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
      if (!this.injected) {
         this.injected = true;
         ((CartPayStepEntryPoint)this.generatedComponent()).injectCartPayStep((CartPayStepFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater layoutInflaterSuperGetLayoutInflater = super.onGetLayoutInflater(bundle);
      // The cloned inflater works over a wrapper of the parent inflater's context, so inflated
      // views reach this fragment's component.
      return layoutInflaterSuperGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterSuperGetLayoutInflater, this));
   }

   @Override
   public final FragmentComponentManager componentManager() {
      // Locking happens only while the manager is unset; the inner recheck stops two threads from
      // creating separate managers.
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
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper contextWrapper = this.componentContext;
      // The check passes when no wrapper is cached yet, or when the cached one resolves to this
      // same activity.
      Preconditions.checkState(
         contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.ensureComponentContext();
      this.inject();
   }
}
