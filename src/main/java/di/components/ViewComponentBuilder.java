/*
 * Fluent builder that takes a View, then builds the Hilt ViewComponent.
 */
package di.components;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;

/**
 * Builder for ViewComponent
 */
public interface ViewComponentBuilder {
    ViewComponentBuilder setView(View view);

    ViewComponent build();
}
