/*
 * Builds the menu-and-restaurants start-up pipeline. One @Singleton
 * MenuInitializationRepositoryImpl backs six thin wrappers, each bound to a startup interface.
 * MenuInitializationCoordinator takes four of them (the ObservableSupplier, the SingleSupplier,
 * the CompletableFactory and the MenuInitializationMapper) and is added to the app-wide Set of
 * GlobalEventObserver. The SingleSupplier is InitializeMenuAndRestaurantsUseCase, which receives
 * the CompletableSupplier state initializer together with the restaurant and dish update use
 * cases, and that state initializer draws on restaurant use cases bound in RestaurantModule. The
 * ObservableProducer wrapper is also passed into RestaurantModule's current-restaurant repository,
 * so both modules reach the same initialization repository instance.
 */
package app.di2

import app.menu.initialization.MenuInitializationCoordinator
import app.menu.initialization2.InitializationCacheCompletable
import app.menu.initialization2.InitializationObservable
import app.menu.initialization2.InitializationRefreshCompletable
import app.menu.initialization2.InitializationSingle
import app.menu.initialization2.InitializationStatusObservable
import app.menu.initialization2.InitialStateCompletable
import app.menu.initialization2.MenuAndRestaurantsInitializationSaver
import ru.welnonix.data.repository.repository_impl.MenuInitializationRepositoryImpl
import ru.welnonix.domain.use_case.menu_and_restaurants_initialization.impl.InitializeMenuAndRestaurantsUseCase
import startup.CompletableFactory
import startup.CompletableProducer
import startup.CompletableSupplier
import startup.MenuInitializationMapper
import startup.ObservableProducer
import startup.ObservableSupplier
import startup.SingleProducer
import startup.SingleSupplier
import data.MenuAndRestaurantsInitializationRepository
import relevance.RelevanceFilter
import relevance.RelevanceInteractor
import restaurant.InitialCurrentRestaurantStateUseCase
import restaurant.ResetCurrentCoordinatesUseCase
import restaurant.UpdateAllRestaurantsUseCase
import menu.UpdateDishesAndCategoriesUseCase
import app.analytics.GlobalEventObserver as AppLifecycleInteractor
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import dagger.multibindings.IntoSet
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class MenuAndRestaurantsInitializationModule {
    /**
     * The CompletableSupplier parameter is satisfied by
     * provideInitializeMenuAndRestaurantsStateUseCase below, and UpdateAllRestaurantsUseCase by
     * RestaurantModule's UpdateAllRestaurantsAction.
     */
    @Provides
    fun provideInitializeMenuAndRestaurantsUseCase(
        initializeMenuAndRestaurantsStateUseCase: CompletableSupplier,
        updateAllRestaurantsUseCase: UpdateAllRestaurantsUseCase,
        updateDishesAndCategoriesUseCase: UpdateDishesAndCategoriesUseCase,
    ): SingleSupplier = InitializeMenuAndRestaurantsUseCase(
        initializeMenuAndRestaurantsStateUseCase = initializeMenuAndRestaurantsStateUseCase,
        updateAllRestaurantsUseCase = updateAllRestaurantsUseCase,
        updateDishesAndCategoriesUseCase = updateDishesAndCategoriesUseCase,
    )

    /**
     * One repository for the whole app: the request, refresh, state, status and saver
     * providers below all take it as their only argument.
     */
    @Provides
    @Singleton
    fun provideMenuAndRestaurantsInitializationRepository(): MenuAndRestaurantsInitializationRepository = MenuInitializationRepositoryImpl()

    /**
     * The wrappers below are unscoped, so Dagger builds a new wrapper per injection, but every one
     * of them receives the same singleton repository instance from the provider above.
     */
    @Provides
    fun provideObserveMenuAndRestaurantsInitializationRequestUseCase(
        menuAndRestaurantsInitializationRepository: MenuAndRestaurantsInitializationRepository,
    ): ObservableSupplier = InitializationObservable(menuAndRestaurantsInitializationRepository)

    @Provides
    fun provideRefreshMenuAndRestaurantsInitialization(
        menuAndRestaurantsInitializationRepository: MenuAndRestaurantsInitializationRepository,
    ): CompletableProducer = InitializationRefreshCompletable(menuAndRestaurantsInitializationRepository)

    @Provides
    fun provideMenuAndRestaurantsInitializationStateUseCase(
        menuAndRestaurantsInitializationRepository: MenuAndRestaurantsInitializationRepository,
    ): SingleProducer = InitializationSingle(menuAndRestaurantsInitializationRepository)

    /**
     * This ObservableProducer is the binding RestaurantModule passes into
     * CurrentRestaurantRepository, which ties the current-restaurant repository to this same
     * initialization repository.
     */
    @Provides
    fun provideObserveMenuAndRestaurantsInitializationResultUseCase(
        menuAndRestaurantsInitializationRepository: MenuAndRestaurantsInitializationRepository,
    ): ObservableProducer = InitializationStatusObservable(menuAndRestaurantsInitializationRepository)

    @Provides
    fun provideSetMenuAndRestaurantsInitializationInProgressUseCase(
        menuAndRestaurantsInitializationRepository: MenuAndRestaurantsInitializationRepository,
    ): CompletableFactory = InitializationCacheCompletable(menuAndRestaurantsInitializationRepository)

    @Provides
    fun provideAcceptMenuAndRestaurantsInitializationResultUseCase(
        menuAndRestaurantsInitializationRepository: MenuAndRestaurantsInitializationRepository,
    ): MenuInitializationMapper = MenuAndRestaurantsInitializationSaver(menuAndRestaurantsInitializationRepository)

    /**
     * The four constructor arguments are named, so their order does not matter.
     * InitialCurrentRestaurantStateUseCase and ResetCurrentCoordinatesUseCase are bound in
     * RestaurantModule to actions over the singleton current-restaurant repository, so this step
     * works on the same instance the rest of the app reads.
     */
    @Provides
    fun provideInitializeMenuAndRestaurantsStateUseCase(
        hasRelevanceEntitiesUseCase: RelevanceFilter,
        createInitialRelevanceUseCase: RelevanceInteractor,
        createInitialCurrentRestaurantStateUseCase: InitialCurrentRestaurantStateUseCase,
        setInitialUserCoordinatesUseCase: ResetCurrentCoordinatesUseCase,
    ): CompletableSupplier = InitialStateCompletable(
        hasRelevanceEntities = hasRelevanceEntitiesUseCase,
        createInitialRelevance = createInitialRelevanceUseCase,
        createInitialCurrentRestaurantState = createInitialCurrentRestaurantStateUseCase,
        setInitialUserCoordinates = setInitialUserCoordinatesUseCase,
    )

    @Provides
    @IntoSet
    fun provideMenuAndRestaurantsInitializationPresenter(
        observeMenuAndRestaurantsInitializationRequestUseCase: ObservableSupplier,
        initializeMenuAndRestaurantsUseCase: SingleSupplier,
        setMenuAndRestaurantsInitializationInProgressUseCase: CompletableFactory,
        acceptMenuAndRestaurantsInitializationResultUseCase: MenuInitializationMapper,
    ): AppLifecycleInteractor {
        return MenuInitializationCoordinator(
            observeMenuAndRestaurantsInitializationRequestUseCase = observeMenuAndRestaurantsInitializationRequestUseCase,
            initializeMenuAndRestaurantsUseCase = initializeMenuAndRestaurantsUseCase,
            setMenuAndRestaurantsInitializationInProgressUseCase = setMenuAndRestaurantsInitializationInProgressUseCase,
            acceptMenuAndRestaurantsInitializationResultUseCase = acceptMenuAndRestaurantsInitializationResultUseCase,
        )
    }
}
