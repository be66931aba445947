/*
 * Hilt-aware base for the debug screen activity. It creates an ActivityComponentManager on first
 * use and injects the concrete DebugScreenActivity through DebugScreenComponent once the
 * activity's context becomes available. After super.onCreate it fetches the manager's
 * SavedStateHandleHolder and, if that holder is invalid, gives it the default view-model creation
 * extras. onDestroy clears the holder. The default view-model factory is also routed through the
 * component.
 */
package ru.welnonix.feature.debug.screens;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import moxy.MvpAppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import di.DebugScreenComponent;

public abstract class DebugScreenBaseActivity extends MvpAppCompatActivity implements GeneratedComponentManagerHolder {
   /**
    * Volatile, paired with componentManagerLock, so that concurrent first calls to
    * componentManager build a single instance.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Holder taken from the component manager in onCreate and cleared in onDestroy.
    */
   private SavedStateHandleHolder retainedComponentHandle;
   private boolean injected = false;

   DebugScreenBaseActivity() {
      // Registering in the constructor puts the listener in place before the activity dispatches
      // context availability during creation.
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            DebugScreenBaseActivity.this.inject();
         }
      });
   }

   private void setUpViewModelExtras() {
      // Only an application implementing GeneratedComponentManager yields a handle. Otherwise it stays null and
      // onDestroy skips it.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         retainedComponentHandle = this.componentManager().getSavedStateHandleHolder();
         // Extras are supplied only to an invalid holder, so a holder that is already valid keeps
         // the extras it has.
         if (retainedComponentHandle.isInvalid()) {
            retainedComponentHandle.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }
   }

   /**
    * Override point for a different manager; componentManager calls it at most once.
    */
   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      // The guard keeps injection to one pass. The flag is set before the cast, so if the cast
      // throws, injection is not retried.
      if (!this.injected) {
         this.injected = true;
         ((DebugScreenComponent)this.generatedComponent()).injectDebugScreenActivity((DebugScreenActivity) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setUpViewModelExtras();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // The null check covers an application that is not a GeneratedComponentManager, where no
      // holder was ever fetched.
      if (retainedComponentHandle != null) {
         retainedComponentHandle.clear();
      }
   }

   // Lazily creates the component manager with double-checked locking.
   @Override
   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }
}
