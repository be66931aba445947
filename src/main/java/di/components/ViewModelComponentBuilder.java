/*
 * Fluent builder for the Hilt ViewModelComponent: it takes a SavedStateHandle and a
 * ViewModelLifecycle owner, each setter returning the builder, then build().
 */
package di.components;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.android.ViewModelLifecycle;

/**
 * Builder for ViewModelComponent
 */
public interface ViewModelComponentBuilder {
    ViewModelComponentBuilder setSavedStateHandle(SavedStateHandle savedStateHandle);

    ViewModelComponentBuilder setOwner(ViewModelLifecycle viewModelLifecycle);

    ViewModelComponent build();
}
