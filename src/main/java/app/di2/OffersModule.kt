/*
 * Wires the offers feature into the app-wide Hilt component, from the network API up to the
 * welcome-offer checks and the update trigger. Data flows from UserOffersApi, built on
 * NetworkClient, into OffersRemoteDataSource and then into OffersRepositoryImpl, the one scoped
 * object here. Many use cases take that repository, so they share one instance. Four per-offer
 * checks (first/third, second, delivery, crowns dish) are combined into WelcomeOffersProvider,
 * which OffersUpdater2 consumes, and OfferUpdateCoordinator is built from that updater. Dagger
 * matches bindings by return type, not method name, and rejects a second unqualified binding of
 * the same type.
 */
package app.di2

import auth.GetAuthTokenUseCase
import auth.IsUserAuthorizedUseCase
import app.cart.storage.CartService
import repository.DishRepository2
import repository.LocationInteractor
import repository.OffersRepository
import app.analytics.GlobalEventObserver as AppLifecycleInteractor
import loyalty.GetKingClubBalanceUseCase
import app.network.api.UserOffersApi
import app.network2.NetworkClient
import app.offers.ClearOffersCompletable
import app.offers.DismissOffersCompletable
import app.offers.OfferMaybeById
import app.offers.OfferMaybeSupplier
import app.offers.OffersCompletableAction
import app.offers.OffersFilterCompletable
import app.offers.OffersListSingle
import app.offers.OffersObservableStream
import app.offers.OffersObservableSupplier
import app.offers.OffersSingleFetcher
import app.offers.OffersSingleLoader
import app.offers.OffersSingleProvider
import app.offers.OffersSingleRequest
import app.offers.OffersSingleSupplier
import app.offers.OffersUpdateCompletable
import app.offers.RefreshOffersCompletable
import app.offers.SyncOffersCompletable
import app.offers.WelcomeOfferFlagsRequest
import app.offers.WelcomeOfferMaybeAction
import app.offers.WelcomeOfferMaybeCommand
import app.offers.WelcomeOfferMaybeUseCase
import app.offers2.ClearOffersImpl
import app.offers2.CrownsDishWelcomeOffer
import app.offers2.DeliveryOffersCouponAcceptor
import app.offers2.DeliveryOffersProvider
import app.offers2.FirstOffersImpl
import app.offers2.GetDeliveryOffersUseCaseImpl
import app.offers2.GetWelcomeOffersUseCaseImpl
import app.offers2.OffersListImpl
import app.offers2.OffersObservableImpl
import app.offers2.OffersStreamImpl
import app.offers2.OffersUpdater
import app.offers2.OffersUpdater2
import app.offers2.RefreshOffersImpl
import app.offers2.SyncOffersImpl
import app.offers2.UpdateOffersImpl
import app.offers2.WelcomeOffersProvider
import app.offers.update.OfferUpdateCoordinator
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import restaurant.GetCurrentRestaurantUseCase
import app.rx.DeliveryAddressProvider
import ru.welnonix.data.network.source.OffersRemoteDataSource
import ru.welnonix.data.repository.repository_impl.CouponRepositoryImpl2
import ru.welnonix.data.repository.repository_impl.OffersRepositoryImpl
import ru.welnonix.domain.interactor.LoyaltyInteractor
import ru.welnonix.domain.use_case.offers.impl.CheckFirstAndThirdWelcomeOffersUseCase
import ru.welnonix.domain.use_case.offers.impl.CheckSecondWelcomeOfferUseCase
import ru.welnonix.domain.use_case.offers.impl.FilterCouponDishesForCrownsDishOfferUseCase
import ru.welnonix.domain.use_case.offers.impl.FilterDeliveryOffersUseCase
import ru.welnonix.domain.use_case.offers.impl.GetCrownsDishOfferUseCase
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Unscoped providers below return a new object on every injection. Only provideOffersRepository
 * caches its instance.
 */
@Module
@InstallIn(SingletonComponent::class)
class OffersModule {

    /**
     * Takes the OfferMaybeById binding from provideGetCrownsDishOfferUseCase, which in turn needs
     * OffersSingleRequest. The graph only compiles while this chain stays free of cycles.
     */
    @Provides
    fun provideCheckCrownsDishOfferUseCase(
        offersRepository: OffersRepository,
        getCrownsDishOfferUseCase: OfferMaybeById,
    ): WelcomeOfferMaybeUseCase {
        return CrownsDishWelcomeOffer(offersRepository, getCrownsDishOfferUseCase)
    }

    /**
     * Dagger resolves each parameter by type. OffersSingleProvider comes from
     * provideIsUnavailableDeliveryOfferClosedUseCase, SyncOffersCompletable from
     * provideClearUnavailableDeliveryOfferClosedUseCase, OffersSingleLoader from
     * provideGetDeliveryOffersUseCase, OffersListSingle from provideFilterDeliveryOffersUseCase,
     * and OffersCompletableAction from provideLoadDeliveryOffersCouponContentUseCase.
     */
    @Provides
    fun provideCheckDeliveryOfferUseCase(
        offersRepository: OffersRepository,
        isUnavailableDeliveryOfferClosedUseCase: OffersSingleProvider,
        clearUnavailableDeliveryOfferClosedUseCase: SyncOffersCompletable,
        getDeliveryOffersUseCase: OffersSingleLoader,
        filterDeliveryOffersUseCase: OffersListSingle,
        loadDeliveryOffersCouponContentUseCase: OffersCompletableAction,
    ): OfferMaybeSupplier {
        return DeliveryOffersProvider(offersRepository, isUnavailableDeliveryOfferClosedUseCase, clearUnavailableDeliveryOfferClosedUseCase, getDeliveryOffersUseCase, filterDeliveryOffersUseCase, loadDeliveryOffersCouponContentUseCase)
    }

    /**
     * Takes no dependencies, and each injection gets its own instance.
     */
    @Provides
    fun provideCheckFirstAndThirdWelcomeOffersUseCase(
    ): WelcomeOfferMaybeAction {
        return CheckFirstAndThirdWelcomeOffersUseCase()
    }

    /**
     * The aggregate check receives all four per-offer checks plus the order-type, welcome-offer
     * and club-balance sources. Changing any of those bindings changes what OffersUpdater2 gets
     * through WelcomeOfferFlagsRequest.
     */
    @Provides
    fun provideCheckOffersUseCase(
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        getWelcomeOffersUseCase: OffersSingleFetcher,
        getKingClubBalanceUseCase: GetKingClubBalanceUseCase,
        checkFirstAndThirdWelcomeOffersUseCase: WelcomeOfferMaybeAction,
        checkSecondWelcomeOfferUseCase: WelcomeOfferMaybeCommand,
        checkDeliveryOfferUseCase: OfferMaybeSupplier,
        checkCrownsDishOfferUseCase: WelcomeOfferMaybeUseCase,
    ): WelcomeOfferFlagsRequest {
        return WelcomeOffersProvider(isDeliveryOrderTypeSelectedUseCase, getWelcomeOffersUseCase, getKingClubBalanceUseCase, checkFirstAndThirdWelcomeOffersUseCase, checkSecondWelcomeOfferUseCase, checkDeliveryOfferUseCase, checkCrownsDishOfferUseCase)
    }

    @Provides
    fun provideCheckSecondWelcomeOfferUseCase(
    ): WelcomeOfferMaybeCommand {
        return CheckSecondWelcomeOfferUseCase()
    }

    /**
     * ClearOffersCompletable is served by RefreshOffersImpl. Below, SyncOffersCompletable is
     * served by ClearOffersImpl and RefreshOffersCompletable by SyncOffersImpl. A consumer gets
     * whichever class is bound to the type it asks for.
     */
    @Provides
    fun provideGetOffersUseCase(offersRepository: OffersRepository): ClearOffersCompletable {
        return RefreshOffersImpl(offersRepository)
    }

    @Provides
    fun provideClearUnavailableDeliveryOfferClosedUseCase(offersRepository: OffersRepository): SyncOffersCompletable {
        return ClearOffersImpl(offersRepository)
    }

    @Provides
    fun provideOfferAuthorizedUseCase(
        offersRepository: OffersRepository,
        getAuthTokenUseCase: GetAuthTokenUseCase,
    ): RefreshOffersCompletable {
        return SyncOffersImpl(offersRepository, getAuthTokenUseCase)
    }

    /**
     * DismissOffersCompletable is served by UpdateOffersImpl over the shared repository.
     */
    @Provides
    fun provideOfferStatusUseCase(offersRepository: OffersRepository): DismissOffersCompletable {
        return UpdateOffersImpl(offersRepository)
    }

    /**
     * The cart service is the single input to the crowns-dish coupon filter.
     */
    @Provides
    fun provideFilterCouponDishesForCrownsDishOfferUseCase(
        cartRepository: CartService,
    ): OffersSingleRequest {
        return FilterCouponDishesForCrownsDishOfferUseCase(cartRepository)
    }

    @Provides
    fun provideFilterDeliveryOffersUseCase(): OffersListSingle {
        return FilterDeliveryOffersUseCase()
    }

    /**
     * Gives the crowns-dish welcome check loyalty data, the cart-based filter and the
     * delivery-order flag.
     */
    @Provides
    fun provideGetCrownsDishOfferUseCase(
        loyaltyInteractor: LoyaltyInteractor,
        filterCouponDishesForCrownsDishOfferUseCase: OffersSingleRequest,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    ): OfferMaybeById {
        return GetCrownsDishOfferUseCase(loyaltyInteractor, filterCouponDishesForCrownsDishOfferUseCase, isDeliveryOrderTypeSelectedUseCase)
    }

    /**
     * OffersSingleSupplier is served by FirstOffersImpl over the shared repository.
     */
    @Provides
    fun provideObserveOffersUseCase(
        offersRepository: OffersRepository,
    ): OffersSingleSupplier {
        return FirstOffersImpl(offersRepository)
    }

    /**
     * Besides the repository, this needs the auth token, current delivery address, location and
     * order type. The result is the OffersSingleLoader that DeliveryOffersProvider receives.
     */
    @Provides
    fun provideGetDeliveryOffersUseCase(
        offersRepository: OffersRepository,
        getAuthTokenUseCase: GetAuthTokenUseCase,
        getCurrentDeliveryAddressUseCase: DeliveryAddressProvider,
        locationInteractor: LocationInteractor,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    ): OffersSingleLoader {
        return GetDeliveryOffersUseCaseImpl(offersRepository, getAuthTokenUseCase, getCurrentDeliveryAddressUseCase, locationInteractor, isDeliveryOrderTypeSelectedUseCase)
    }

    /**
     * Unlike the delivery loader, this also takes the current restaurant. WelcomeOffersProvider
     * uses this OffersSingleFetcher binding.
     */
    @Provides
    fun provideGetWelcomeOffersUseCase(
        offersRepository: OffersRepository,
        getAuthTokenUseCase: GetAuthTokenUseCase,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
        getCurrentDeliveryAddressUseCase: DeliveryAddressProvider,
        locationInteractor: LocationInteractor,
    ): OffersSingleFetcher {
        return GetWelcomeOffersUseCaseImpl(offersRepository, getAuthTokenUseCase, isDeliveryOrderTypeSelectedUseCase, getCurrentRestaurantUseCase, getCurrentDeliveryAddressUseCase, locationInteractor)
    }

    @Provides
    fun provideIsUnavailableDeliveryOfferClosedUseCase(
        offersRepository: OffersRepository,
    ): OffersSingleProvider {
        return OffersListImpl(offersRepository)
    }

    /**
     * CouponRepositoryImpl2 is requested as a concrete class, so the graph must be able to build
     * that class directly.
     */
    @Provides
    fun provideLoadDeliveryOffersCouponContentUseCase(
        dishRepository: DishRepository2,
        loyaltyRepository: CouponRepositoryImpl2,
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        offersRepository: OffersRepository
    ): OffersCompletableAction {
        return DeliveryOffersCouponAcceptor(dishRepository, loyaltyRepository, getCurrentRestaurantUseCase, isDeliveryOrderTypeSelectedUseCase, offersRepository)
    }

    /**
     * OffersObservableSupplier (OffersObservableImpl) and OffersObservableStream
     * (OffersStreamImpl) are separate bindings over the same repository. The coordinator below
     * takes the supplier.
     */
    @Provides
    fun provideObserveOfferUpdateRequestUseCase(
        offersRepository: OffersRepository,
    ): OffersObservableSupplier {
        return OffersObservableImpl(offersRepository)
    }

    @Provides
    fun provideOfferUpdateRequestUseCase(
        offersRepository: OffersRepository,
    ): OffersObservableStream {
        return OffersStreamImpl(offersRepository)
    }

    /**
     * Each injection calls create again. The singleton repository keeps the instance it got
     * through OffersRemoteDataSource.
     */
    @Provides
    fun provideOffersApi(networkClient: NetworkClient): UserOffersApi {
        return networkClient.retrofit.create(UserOffersApi::class.java)
    }

    @Provides
    @IntoSet
    fun provideOfferUpdateManager(
        observeOfferUpdateRequestUseCase: OffersObservableSupplier,
        updateOfferUseCase: OffersUpdateCompletable,
    ): AppLifecycleInteractor {
        return OfferUpdateCoordinator(observeOfferUpdateRequestUseCase, updateOfferUseCase)
    }

    @Provides
    fun provideOffersRemoteDataSource(
        offersApi: UserOffersApi,
    ) = OffersRemoteDataSource(offersApi)

    /**
     * This is the only scoped binding in this module. The repository and the data source it
     * captured live for the whole SingletonComponent, so every use case above holds this same
     * instance.
     */
    @Provides
    @Singleton
    fun provideOffersRepository(
        offersRemoteDataSource: OffersRemoteDataSource,
    ): OffersRepository = OffersRepositoryImpl(offersRemoteDataSource)

    /**
     * OffersFilterCompletable is served by OffersUpdater, a separate class from OffersUpdater2
     * below.
     */
    @Provides
    fun provideLoadOffersUseCase(
        offersRepository: OffersRepository,
    ): OffersFilterCompletable {
        return OffersUpdater(offersRepository)
    }

    /**
     * Takes the aggregate WelcomeOfferFlagsRequest from provideCheckOffersUseCase along with auth
     * state, current restaurant and delivery address. The result is the OffersUpdateCompletable
     * that the coordinator receives.
     */
    @Provides
    fun provideUpdateOfferUseCase(
        offersRepository: OffersRepository,
        isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
        checkOffersUseCase: WelcomeOfferFlagsRequest,
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
        getCurrentDeliveryAddressUseCase: DeliveryAddressProvider,
    ): OffersUpdateCompletable {
        return OffersUpdater2(
            offersRepository,
            isUserAuthorizedUseCase,
            checkOffersUseCase,
            getCurrentRestaurantUseCase,
            getCurrentDeliveryAddressUseCase,
        )
    }
}
