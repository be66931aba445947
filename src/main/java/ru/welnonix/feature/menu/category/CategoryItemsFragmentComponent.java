/*
 * Declares the injection point through which the fragment-scoped component fills the fields of a
 * CategoryItemsFragment.
 */
package ru.welnonix.feature.menu.category;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({dagger.hilt.android.components.FragmentComponent.class})
public interface CategoryItemsFragmentComponent {
    void injectCategoryItemsFragment(CategoryItemsFragment categoryItemsFragment);
}
