/*
 * ConstraintLayout base that injects StoryView through Hilt from its constructor. inject builds a
 * ViewComponentManager lazily, takes its component and passes the view to StoryLayoutEntryPoint,
 * only on the first call.
 */
package ru.welnonix.feature.loyalty.main.story;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class StoryLayoutBase extends ConstraintLayout implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private dagger.hilt.android.internal.managers.ViewComponentManager componentManager;
    private boolean injected;

    StoryLayoutBase(Context context) {
        super(context);
        this.injected = false;
        // Runs during construction, so the injected fields are set before any subclass constructor
        // body runs.
        inject();
    }

    protected dagger.hilt.android.internal.managers.ViewComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ViewComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((StoryLayoutEntryPoint) generatedComponent()).inject((StoryView) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.ViewComponentManager componentManager() {
        if (this.componentManager == null) {
            // Created on first use with no locking.
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }
}
