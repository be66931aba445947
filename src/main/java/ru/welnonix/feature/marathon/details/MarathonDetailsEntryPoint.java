/*
 * Hilt entry point in the fragment-scoped component used to inject the fields of a
 * MarathonDetailsSlideDownDialog.
 */
package ru.welnonix.feature.marathon.details;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import components.FragmentScopedComponent;

@InstallIn(FragmentScopedComponent.class)
@GeneratedEntryPoint
public interface MarathonDetailsEntryPoint {
    void injectDialog(MarathonDetailsSlideDownDialog dialog);
}
