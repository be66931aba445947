package dishdetail

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

/**
 * Marks the fragment component that hosts DishDetailFragment; the fragment has no fields to
 * inject, its view model comes from Hilt's view model factory.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface DishDetailInjector
