/*
 * Assembles the dish-details loading chain and the cart-dish interactor. For modifiers, `DishApi`
 * feeds `DishDetailsRemoteDataSource`, then `DishDetailsRepository` (bound as
 * `DishModifierRepository`), then `ModifiedDishLoader` (bound as `BasketUpdate`), then
 * `DishWithModifiersLoader`. `DishDetailsLoader` merges that modifier result with
 * `DishInfoLoader`. That full-details use case backs both the common bundle loader and
 * `ChildDishesLoader`, and the parent bundle loader adds default taste, default size and merged
 * options on top. `DishDetailsBundleSelector` receives both the parent and common bundle loaders.
 * Nothing here is scoped, so each injection builds a new chain.
 */
package app.di2

import app.analytics.CartDishInteractorImpl
import app.cart.command.IsCartEnabledByOrderStatusUseCase2
import app.feature.interactor.CartDishInteractor
import app.feature.interactor.CouponAssemblyInteractor2
import app.network.api.DishApi
import dishoptions.GetMergedDishOptionsUseCase
import repository.DishModifierRepository
import repository.DishRepository2
import restaurant.GetCurrentRestaurantUseCase
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import ru.welnonix.data.network.source.DishDetailsRemoteDataSource
import ru.welnonix.data.repository.repository_impl.DishDetailsRepository
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.use_case.dish_details.ApplyDishModifiersUseCase
import ru.welnonix.domain.use_case.dish_details.BasketUpdate
import ru.welnonix.domain.use_case.dish_details.ChildDishesCountUseCase
import ru.welnonix.domain.use_case.dish_details.ChildDishesUseCase
import ru.welnonix.domain.use_case.dish_details.FilterChildDishSizes
import ru.welnonix.domain.use_case.dish_details.GetDefaultDishSize
import ru.welnonix.domain.use_case.dish_details.GetDefaultDishTaste
import ru.welnonix.domain.use_case.dish_details.GetDishInfoUseCase
import ru.welnonix.domain.use_case.dish_details.GetFilteredChildDishesByTaste
import ru.welnonix.domain.use_case.dish_details.GetFullDishDetailsUseCase
import ru.welnonix.domain.use_case.dish_details.LoadCommonFullDishDetailsBundleUseCase
import ru.welnonix.domain.use_case.dish_details.LoadFullDishDetailsBundleUseCase
import ru.welnonix.domain.use_case.dish_details.LoadParentDishDetailsBundleUseCase
import ru.welnonix.domain.use_case.dish_details.SortChildDishes
import ru.welnonix.domain.use_case.dish_details.impl.GetDefaultDishSizeUseCase
import ru.welnonix.domain.use_case.dish_details.impl.GetDefaultDishTasteUseCase
import ru.welnonix.domain.use_case.dish_details.impl.GetFilteredChildDishesByTasteUseCase
import ru.welnonix.domain.use_case.dish_details.impl.SortChildDishesUseCase
import ru.welnonix.domain.use_case.dish_details.impl.UpdateChildDishesCountUseCase
import dish.details.ChildDishesLimiter
import dish.details.ChildDishesLoader
import dish.details.DishDetailsBundleLoader
import dish.details.DishDetailsBundleSelector
import dish.details.DishDetailsLoader
import dish.details.DishInfoLoader
import dish.details.DishWithModifiersLoader
import dish.details.ModifiedDishLoader
import dish.details.ParentDishDetailsLoader
import ordertype.IsDeliveryOrderTypeSelectedUseCase as IsDeliveryOrderTypeSelected
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class DishDetailsModule {

    /**
     * Wraps the injected `DishApi`. A new remote source is created on each request.
     */
    @Provides
    fun provideDishDetailsRemoteDataSource(
        dishDetailsApi: DishApi,
    ): DishDetailsRemoteDataSource = DishDetailsRemoteDataSource(dishDetailsApi = dishDetailsApi)

    /**
     * `DishDetailsRepository` is exposed only as `DishModifierRepository`, which is what
     * `ModifiedDishLoader` consumes.
     */
    @Provides
    fun provideDishModifierRepository(
        dishDetailsRemoteDataSource: DishDetailsRemoteDataSource,
    ): DishModifierRepository = DishDetailsRepository(dishDetailsRemoteDataSource = dishDetailsRemoteDataSource)

    /**
     * Despite its name, this method supplies `BasketUpdate`. Besides the repository, the loader
     * receives the order-type-dependent restaurant-id use case and the delivery-selected flag, so
     * modifier results can depend on the current order type.
     */
    @Provides
    fun provideGetDishModifiersUseCase(
        dishModifierRepository: DishModifierRepository,
        getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelected,
    ): BasketUpdate {
        return ModifiedDishLoader(
            dishModifierRepository = dishModifierRepository,
            getRestaurantIdBySelectedOrderTypeUseCase = getRestaurantIdBySelectedOrderTypeUseCase,
            isDeliveryOrderTypeSelectedUseCase = isDeliveryOrderTypeSelectedUseCase,
        )
    }

    /**
     * Despite its name, this method supplies `CartDishInteractor`, taking the separate
     * `CartInteractor` type as input. The result also depends on coupons, the delivery flag, the
     * current restaurant and whether the cart is enabled for the order status.
     */
    @Provides
    fun provideCartInteractor(
        cartInteractor: CartInteractor,
        couponAssemblyInteractor: CouponAssemblyInteractor2,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelected,
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
        isCartEnabledByOrderStatusUseCase: IsCartEnabledByOrderStatusUseCase2,
    ): CartDishInteractor {
        return CartDishInteractorImpl(
            cartInteractor = cartInteractor,
            couponAssemblyInteractor = couponAssemblyInteractor,
            isDeliveryOrderTypeSelectedUseCase = isDeliveryOrderTypeSelectedUseCase,
            getCurrentRestaurantUseCase = getCurrentRestaurantUseCase,
            isCartEnabledByOrderStatusUseCase = isCartEnabledByOrderStatusUseCase,
        )
    }

    /**
     * Dish info comes from `DishRepository2`, not from the modifier repository above.
     */
    @Provides
    fun provideGetDishInfoUseCase(dishRepository: DishRepository2): GetDishInfoUseCase {
        return DishInfoLoader(dishRepository = dishRepository)
    }

    /**
     * The `BasketUpdate` parameter resolves to the `ModifiedDishLoader` binding in this module.
     */
    @Provides
    fun provideApplyDishModifiersUseCase(
        getDishModifiersUseCase: BasketUpdate,
    ): ApplyDishModifiersUseCase {
        return DishWithModifiersLoader(getDishModifiersUseCase = getDishModifiersUseCase)
    }

    /**
     * This is the single binding for full dish details. The common bundle loader and
     * `ChildDishesLoader` each get their own instance, because the binding is unscoped.
     */
    @Provides
    fun provideGetFullDishDetailsUseCase(
        applyDishModifiersUseCase: ApplyDishModifiersUseCase,
        getDishInfoUseCase: GetDishInfoUseCase,
    ): GetFullDishDetailsUseCase {
        return DishDetailsLoader(
            applyDishModifiersUseCase = applyDishModifiersUseCase,
            getDishInfoUseCase = getDishInfoUseCase,
        )
    }

    /**
     * The `ChildDishesUseCase` parameter, named `loadParentFullDishesDetailsUseCase`, is the
     * `ChildDishesLoader` binding below. Parameter names here do not match their types.
     */
    @Provides
    fun provideLoadParentFullDishDetailsBundleUseCase(
        getMergedDishOptionsUseCase: GetMergedDishOptionsUseCase,
        getDefaultDishTasteUseCase: GetDefaultDishTaste,
        getDefaultDishSizeUseCase: GetDefaultDishSize,
        loadParentFullDishesDetailsUseCase: ChildDishesUseCase,
    ): LoadParentDishDetailsBundleUseCase {
        return ParentDishDetailsLoader(
            getMergedDishOptionsUseCase = getMergedDishOptionsUseCase,
            getDefaultDishTasteUseCase = getDefaultDishTasteUseCase,
            getDefaultDishSizeUseCase = getDefaultDishSizeUseCase,
            loadParentFullDishesDetailsUseCase = loadParentFullDishesDetailsUseCase,
        )
    }

    /**
     * The common bundle loader depends only on full dish details, with no taste, size or
     * child-dish handling.
     */
    @Provides
    fun provideLoadCommonFullDishDetailsBundleUseCase(
        getFullDishDetailsUseCase: GetFullDishDetailsUseCase,
    ): LoadCommonFullDishDetailsBundleUseCase {
        return DishDetailsBundleLoader(getFullDishDetailsUseCase = getFullDishDetailsUseCase)
    }

    /**
     * `ChildDishesLoader` receives five collaborators: taste filtering, sorting, size filtering
     * (`ChildDishesLimiter`), full-details loading and child-count updating.
     */
    @Provides
    fun provideLoadFullDishesDetailsUseCase(
        getFilteredChildDishesByTasteUseCase: GetFilteredChildDishesByTaste,
        sortChildDishesUseCase: SortChildDishes,
        filterChildDishSizesUseCase: FilterChildDishSizes,
        getFullDishDetailsUseCase: GetFullDishDetailsUseCase,
        updateChildDishesCountUseCase: ChildDishesCountUseCase,
    ): ChildDishesUseCase {
        return ChildDishesLoader(
            getFilteredChildDishesByTasteUseCase = getFilteredChildDishesByTasteUseCase,
            sortChildDishesUseCase = sortChildDishesUseCase,
            filterChildDishSizesUseCase = filterChildDishSizesUseCase,
            getFullDishDetailsUseCase = getFullDishDetailsUseCase,
            updateChildDishesCountUseCase = updateChildDishesCountUseCase,
        )
    }

    /**
     * This binding and the five that follow take no dependencies; each injection constructs a new
     * instance.
     */
    @Provides
    fun provideDefaultDishTasteUseCase(): GetDefaultDishTaste {
        return GetDefaultDishTasteUseCase()
    }

    @Provides
    fun provideDefaultDishSizeUseCase(): GetDefaultDishSize {
        return GetDefaultDishSizeUseCase()
    }

    @Provides
    fun provideSortChildDishesUseCase(): SortChildDishes {
        return SortChildDishesUseCase()
    }

    @Provides
    fun provideGetFilteredChildDishesByTasteUseCase(): GetFilteredChildDishesByTaste {
        return GetFilteredChildDishesByTasteUseCase()
    }

    /**
     * `FilterChildDishSizes` is implemented by `ChildDishesLimiter`, not by a class named after
     * the interface.
     */
    @Provides
    fun provideFilterChildDishSizesUseCase(): FilterChildDishSizes {
        return ChildDishesLimiter()
    }

    @Provides
    fun provideUpdateChildDishesCountUseCase(): ChildDishesCountUseCase {
        return UpdateChildDishesCountUseCase()
    }

    /**
     * The selector holds both the parent and the common bundle loader; which one is used is
     * decided inside `DishDetailsBundleSelector`.
     */
    @Provides
    fun provideLoadFullDishDetailsBundleUseCase(
        loadParentFullDishDetailsBundleUseCase: LoadParentDishDetailsBundleUseCase,
        loadCommonFullDishDetailsBundleUseCase: LoadCommonFullDishDetailsBundleUseCase,
    ): LoadFullDishDetailsBundleUseCase {
        return DishDetailsBundleSelector(
            loadParentFullDishDetailsBundleUseCase = loadParentFullDishDetailsBundleUseCase,
            loadCommonFullDishDetailsBundleUseCase = loadCommonFullDishDetailsBundleUseCase,
        )
    }

}
