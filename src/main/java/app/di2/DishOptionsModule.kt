/*
 * Assembles the dish options chain. DishDetailsRemoteDataSource is wrapped in
 * DishDetailsRepositoryImpl and bound as DishOptionsRepository. A merge use case is built over
 * DishAvailabilityRepository2. DishOptionsMergerImpl combines the repository and the merge use
 * case behind GetMergedDishOptionsUseCase. Dagger resolves the two lower providers first, and none
 * of the three bindings is scoped.
 */
package app.di2

import dishoptions.GetMergedDishOptionsUseCase
import dishoptions.MergeDishOptionsUseCase
import app.menu.options.DishOptionsMergerImpl
import ru.welnonix.data.network.source.DishDetailsRemoteDataSource
import ru.welnonix.data.repository.repository_impl.DishDetailsRepositoryImpl
import ru.welnonix.domain.use_case.dish_options.impl.MergeDishOptionsWithCatalogDishesUseCase
import repository.DishAvailabilityRepository2
import repository.DishOptionsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class DishOptionsModule {

    @Provides
    fun provideDishOptionsRepository(dishDetailsRemoteDataSource: DishDetailsRemoteDataSource): DishOptionsRepository {
        return DishDetailsRepositoryImpl(
            dishDetailsRemoteDataSource = dishDetailsRemoteDataSource,
        )
    }

    /**
     * Both arguments come from the other providers in this module, so changing the repository or
     * the merge implementation there changes what GetMergedDishOptionsUseCase is built on.
     */
    @Provides
    fun provideDishOptionsUseCase(
        dishOptionsRepository: DishOptionsRepository,
        mergeDishOptionsWithCatalogDishesUseCase: MergeDishOptionsUseCase,
    ): GetMergedDishOptionsUseCase {
        return DishOptionsMergerImpl(
            dishOptionsRepository = dishOptionsRepository,
            mergeDishOptionsWithCatalogDishesUseCase = mergeDishOptionsWithCatalogDishesUseCase,
        )
    }

    /**
     * The merge step receives only DishAvailabilityRepository2, not the options repository; the
     * options data reaches it through DishOptionsMergerImpl.
     */
    @Provides
    fun provideMergeDishOptionsUseCase(dishAvailabilityRepository: DishAvailabilityRepository2): MergeDishOptionsUseCase {
        return MergeDishOptionsWithCatalogDishesUseCase(
            dishAvailabilityRepository = dishAvailabilityRepository,
        )
    }
}
