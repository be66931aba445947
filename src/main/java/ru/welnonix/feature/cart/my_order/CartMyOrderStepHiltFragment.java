/*
 * Gives the my-order step fragment Hilt field injection. The first attach wraps the host context
 * and stores it, then runs a single injection through the fragment component's entry point. The
 * component manager is built lazily and shared across threads by double-checked locking.
 * getContext and the layout inflater both hand out the wrapped context, so views and lookups use
 * the fragment's component. Reattaching under a different activity fails the attach check.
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

import ru.welnonix.feature.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CartMyOrderStepHiltFragment extends BaseFragment implements GeneratedComponentManagerHolder {
   private ContextWrapper componentContext;
   /**
    * The field is volatile so that threads reading it without the lock still see a completely
    * constructed manager.
    */
   private volatile FragmentComponentManager componentManager;
   private boolean disableGetContextFix;
   private final Object componentManagerLock = new Object();
   /**
    * This guard is raised before the entry point call, so only the first of the two onAttach paths
    * injects.
    */
   private boolean injected = false;

   CartMyOrderStepHiltFragment() {}

   private void ensureComponentContext() {
      // The wrapper is created only on the first call; afterwards the stored wrapper wins over any
      // new super context.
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
      // With no super context and the disable flag false, which is its default before any attach,
      // null is returned rather than a wrapper.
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
         ((CartMyOrderStepEntryPoint)this.generatedComponent()).injectCartMyOrderStep((CartMyOrderStepFragment) UnsafeCasts.unsafeCast(this));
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
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater layoutInflaterSuperGetLayoutInflater = super.onGetLayoutInflater(bundle);
      // Inflated views get a context that wraps the parent inflater, tying them to this fragment's
      // component.
      return layoutInflaterSuperGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterSuperGetLayoutInflater, this));
   }

   @Override
   public final FragmentComponentManager componentManager() {
      // The first check avoids locking once the manager is set; the second check under the lock
      // prevents a duplicate creation.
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
      ContextWrapper contextWrapper = this.componentContext;
      // The check passes on the first attach, when nothing is cached yet, or when the cached
      // wrapper still resolves to the same activity.
      Preconditions.checkState(
         contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.ensureComponentContext();
      this.inject();
   }
}
