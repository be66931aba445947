/*
 * Fluent builder that takes a Fragment, then builds the Hilt FragmentComponent for it.
 */
package di.components;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Builder for FragmentComponent
 */
public interface FragmentComponentBuilder {
    FragmentComponentBuilder setFragment(Fragment fragment);

    FragmentComponent build();
}
