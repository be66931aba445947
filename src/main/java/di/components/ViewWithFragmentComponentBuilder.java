/*
 * Fluent builder that takes a View, then builds the Hilt ViewWithFragmentComponent for it.
 */
package di.components;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;

/**
 * Builder for ViewWithFragmentComponent
 */
public interface ViewWithFragmentComponentBuilder {
    ViewWithFragmentComponentBuilder setView(View view);

    ViewWithFragmentComponent build();
}
