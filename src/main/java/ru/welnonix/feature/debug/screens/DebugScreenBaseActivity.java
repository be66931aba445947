package ru.welnonix.feature.debug.screens;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import moxy.MvpAppCompatActivity;

import p3.a_2;
import p3.h_2;

import s3.b_2;
import s3.c_2;
import s3.e_2;

import di.DebugScreenComponent;

/**
 * Base for DebugScreenActivity only, because inject() casts to that subclass.
 */
public abstract class DebugScreenBaseActivity extends MvpAppCompatActivity implements c_2 {
   /**
    * Volatile for the double-checked lock in componentManager().
    */
   private volatile a_2 componentManager;
   private final Object componentManagerLock = new Object();
   private h_2 retainedComponentHandle;
   private boolean injected = false;

   DebugScreenBaseActivity() {
      // Injection runs when the context becomes available inside onCreate, so fields are set once
      // super.onCreate returns.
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
      // Only an application implementing b_2 yields a handle. Otherwise it stays null and
      // onDestroy skips it.
      if (this.getApplication() instanceof b_2) {
         retainedComponentHandle = this.componentManager().b();
         if (retainedComponentHandle.b()) {
            retainedComponentHandle.c(this.getDefaultViewModelCreationExtras());
         }
      }
   }

   protected a_2 createComponentManager() {
      return new a_2(this);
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
      if (!this.injected) {
         this.injected = true;
         ((DebugScreenComponent)this.generatedComponent()).injectDebugScreenActivity((DebugScreenActivity) e_2.a(this));
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs after super.onCreate, when injection has already happened through the context
      // listener.
      setUpViewModelExtras();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Null unless setUpViewModelExtras found a matching application.
      if (retainedComponentHandle != null) {
         retainedComponentHandle.a();
      }
   }

   // Lazily creates the component manager with double-checked locking.
   @Override
   public final a_2 componentManager() {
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
