/*
 * Abstract base for the min-order price slide-down dialog that connects it to Hilt. Attaching
 * wraps the host context once, builds a single FragmentComponentManager on demand, and injects
 * CartDeliveryMinOrderPriceSlideDownDialog through CartDeliveryMinOrderDialogEntryPoint a single
 * time. The wrapped context is what getContext and the layout inflater expose, so inflated views
 * and component lookups resolve against this dialog's component. The close listener is only passed
 * up to BaseSlideDownDialogFragment.
 */
package ru.welnonix.feature.cart.details.delivery.minorder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ru.welnonix.feature.base.BaseSlideDownDialogFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseCartDeliveryMinOrderDialog extends BaseSlideDownDialogFragment implements GeneratedComponentManagerHolder {
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock;
   private boolean disableGetContextFix;
   private boolean injected;

   /**
    * Package-private, so concrete dialogs live in this package; the listener goes unchanged to the
    * slide-down base.
    */
   BaseCartDeliveryMinOrderDialog(BaseSlideDownDialogFragment.OnClosedListener onClosedListener) {
      super(onClosedListener);
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   private void ensureComponentContext() {
      if (this.componentContext == null) {
         // super.getContext avoids recursion, since this class's getContext calls this method.
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Read once with the wrapper; when the fix is disabled, getContext keeps returning the
         // wrapper even after the base context is gone.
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
      // For example, after detach with the fix left on, super.getContext() is null and null is
      // returned; with it disabled the old wrapper comes back.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.ensureComponentContext();
      return this.componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      if (!this.injected) {
         // The flag is set before the entry-point call, so the nested onAttach(Activity) path and
         // the outer onAttach(Context) path inject only once between them.
         this.injected = true;
         ((CartDeliveryMinOrderDialogEntryPoint)this.generatedComponent())
                 .injectDialog((CartDeliveryMinOrderPriceSlideDownDialog)UnsafeCasts.unsafeCast(this));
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
      LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflated dialog views receive the component-aware context rather than the bare inflater
      // context.
      return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
   }

   @Override
   public final FragmentComponentManager componentManager() {
      // Unlocked read first, locked re-check second, so concurrent first calls create one manager
      // and later calls skip the lock.
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized (lock) {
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
      // Passes when no wrapper exists yet or the wrapper's activity is this one; a different
      // activity means the kept wrapper is stale, so it fails instead.
      Preconditions.checkState(
              wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.ensureComponentContext();
      this.inject();
   }
}
