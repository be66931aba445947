/*
 * Builds the menu feature's graph: Retrofit APIs, promo and menu-update use cases, the relevance
 * controller and a menu-update presenter. Most state use cases wrap the one @Singleton
 * MenuRepository (MenuStateRelays), so each of them works on the same instance; everything else is
 * unscoped and rebuilt on each injection. Dagger matches bindings by return type and qualifier,
 * not by function name. Several return types here are import aliases, so check the import list to
 * see which interface a method actually binds.
 */
package app.di2

import app.analytics.RemoteConfigStore
import usecase.IsNetworkConnectedUseCase
import app.bridge.MainMenuSelectionChecker
import usecase.MainMenuSelectionSource
import app.callbacks2.ListProvider
import availability.DishAvailabilityUseCase
import favorites.RequestFavoriteDishesUpdateUseCase
import interactors.IMainMenuInteractor as MainMenuInteractor2
import startup.SingleProducer
import app.analytics.GlobalEventObserver as AppLifecycleInteractor
import app.interactor.CartAddressesInteractor
import permission.HasLocationPermissionUseCase
import app.menu.dao.RelevanceStore
import app.menu.update.MenuUpdatePresenter
import menu.AcceptMenuUpdateUseCase
import menu.CanUpdateMenuUseCase
import menu.IsDefaultMenuEnabledUseCase
import menu.IsMenuPricesUpToDateUseCase
import menu.IsMenuUpdateInProgressUseCase
import menu.IsOrderTypeSetUseCase
import app.menu.usecase.IsOrderTypeSetUseCaseImpl
import menu.IsOrderTypeFromLastOrderOrDeeplinkSelectedUseCase as LoadMenuUseCase
import menu.HasOrderTypeChangedInSessionUseCase as MenuSessionUseCase
import app.menu.usecase.IsMenuCachedUseCaseImpl as MenuSessionUseCaseImpl
import menu.ObserveMenuUpdatesUseCase as MenuStateUseCase
import app.menu.usecase.ObserveMenuStateUseCaseImpl as MenuStateUseCaseImpl
import menu.MenuUpdateUseCase
import menu.ObserveMenuErrorsUseCase
import menu.ObserveMenuPricesUseCase
import menu.ObserveMenuUpdateRequestUseCase
import app.menu.usecase.ObserveMenuUpdatesUseCaseImpl
import menu.MenuUpdateRequestListenerUseCase as ObserveMenuUseCase
import app.menu.usecase.ObserveMenuUseCaseImpl
import menu.RequestMenuUpdateUseCase
import app.menu.usecase.RequestMenuUpdateUseCaseImpl
import menu.SendProductViewEventUseCase
import app.menu.usecase.SendProductViewUseCaseImpl
import menu.SetMenuPricesUpToDateUseCase
import menu.SetMenuUpdateInProgressUseCase
import menu.SetOrderTypeChangedInSessionUseCase
import app.menu.usecase.ToggleMenuCacheUseCaseImpl
import app.message.ConvertThrowableToErrorMessageUseCase
import app.message.LogErrorMessageUseCase
import app.network.api.DishApi
import app.network.api.MenuApi
import app.network2.NetworkClient
import app.offers.OffersFilterCompletable
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.NeedAutofillOrderAddressUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import promousecase.GetMenuPromosUseCase2
import repository.DishAvailabilityRepository2
import repository.IDishCategoryRepository as DishCategoryRepository2
import repository.LocationInteractor
import repository.MenuPromosRepository
import repository.MenuRepository
import restaurant.GetCurrentRestaurantUseCase
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import restaurant.HasRestaurantChangedUseCase
import restaurant.IsRestaurantSelectedUseCase
import restaurant.ObserveCurrentRestaurantUseCase
import app.tabs.TabNavigatorImpl
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import menu.relevance.MenuRelevanceController
import ru.welnonix.data.network.source.MenuRemoteDataSource2
import ru.welnonix.data.network.source.PromotionsRemoteDataSource
import ru.welnonix.data.repository.repository_impl.CouponRepositoryImpl2
import ru.welnonix.data.repository.repository_impl.MenuStateRelays
import ru.welnonix.data.repository.repository_impl.PromoRepositoryImpl
import ru.welnonix.domain.interactor.MainMenuInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.use_case.menu.impl.UpdateMenuUseCase
import ru.welnonix.domain.use_case.menu_promo.impl.GetMenuPromosUseCase
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class MenuModule {

    /**
     * Binds SetMenuUpdateInProgressUseCase to SyncMenuUseCaseImpl over the shared repository;
     * UpdateMenuUseCase receives it below.
     */
    @Provides
    fun provideSetMenuUpdateInProgressUseCase(menuRepository: MenuRepository): SetMenuUpdateInProgressUseCase =
        app.menu.usecase.SyncMenuUseCaseImpl(menuRepository)

    /**
     * Exposes the concrete MainMenuInteractor under the IMainMenuInteractor interface. Neither is
     * scoped, so each request builds a fresh MainMenuInteractor through the method below.
     */
    @Provides
    fun provideMainMenuInteractor2(mainMenuInteractor: MainMenuInteractor): MainMenuInteractor2 = mainMenuInteractor

    /**
     * Assembled from cart, promo, category, availability, order-type, price-freshness and
     * restaurant-id collaborators. getAvailableCartItemsUseCase is matched by its ListProvider
     * type, whatever binding supplies that type.
     */
    @Provides
    fun provideMainMenuInteractor(
        cartInteractor: CartInteractor,
        getMenuPromosUseCase: GetMenuPromosUseCase2,
        dishCategoryRepository: DishCategoryRepository2,
        dishAvailabilityRepository: DishAvailabilityRepository2,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        isMenuPricesUpToDateUseCase: IsMenuPricesUpToDateUseCase,
        getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase,
        getAvailableCartItemsUseCase: ListProvider
    ): MainMenuInteractor = MainMenuInteractor(
        cartInteractor,
        getMenuPromosUseCase,
        dishCategoryRepository,
        dishAvailabilityRepository,
        isDeliveryOrderTypeSelectedUseCase,
        isMenuPricesUpToDateUseCase,
        getRestaurantIdBySelectedOrderTypeUseCase,
        getAvailableCartItemsUseCase
    )

    /**
     * Retrofit proxy for MenuApi from the shared client; MenuRemoteDataSource2 below wraps it.
     */
    @Provides
    fun provideMenuApi(bkNetworkClient: NetworkClient): MenuApi =
        bkNetworkClient.retrofit.create(MenuApi::class.java)

    /**
     * There is no declared return type, so the binding key is the concrete MenuRemoteDataSource2,
     * and consumers must ask for that class.
     */
    @Provides
    fun provideMenuRemoteDataSource(menuApi: MenuApi) = MenuRemoteDataSource2(menuApi)

    /**
     * Backs MenuPromosRepository with PromoRepositoryImpl reading from the promotions remote
     * source; GetMenuPromosUseCase below consumes it.
     */
    @Provides
    fun providePromotionsRepository(
        promotionsRemoteDataSource: PromotionsRemoteDataSource
    ): MenuPromosRepository =
        PromoRepositoryImpl(promotionsRemoteDataSource)

    /**
     * Price-freshness check over the shared repository. MainMenuInteractor receives it, and
     * SetMenuPricesUpToDateUseCase is built on the same repository instance.
     */
    @Provides
    fun provideIsMenuPricesUpToDateUseCase(menuRepository: MenuRepository): IsMenuPricesUpToDateUseCase =
        app.menu.usecase.IsMenuStaleUseCaseImpl(menuRepository)

    /**
     * Also injected into MenuUpdatePresenter, where its parameter has a different name; only the
     * type decides the match.
     */
    @Provides
    fun provideObserveMenuErrorsUseCase(menuRepository: MenuRepository): ObserveMenuErrorsUseCase =
        app.menu.usecase.ObserveMenuErrorsUseCaseImpl(menuRepository)

    /**
     * Dagger must be able to construct SendProductViewUseCaseImpl itself, through an injectable
     * constructor or another binding, for this binding to resolve.
     */
    @Provides
    fun bindRequestMenuUpdateUseCase(
        impl: SendProductViewUseCaseImpl
    ): SendProductViewEventUseCase = impl

    /**
     * Combines the promo repository with remote configuration. It is bound as
     * GetMenuPromosUseCase2, the type MainMenuInteractor asks for.
     */
    @Provides
    fun provideGetMenuPromosUseCase(
        menuPromosRepository: MenuPromosRepository,
        configurationInteractor: RemoteConfigStore
    ): GetMenuPromosUseCase2 = GetMenuPromosUseCase(
        menuPromosRepository,
        configurationInteractor
    )

    /**
     * AcceptMenuUpdateUseCase is implemented by MenuUpdateUseCaseImpl on the shared repository and
     * handed to UpdateMenuUseCase.
     */
    @Provides
    fun provideAcceptMenuUpdateUseCase(menuRepository: MenuRepository): AcceptMenuUpdateUseCase =
        app.menu.usecase.MenuUpdateUseCaseImpl(menuRepository)

    /**
     * Read side of the in-progress state. CanUpdateMenuUseCase consumes it, and
     * SetMenuUpdateInProgressUseCase is built on the same repository.
     */
    @Provides
    fun provideIsMenuUpdateInProgressUseCaseImpl(menuRepository: MenuRepository): IsMenuUpdateInProgressUseCase =
        app.menu.usecase.IsMenuUpdateInProgressUseCaseImpl(menuRepository)

    /**
     * Injected into both MenuRelevanceController and MenuUpdatePresenter; because the repository
     * is a singleton, requests from either reach the same instance.
     */
    @Provides
    fun provideRequestMenuUpdateUseCaseImpl(menuRepository: MenuRepository): RequestMenuUpdateUseCase =
        RequestMenuUpdateUseCaseImpl(menuRepository)

    /**
     * Takes eleven collaborators. canUpdate, setInProgress, accept and setPricesUpToDate are bound
     * in this module and rest on the singleton repository; the availability, network and selection
     * checks are not bound in this module.
     */
    @Provides
    fun provideUpdateMenuUseCase(
        convertThrowableToErrorMessageUseCase: ConvertThrowableToErrorMessageUseCase,
        logErrorMessageUseCase: LogErrorMessageUseCase,
        dishAvailabilityRepository: DishAvailabilityRepository2,
        canUpdateMenuUseCase: CanUpdateMenuUseCase,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        isRestaurantSelectedUseCase: IsRestaurantSelectedUseCase,
        setMenuUpdateInProgressUseCase: SetMenuUpdateInProgressUseCase,
        isNetworkConnectedUseCase: IsNetworkConnectedUseCase,
        requestDishAvailabilityUseCase: DishAvailabilityUseCase,
        acceptMenuUpdateUseCase: AcceptMenuUpdateUseCase,
        setMenuPricesUpToDateUseCase: SetMenuPricesUpToDateUseCase
    ): MenuUpdateUseCase = UpdateMenuUseCase(
        convertThrowableToErrorMessageUseCase,
        logErrorMessageUseCase,
        dishAvailabilityRepository,
        canUpdateMenuUseCase,
        isDeliveryOrderTypeSelectedUseCase,
        isRestaurantSelectedUseCase,
        setMenuUpdateInProgressUseCase,
        isNetworkConnectedUseCase,
        requestDishAvailabilityUseCase,
        acceptMenuUpdateUseCase,
        setMenuPricesUpToDateUseCase
    )

    /**
     * SetOrderTypeChangedInSessionUseCase, implemented by SetMenuCachedUseCaseImpl on the shared
     * repository, is passed to MenuUpdatePresenter.
     */
    @Provides
    fun provideSetOrderTypeChangedUseCase(
        menuRepository: MenuRepository
    ): SetOrderTypeChangedInSessionUseCase =
        app.menu.usecase.SetMenuCachedUseCaseImpl(menuRepository)

    @Provides
    @Singleton
    fun provideMenuRepository(): MenuRepository = MenuStateRelays()

    /**
     * Combines the in-progress check, the delivery order type check and the restaurant-change
     * check; UpdateMenuUseCase receives the result.
     */
    @Provides
    fun provideCanUpdateMenuUseCase(
        isMenuUpdateInProgressUseCase: IsMenuUpdateInProgressUseCase,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        hasRestaurantChangedUseCase: HasRestaurantChangedUseCase
    ): CanUpdateMenuUseCase = app.menu.usecase.MenuUpdateRequestUseCaseImpl(
        isMenuUpdateInProgressUseCase,
        isDeliveryOrderTypeSelectedUseCase,
        hasRestaurantChangedUseCase
    )

    /**
     * Binds IsDefaultMenuEnabledUseCase, not IsMenuUpdateInProgressUseCase, to an implementation
     * built from the delivery-type and restaurant-selected checks.
     */
    @Provides
    fun provideIsMenuUpdateInProgressUseCase(
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        isRestaurantSelectedUseCase: IsRestaurantSelectedUseCase
    ): IsDefaultMenuEnabledUseCase = app.menu.usecase.IsOrderContextMissingUseCaseImpl(
        isDeliveryOrderTypeSelectedUseCase,
        isRestaurantSelectedUseCase
    )

    /**
     * LoadMenuUseCase is an alias of IsOrderTypeFromLastOrderOrDeeplinkSelectedUseCase, so this
     * binds that interface to LoadMenuUseCaseImpl on the shared repository.
     */
    @Provides
    fun provideRequestMenuUpdateUseCase(
        menuRepository: MenuRepository
    ): LoadMenuUseCase = app.menu.usecase.LoadMenuUseCaseImpl(menuRepository)

    /**
     * Exposes IsOrderTypeSetUseCaseImpl, which Dagger constructs itself, as IsOrderTypeSetUseCase.
     */
    @Provides
    fun bindMenuUpdateUseCase(
        impl: IsOrderTypeSetUseCaseImpl
    ): IsOrderTypeSetUseCase = impl

    /**
     * Binds MainMenuSelectionSource to a checker over the concrete TabNavigatorImpl, which must
     * itself be injectable.
     */
    @Provides
    fun provideIsNetworkConnectedUseCase(
        mainTabsNavigationHolder: TabNavigatorImpl
    ): MainMenuSelectionSource =
        MainMenuSelectionChecker(mainTabsNavigationHolder)

    /**
     * Retrofit proxy for DishApi from the same shared client as MenuApi.
     */
    @Provides
    fun provideMenuUpdateApi(bkNetworkClient: NetworkClient): DishApi =
        bkNetworkClient.retrofit.create(DishApi::class.java)

    /**
     * Kotlin internal visibility limits direct calls to this module's compilation unit, but Dagger
     * still uses the method. The controller takes the concrete CouponRepositoryImpl2 rather than
     * an interface, and receives the same kind of RequestMenuUpdateUseCase that
     * MenuUpdatePresenter gets.
     */
    @Provides
    internal fun provideRelevanceUseCase(
        configurationInteractor: RemoteConfigStore,
        loyaltyRepository: CouponRepositoryImpl2,
        relevanceLocalDataSource: RelevanceStore,
        couponInteractor: app.feature.interactor.CouponInteractor,
        updateDishesAndCategoriesUseCase: menu.UpdateDishesAndCategoriesUseCase,
        dishAvailabilityRepository: DishAvailabilityRepository2,
        deliveryAddressInteractor: app.interactor.CartAddressesInteractor,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase,
        requestMenuUpdateUseCase: RequestMenuUpdateUseCase,
        isMenuAndRestaurantsInitializationInProgressUseCase: SingleProducer
    ): MenuRelevanceController =
        MenuRelevanceController(
            configurationInteractor,
            loyaltyRepository,
            relevanceLocalDataSource,
            couponInteractor,
            updateDishesAndCategoriesUseCase,
            dishAvailabilityRepository,
            deliveryAddressInteractor,
            isDeliveryOrderTypeSelectedUseCase,
            getRestaurantIdBySelectedOrderTypeUseCase,
            requestMenuUpdateUseCase,
            isMenuAndRestaurantsInitializationInProgressUseCase
        )

    @Provides
    @IntoSet
    fun provideCurrentOrderUseCase(
        deliveryAddressInteractor: CartAddressesInteractor,
        locationInteractor: LocationInteractor,
        observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
        observeCurrentRestaurantUseCase: ObserveCurrentRestaurantUseCase,
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
        needAutofillOrderAddressUseCase: NeedAutofillOrderAddressUseCase,
        hasLocationPermissionUseCase: HasLocationPermissionUseCase,
        setOrderTypeChangedInSessionUseCase: SetOrderTypeChangedInSessionUseCase,
        requestMenuUpdateUseCase: RequestMenuUpdateUseCase,
        observeMenuUpdateRequestUseCase: ObserveMenuUpdateRequestUseCase,
        requestOfferUpdateUseCase: OffersFilterCompletable,
        requestFavoriteDishesUpdateUseCase: RequestFavoriteDishesUpdateUseCase,
        updateMenuUseCase: MenuUpdateUseCase,
        observeOrderTypeFromLastOrderOrDeeplinkSelectedUseCase: ObserveMenuErrorsUseCase
    ): AppLifecycleInteractor =
        MenuUpdatePresenter(
            deliveryAddressInteractor,
            locationInteractor,
            observeCurrentOrderTypeUseCase,
            observeCurrentRestaurantUseCase,
            getCurrentRestaurantUseCase,
            needAutofillOrderAddressUseCase,
            hasLocationPermissionUseCase,
            setOrderTypeChangedInSessionUseCase,
            requestMenuUpdateUseCase,
            observeMenuUpdateRequestUseCase,
            requestOfferUpdateUseCase,
            requestFavoriteDishesUpdateUseCase,
            updateMenuUseCase,
            observeOrderTypeFromLastOrderOrDeeplinkSelectedUseCase
        )

    /**
     * ObserveMenuUpdateRequestUseCase over the shared repository. MenuUpdatePresenter receives it
     * alongside RequestMenuUpdateUseCase, which is built on the same instance.
     */
    @Provides
    fun provideIsMenuUpdateRequestUseCase(
        menuRepository: MenuRepository
    ): ObserveMenuUpdateRequestUseCase =
        ObserveMenuUpdatesUseCaseImpl(menuRepository)

    /**
     * ObserveMenuUseCase is an alias of MenuUpdateRequestListenerUseCase, implemented here by
     * ObserveMenuUseCaseImpl.
     */
    @Provides
    fun provideObserveMenuStateUseCase(
        menuRepository: MenuRepository
    ): ObserveMenuUseCase =
        ObserveMenuUseCaseImpl(menuRepository)

    /**
     * SetMenuPricesUpToDateUseCase is bound to SetMenuUpdatingUseCaseImpl. UpdateMenuUseCase
     * receives it, and IsMenuPricesUpToDateUseCase uses the same repository.
     */
    @Provides
    fun provideSetMenuPricesUpToDateUseCase(
        menuRepository: MenuRepository
    ): SetMenuPricesUpToDateUseCase =
        app.menu.usecase.SetMenuUpdatingUseCaseImpl(menuRepository)

    /**
     * ObserveMenuPricesUseCase is implemented by ToggleMenuCacheUseCaseImpl over the shared
     * repository.
     */
    @Provides
    fun provideObserveMenuPricesUseCase(menuRepository: MenuRepository): ObserveMenuPricesUseCase =
        ToggleMenuCacheUseCaseImpl(menuRepository)

    /**
     * MenuStateUseCase is an alias of ObserveMenuUpdatesUseCase, and MenuStateUseCaseImpl is an
     * alias of ObserveMenuStateUseCaseImpl.
     */
    @Provides
    fun provideMenuStateUseCase(menuRepository: MenuRepository): MenuStateUseCase =
        MenuStateUseCaseImpl(menuRepository)

    /**
     * MenuSessionUseCase is an alias of HasOrderTypeChangedInSessionUseCase; its implementation is
     * the class imported as IsMenuCachedUseCaseImpl.
     */
    @Provides
    fun provideMenuSessionUseCase(menuRepository: MenuRepository): MenuSessionUseCase =
        MenuSessionUseCaseImpl(menuRepository)
}
