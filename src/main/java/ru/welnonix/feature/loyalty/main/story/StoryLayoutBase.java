package ru.welnonix.feature.loyalty.main.story;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class StoryLayoutBase extends ConstraintLayout implements s3.c_2 {
    private p3.j_2 componentManager;
    private boolean injected;

    /**
     * Injection happens inside this constructor, so fields are set before any subclass constructor
     * body runs.
     */
    StoryLayoutBase(Context context) {
        super(context);
        this.injected = false;
        inject();
    }

    protected p3.j_2 createComponentManager() {
        return new p3.j_2(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((StoryLayoutEntryPoint) generatedComponent()).inject((StoryView) s3.e_2.a(this));
        }
    }

    @Override
    public final p3.j_2 componentManager() {
        // Built lazily with no lock. The first call creates it and later calls reuse it.
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }
}
