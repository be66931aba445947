/*
 * Base LinearLayout view that injects its dependencies while it is being constructed. The
 * constructor calls inject(), which gets the generated component through a ViewComponentManager
 * built on first use. It casts that component to DownCartButtonViewInjector and passes this view
 * in as a DownCartButtonView. The injected flag limits injection to once per instance.
 */
package ru.welnonix.feature.base.down.cart.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseDownCartButtonView extends LinearLayout implements GeneratedComponentManagerHolder {

    private ViewComponentManager componentManager;

    /**
     * Set before the injector call, so a second inject() call on this instance does nothing.
     */
    private boolean injected = false;

    /**
     * Injection finishes inside this constructor, before any subclass constructor body runs.
     */
    BaseDownCartButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inject();
    }

    /**
     * Returns the component managed by this.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // This cast is safe if this class is only used for views
            ((DownCartButtonViewInjector) generatedComponent()).injectDownCartButtonView(UnsafeCasts.<DownCartButtonView>unsafeCast(this));
        }
    }

    @Override
    public final ViewComponentManager componentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }
}
