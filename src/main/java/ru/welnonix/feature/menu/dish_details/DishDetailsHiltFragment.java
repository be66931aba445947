package ru.welnonix.feature.menu.dish_details;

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

import ru.welnonix.feature.base.BaseSlideDownMvpFragment;

import s3.c_2;
import s3.d_2;

/**
 * Hilt base class that supplies the component context and injects {@link DishDetailsSlideDownDialog}.
 */
public abstract class DishDetailsHiltFragment extends BaseSlideDownMvpFragment
    implements c_2 {
  /**
   * Set once by ensureComponentContext and never cleared, so it keeps the first wrapped context.
   */
  private ContextWrapper componentContext;
  private volatile p3.g_2 componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;
  private boolean disableGetContextFix;

  DishDetailsHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs its body only once; both the wrapper and the flag are read together on that first call.
   */
  private void ensureComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = p3.g_2.b(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected p3.g_2 createComponentManager() {
    return new p3.g_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // While detached, returns null unless the fix is disabled; then the cached context is returned.
  @Override
  public Context getContext() {
    // The flag stays false until the first wrap, so before the first attach this always returns
    // null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so the second onAttach overload and any failed injection never
      // inject again.
      injected = true;
      // The cast fails unless the component implements DishDetailsInjector.
      DishDetailsInjector injector = (DishDetailsInjector) generatedComponent();
      DishDetailsSlideDownDialog dishDetailsFragment = (DishDetailsSlideDownDialog) s3.e_2.a(this);
      injector.inject(dishDetailsFragment);

    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Both onAttach overloads call ensureComponentContext and inject; the guards turn the second
    // call into a no-op.
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(p3.g_2.c(localInflater, this));
  }

  @Override
  public final p3.g_2 componentManager() {
    // The volatile field and the lock together make createComponentManager run at most once across
    // threads.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Rejects attaching again to a different activity.
  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.componentContext;
    // componentContext is null only before the first attach, so the activity comparison applies
    // only to later attaches.
    d_2.d(contextWrapper == null || p3.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }
}
