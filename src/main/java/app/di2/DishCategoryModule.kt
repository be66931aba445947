/*
 * Binds the dish and category repository as one app-wide instance and exposes an update use case
 * over it. The repository combines local category, dish and relevance stores with the remote menu
 * source, a preload generator and the server type. Because the repository is a singleton, every
 * DishesAndCategoriesUpdater built by the unscoped provider below shares that same repository.
 */
package app.di2

import app.dish.DishesAndCategoriesUpdater
import menu.UpdateDishesAndCategoriesUseCase
import app.menu.dao.DishCategoryStore
import app.menu.dao.DishStore
import app.menu.dao.RelevanceStore
import repository.IDishCategoryRepository as DishCategoryRepository2
import ru.welnonix.data.DataPreloadGenerator
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.network.source.MenuRemoteDataSource
import ru.welnonix.data.repository.repository_impl.DishCategoryRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DishCategoryModule {
    @Provides
    @Singleton
    internal fun provideDishCategoryRepository(
        categoryLocalDataSource: DishCategoryStore,
        menuCatalogRemoteDataSource: MenuRemoteDataSource,
        dishLocalDataSource: DishStore,
        relevanceLocalDataSource: RelevanceStore,
        dataPreloadGenerator: DataPreloadGenerator,
        serverType: ServerType
    ): DishCategoryRepository2 {
        return DishCategoryRepository(
            categoryLocalDataSource = categoryLocalDataSource,
            menuCatalogRemoteDataSource = menuCatalogRemoteDataSource,
            dishLocalDataSource = dishLocalDataSource,
            relevanceLocalDataSource = relevanceLocalDataSource,
            dataPreloadGenerator = dataPreloadGenerator,
            serverType = serverType
        )
    }

    @Provides
    fun provideDishCategoryInteractor(dishCategoryRepository: DishCategoryRepository2): UpdateDishesAndCategoriesUseCase {
        return DishesAndCategoriesUpdater(dishCategoryRepository)
    }
}
