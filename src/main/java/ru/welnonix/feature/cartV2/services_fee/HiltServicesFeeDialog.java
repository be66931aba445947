package ru.welnonix.feature.cartV2.services_fee;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import ru.welnonix.feature.base.BaseSlideDownMvpFragment;

import s3.c_2;
import s3.d_2;
import s3.e_2;

import p3.g_2;

/**
 * Base for ServicesFeeSlideDownDialogV2. It injects on attach and creates its component lazily.
 */
public abstract class HiltServicesFeeDialog extends BaseSlideDownMvpFragment implements c_2 {
  private ContextWrapper componentContext;

  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  private boolean injected = false;

  HiltServicesFeeDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    // Built only on the first attach. Later calls reuse it, and onAttach(Activity) checks new
    // activities against it.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Once detached, this returns null. If the fix flag read on first attach is disabled, it
    // returns the earlier context instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The guard makes injection run a single time across repeated attaches.
    if (!injected) {
      injected = true;
      ((ServicesFeeEntryPoint) generatedComponent()).injectServicesFeeDialog((ServicesFeeSlideDownDialogV2) e_2.a(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public final g_2 componentManager() {
    // Double-checked locking. The volatile field lets other threads see the created manager
    // without taking the lock on each call.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails on an attach to another activity, because the cached context and injected members
    // still refer to the first.
    d_2.d(wrappedContext == null
          || g_2.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Placed after the check so that a first attach with no cached context passes and then builds
    // it.
    ensureComponentContext();
    inject();
  }
}
