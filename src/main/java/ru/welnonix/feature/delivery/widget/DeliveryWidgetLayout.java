/*
 * LinearLayout base that injects its dependencies through Dagger Hilt as soon as it is
 * constructed. The constructor calls inject(), which gets the view component from a lazily created
 * ViewComponentManager, casts it to DeliveryWidgetInjector and injects this instance as a
 * ChangeDeliveryTypeWidget.
 */
package ru.welnonix.feature.delivery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DeliveryWidgetLayout extends LinearLayout implements GeneratedComponentManagerHolder {

  /** The ViewComponentManager for managing references to the ViewComponent. */
  private ViewComponentManager componentManager;

  /** Whether the component has been injected. */
  private boolean injected;

  DeliveryWidgetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // inject() runs inside this constructor, so members are injected before a subclass's own field
    // initializers and constructor body run.
    inject();
  }

  /**
   * Override this to return a different {@link ViewComponentManager}.
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector call, so a second inject() call does nothing.
      injected = true;
      // Inject ChangeDeliveryTypeWidget UI.
      DeliveryWidgetInjector injector = ((DeliveryWidgetInjector) (generatedComponent()));

      injector.inject(UnsafeCasts.<ChangeDeliveryTypeWidget>unsafeCast(this));
    }
  }

  @Override
  public final ViewComponentManager componentManager() {
    // Created on first use, which is the constructor's inject() call, then reused for every later
    // call.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }
}
