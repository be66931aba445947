/*
 * Base ConstraintLayout view that injects its dependencies during construction. inject() reads the
 * generated component from a ViewComponentManager created on first use, casts it to
 * AppToolbarViewInjector and hands it this view as an AppToolbarView. The injected flag limits
 * injection to once per instance.
 */
package ru.welnonix.feature.base.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseAppToolbarView extends ConstraintLayout implements GeneratedComponentManagerHolder {

    /**
     * Null until componentManager() is first called, then reused for the life of the view.
     */
    private ViewComponentManager componentManager;

    private boolean injected = false;

    /**
     * Calls inject() right after the parent constructor, so injected members are set before a
     * subclass constructor body runs.
     */
    BaseAppToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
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
            ((AppToolbarViewInjector) generatedComponent()).injectAppToolbarView(UnsafeCasts.<AppToolbarView>unsafeCast(this));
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
