/*
 * Abstract fragment base that connects CartDetailStepDeliveryFragment to Hilt. On attach it wraps
 * the host context in a component-aware ContextWrapper, builds one FragmentComponentManager on
 * first use, and injects the fragment through DeliveryDetailsEntryPoint once. getContext and the
 * layout inflater both hand out the wrapped context, so views and lookups made from this fragment
 * see its component. The wrapper is made once and kept, and a later attach to a different activity
 * fails its state check instead of rewrapping.
 */
package ru.welnonix.feature.cart.details.delivery.details;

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

import ru.welnonix.common.foundation.view.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltDeliveryDetailsFragment extends BaseFragment implements GeneratedComponentManagerHolder {
   private ContextWrapper componentContext;
   /**
    * Volatile so the double-checked creation in componentManager publishes a fully built manager
    * to other threads without always taking the lock.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock;
   private boolean disableGetContextFix;
   /**
    * Guards inject so that repeated onAttach calls inject only once per instance.
    */
   private boolean injected;

   HiltDeliveryDetailsFragment() {
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   /**
    * Creates the wrapper only on the first call; later calls keep that first context even if the
    * base context has since changed.
    */
   private void ensureComponentContext() {
      if (this.componentContext == null) {
         // super.getContext is used because this class's own getContext calls back into this
         // method.
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Stored once alongside the wrapper; getContext reads it to decide whether a missing base
         // context yields null or the kept wrapper.
         this.disableGetContextFix = FragmentGetContextFix.a(super.getContext());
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
      // With no base context, before attach or after detach, this returns null unless the flag was
      // set true when the wrapper was made, in which case the kept wrapper is returned.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.ensureComponentContext();
      return this.componentContext;
   }

   @Override
   public ViewModelProvider.c_2 getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * The cast assumes the runtime object is a CartDetailStepDeliveryFragment; the package-private
    * constructor keeps subclasses inside this package.
    */
   protected void inject() {
      if (!this.injected) {
         // Set before injecting, so a second call arriving through the other onAttach overload
         // does nothing.
         this.injected = true;
         ((DeliveryDetailsEntryPoint)this.generatedComponent())
                 .injectFragment((CartDetailStepDeliveryFragment)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      // super.onAttach runs first so a base context exists to wrap; androidx Fragment's
      // onAttach(Context) also calls onAttach(Activity) when hosted by an activity, so both paths
      // reach these two calls and the flag absorbs the repeat.
      this.ensureComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
      // Clones the inflater around a component-aware wrapper so views inflated for this fragment
      // get that context rather than the plain host one.
      return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
   }

   @Override
   public final FragmentComponentManager componentManager() {
      // The unlocked check skips the lock on the common path, and the re-check inside the lock
      // stops two threads from both creating a manager.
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
      // Passes on a first attach with no wrapper yet, or a re-attach to the same activity; another
      // activity fails because the kept wrapper would still point at the old one.
      Preconditions.checkState(
              wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.ensureComponentContext();
      this.inject();
   }
}
