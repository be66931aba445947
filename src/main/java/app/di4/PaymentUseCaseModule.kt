/*
 * Wires the cart payment-method use cases into the Hilt singleton graph by binding each interface
 * to one concrete class built from other bindings. Three bindings wrap CartService: a reader, a
 * writer and an observable of the selected method. The reader and writer are then injected into
 * the card, wallet and preselection builders. Remote-config and restaurant availability checks
 * feed both the per-method builders and the preselection logic, which draws on the last order,
 * saved cards and a TelnoTia rule. Dagger matches these methods by parameter type, so their order
 * here does not matter, but the dependency graph must stay acyclic.
 */
package app.di4

import app.analytics.RemoteConfigStore
import app.callbacks2.IsVisibleCheck
import app.cart.domain.BankCardMapper
import app.cart.domain.CardConsumer
import app.cart.domain.CardDeletionLoader
import app.cart.domain.CardHistoryLoader
import app.cart.domain.CardListLoader
import app.cart.domain.CardObservableProvider
import app.cart.domain.CardRefreshLoader
import app.cart.domain.CardSelectionLoader
import app.cart.domain.CardVerificationLoader
import app.cart.domain.CardsLoader
import app.cart.domain.CompletableCardProvider
import app.cart.domain.CompletablePaymentProvider
import app.cart.domain.DefaultCardLoader
import app.cart.domain.PaymentMethodConsumer
import app.cart.domain.PaymentMethodProvider
import app.cart.domain.PaymentMethodResolver
import app.cart.domain.PaymentMethodSingleResolver
import app.cart.domain.PaymentMethodSingleSource
import app.cart.domain.SavedCardsLoader
import app.cart.domain.SingleCardHistoryLoader
import app.cart.domain.SingleCardsLoader
import app.cart.domain.SinglePaymentLoader
import app.cart.storage.CartService
import app.payment.AddedCardPaymentMethodFactory
import app.payment.AddedCardPaymentMethodProvider
import app.payment.AvailablePaymentMethodDtosProvider
import app.payment.CardPaymentMethodDtosProvider
import app.payment.CartPaymentMethodDtoObservable
import app.payment.CartPaymentMethodProvider
import app.payment.CartPaymentMethodSetter
import app.payment.NewCardPaymentMethodProvider
import app.payment.PaymentMethodAvailabilityChecker
import app.payment.PaymentMethodDtoFactory
import app.payment.PaymentMethodResolver as PreselectedPaymentMethodDtoProvider
import app.payment.RestaurantPaymentMethodAvailability
import app.payment.TaldaVelAvailability
import app.payment.SberSyrovelAvailability
import app.payment.SbpPaymentMethodProvider
import app.payment.SelectedCardPaymentMethodProvider
import app.payment.SelectedCardSetter
import app.payment.TelnoTiaAvailability
import app.payment.TelnoTiaMethodProvider
import callbacks.BooleanProvider
import common.counters.BooleanChecker
import common.counters.BooleanSource
import common.counters.IntCounter
import common.counters.IntSource
import common.counters.SingleSource
import app.payment.api.GetCardsWithUserDataUseCase
import app.payment.usecase.api.GetSavedCardsUseCase2
import restaurant.GetRestaurantBySelectedOrderTypeUseCase
import payment.SberPayInstalledCheck as TaldaVelInstalledCheck
import sberspasibo.IsSberSyrovelAvailableUseCase
import usecase.IsSbpAvailableUseCase
import yandexid.ConfigurationProvider
import usecase.GetAuthMethodUseCase
import ru.welnonix.domain.use_case.cartV2_payment.impl.GetAvailablePaymentMethodsUseCase
import ru.welnonix.domain.use_case.cartV2_payment.impl.GetPaymentMethodDtoFromLastOrderUseCase
import ru.welnonix.domain.use_case.cartV2_payment.impl.SetRegisteredCardSelectedUseCase
import orderusecase.IGetLastOrderUseCase as GetLastOrderUseCase2
import order.GetOrdersCacheOrLoadUseCase
import orderusecase.IHasOrdersPaidByYandexPayUseCase as HasOrdersPaidByYandexPayUseCase2
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so every binding is reachable app-wide. No provider carries a
 * scope annotation, so Dagger calls the method again for each injection point and each consumer
 * gets its own instance. Each return type appears only once here; a second provider for the same
 * type would be a duplicate-binding error at compile time.
 */
@Module
@InstallIn(SingletonComponent::class)
class PaymentUseCaseModule {
    /**
     * Writer half of the cart-backed selection. It is injected into SelectedCardSetter, the
     * registered-card selector and the saved-card selector, so each of them writes through a
     * CartPaymentMethodSetter over the CartService binding.
     */
    @Provides
    fun provideSetSelectedPaymentMethodDtoUseCase(cartRepository: CartService): PaymentMethodConsumer =
        CartPaymentMethodSetter(cartRepository)

    /**
     * SelectedCardSetter receives no CartService; its only dependency is the PaymentMethodConsumer
     * binding above.
     */
    @Provides
    fun provideResetSelectedPaymentMethodUseCase(
        setSelectedPaymentMethodDtoUseCase: PaymentMethodConsumer
    ): CardConsumer = SelectedCardSetter(setSelectedPaymentMethodDtoUseCase)

    /**
     * Observable view built over the same CartService binding as the reader and writer, but
     * exposed as its own type, CardObservableProvider.
     */
    @Provides
    fun provideCartPaymentMethodUseCase(cartRepository: CartService): CardObservableProvider =
        CartPaymentMethodDtoObservable(cartRepository)

    /**
     * Builds the list of available methods from RemoteConfigStore. The SingleCardHistoryLoader
     * type is consumed by the available-DTO list, the availability checker and the TelnoTia
     * preselection rule, and each of the three receives a separate instance.
     */
    @Provides
    fun provideGetAvailablePaymentMethodsUseCase(
        configurationInteractor: RemoteConfigStore
    ): SingleCardHistoryLoader = GetAvailablePaymentMethodsUseCase(configurationInteractor)

    /**
     * The promocode and minimum-price checks arrive as the generic BooleanProvider and
     * IsVisibleCheck types. Whichever single binding the graph holds for each of those types is
     * what gets passed here.
     */
    @Provides
    fun provideCreateSberSyrovelPaymentMethodDtoUseCase(
        isSberSyrovelAvailableUseCase: IsSberSyrovelAvailableUseCase,
        isUserPromocodeActiveUseCase: BooleanProvider,
        isMinOrderPriceForSberSyrovelReachedUseCase: IsVisibleCheck
    ): CardSelectionLoader =
        SberSyrovelAvailability(
            isSberSyrovelAvailableUseCase,
            isUserPromocodeActiveUseCase,
            isMinOrderPriceForSberSyrovelReachedUseCase
        )

    /**
     * Builds the registered-card selector from both card sources (the user-data card loader and
     * saved cards), the AddedCardPaymentMethodFactory mapper and the cart writer. The result is
     * exposed as CompletableCardProvider.
     */
    @Provides
    fun provideSetRegisteredCardSelectedUseCase(
        loadRegisteredCardUseCase: GetCardsWithUserDataUseCase,
        getSavedCardsUseCase: GetSavedCardsUseCase2,
        createAddedCardPaymentMethodDtoUseCase: BankCardMapper,
        setSelectedPaymentMethodDtoUseCase: PaymentMethodConsumer
    ): CompletableCardProvider =
        SetRegisteredCardSelectedUseCase(
            loadRegisteredCardUseCase,
            getSavedCardsUseCase,
            createAddedCardPaymentMethodDtoUseCase,
            setSelectedPaymentMethodDtoUseCase
        )

    /**
     * Unlike the registered-card selector, this one also receives the cart reader, so it gets both
     * the current selection and the writer.
     */
    @Provides
    fun provideSelectSavedCardPaymentMethodUseCase(
        getSavedCardsUseCase: GetSavedCardsUseCase2,
        getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider,
        setSelectedPaymentMethodDtoUseCase: PaymentMethodConsumer
    ): CompletablePaymentProvider =
        SelectedCardPaymentMethodProvider(
            getSavedCardsUseCase,
            getSelectedPaymentMethodDtoUseCase,
            setSelectedPaymentMethodDtoUseCase
        )

    /**
     * Cart reader and the most widely injected binding here. Its six consumers are the TaldaVel,
     * Sbp and TelnoTia builders, the added-card mapper, the saved-card selector and the
     * preselection resolver. Because the binding is unscoped, each consumer gets its own
     * CartPaymentMethodProvider over the CartService binding.
     */
    @Provides
    fun provideGetSelectedPaymentMethodDtoUseCase(
        cartRepository: CartService
    ): PaymentMethodProvider =
        CartPaymentMethodProvider(cartRepository)

    /**
     * The installed-app check type is imported under an alias, so trace it by its original class
     * name in the payment package. It is paired with the cart reader.
     */
    @Provides
    fun provideCreateTaldaVelPaymentMethodDtoUseCase(
        isTaldaVelInstalledUseCase: TaldaVelInstalledCheck,
        getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider
    ): CardListLoader =
        TaldaVelAvailability(
            isTaldaVelInstalledUseCase,
            getSelectedPaymentMethodDtoUseCase
        )

    /**
     * Same shape as the TaldaVel builder: an availability use case paired with the cart reader.
     */
    @Provides
    fun provideCreateSbpPaymentMethodDtoUseCase(
        isSbpAvailableUseCase: IsSbpAvailableUseCase,
        getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider
    ): DefaultCardLoader =
        SbpPaymentMethodProvider(
            isSbpAvailableUseCase,
            getSelectedPaymentMethodDtoUseCase
        )

    /**
     * The cashback percentage (IntSource) and the service fee (IntCounter) are told apart only by
     * their interface types. The bindings of those two types therefore decide which value lands in
     * which constructor slot.
     */
    @Provides
    fun provideCreateTelnoTiaPaymentMethodDtoUseCase(
        isTelnoTiaAvailableUseCase: SingleSource,
        getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider,
        getTelnoTiaCashbackPercentageUseCase: IntSource,
        getTelnoTiaServiceFeeUseCase: IntCounter
    ): CardHistoryLoader =
        TelnoTiaMethodProvider(
            isTelnoTiaAvailableUseCase,
            getSelectedPaymentMethodDtoUseCase,
            getTelnoTiaCashbackPercentageUseCase,
            getTelnoTiaServiceFeeUseCase
        )

    /**
     * Composes the available-method DTO list from three bindings in this module: the remote-config
     * list, the card DTO builder and PaymentMethodDtoFactory. The same factory type is also
     * injected into the last-order lookup.
     */
    @Provides
    fun provideGetAvailablePaymentMethodDtosUseCase(
        getAvailablePaymentMethodsUseCase: SingleCardHistoryLoader,
        createCardPaymentMethodDtosUseCase: SavedCardsLoader,
        createPaymentMethodDtoUseCase: PaymentMethodResolver
    ): SingleCardsLoader =
        AvailablePaymentMethodDtosProvider(
            getAvailablePaymentMethodsUseCase,
            createCardPaymentMethodDtosUseCase,
            createPaymentMethodDtoUseCase
        )

    /**
     * Exposed as app.cart.domain.PaymentMethodResolver. That is a different type from the aliased
     * app.payment.PaymentMethodResolver built in provideGetPreselectedPaymentMethodDtoUseCase.
     */
    @Provides
    fun provideCreatePaymentMethodDtoUseCase(
        createSberSyrovelPaymentMethodDtoUseCase: CardSelectionLoader,
        createTaldaVelPaymentMethodDtoUseCase: CardListLoader,
        createSbpPaymentMethodDtoUseCase: DefaultCardLoader,
        createTelnoTiaPaymentMethodDtoUseCase: CardHistoryLoader
    ): PaymentMethodResolver =
        PaymentMethodDtoFactory(
            createSberSyrovelPaymentMethodDtoUseCase,
            createTaldaVelPaymentMethodDtoUseCase,
            createSbpPaymentMethodDtoUseCase,
            createTelnoTiaPaymentMethodDtoUseCase
        )

    /**
     * Card DTOs draw on the saved cards, the BankCardMapper and the dependency-free
     * NewCardPaymentMethodProvider.
     */
    @Provides
    fun provideCreateCardPaymentMethodDtosUseCase(
        getSavedCardsUseCase: GetSavedCardsUseCase2,
        createAddedCardPaymentMethodDtoUseCase: BankCardMapper,
        createNewCardPaymentMethodDtoUseCase: CardsLoader
    ): SavedCardsLoader =
        CardPaymentMethodDtosProvider(
            getSavedCardsUseCase,
            createAddedCardPaymentMethodDtoUseCase,
            createNewCardPaymentMethodDtoUseCase
        )

    /**
     * The mapper takes the cart reader. Its BankCardMapper type is injected into four places: the
     * registered-card selector, the card DTO list, the last-order lookup and the saved-card
     * lookup.
     */
    @Provides
    fun provideCreateAddedCardPaymentMethodDtoUseCase(
        getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider
    ): BankCardMapper =
        AddedCardPaymentMethodFactory(getSelectedPaymentMethodDtoUseCase)

    /**
     * Takes nothing from the graph, so each injection point gets a freshly constructed instance.
     */
    @Provides
    fun provideCreateNewCardPaymentMethodDtoUseCase(): CardsLoader =
        NewCardPaymentMethodProvider()

    /**
     * PreselectedPaymentMethodDtoProvider is the import alias of
     * app.payment.PaymentMethodResolver, not the app.cart.domain.PaymentMethodResolver bound
     * above. It receives the current selection, the TelnoTia preselection rule and builder, the
     * orders cache, and both the last-order and saved-card lookups. It is exposed as
     * CardDeletionLoader.
     */
    @Provides
    fun provideGetPreselectedPaymentMethodDtoUseCase(
        getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider,
        shouldPreselectTelnoTiaPaymentMethodUseCase: SinglePaymentLoader,
        createTelnoTiaPaymentMethodDtoUseCase: CardHistoryLoader,
        getOrdersCacheOrLoadUseCase: GetOrdersCacheOrLoadUseCase,
        getPaymentMethodDtoFromLastOrderUseCase: CardVerificationLoader,
        getPaymentMethodDtoFromSavedCardsUseCase: CardRefreshLoader
    ): CardDeletionLoader =
        PreselectedPaymentMethodDtoProvider(
            getSelectedPaymentMethodDtoUseCase,
            shouldPreselectTelnoTiaPaymentMethodUseCase,
            createTelnoTiaPaymentMethodDtoUseCase,
            getOrdersCacheOrLoadUseCase,
            getPaymentMethodDtoFromLastOrderUseCase,
            getPaymentMethodDtoFromSavedCardsUseCase
        )

    /**
     * The last-order lookup receives the aliased last-order use case, the saved cards, both the
     * method factory and the card mapper, and the PaymentMethodSingleSource bound in
     * providePaymentMethodResolver.
     */
    @Provides
    fun provideGetPaymentMethodDtoFromLastOrderUseCase(
        getLastOrderUseCase: GetLastOrderUseCase2,
        getSavedCardsUseCase: GetSavedCardsUseCase2,
        createPaymentMethodDtoUseCase: PaymentMethodResolver,
        createAddedCardPaymentMethodDtoUseCase: BankCardMapper,
        isSelectedPaymentMethodAvailableUseCase: PaymentMethodSingleSource
    ): CardVerificationLoader =
        GetPaymentMethodDtoFromLastOrderUseCase(
            getLastOrderUseCase,
            getSavedCardsUseCase,
            createPaymentMethodDtoUseCase,
            createAddedCardPaymentMethodDtoUseCase,
            isSelectedPaymentMethodAvailableUseCase
        )

    /**
     * The saved-card lookup needs only the saved cards and the card mapper. It reaches the
     * preselection resolver as getPaymentMethodDtoFromSavedCardsUseCase.
     */
    @Provides
    fun provideGetPaymentMethodDtoFromSavedCardsUseCase(
        getSavedCardsUseCase: GetSavedCardsUseCase2,
        createAddedCardPaymentMethodDtoUseCase: BankCardMapper
    ): CardRefreshLoader =
        AddedCardPaymentMethodProvider(
            getSavedCardsUseCase,
            createAddedCardPaymentMethodDtoUseCase
        )

    /**
     * Binds PaymentMethodSingleSource by combining the remote-config list with the restaurant
     * check. The TelnoTia preselection rule also receives those same two inputs.
     */
    @Provides
    fun providePaymentMethodResolver(
        getAvailablePaymentMethodsUseCase: SingleCardHistoryLoader,
        isPaymentMethodAvailableInSelectedRestaurantUseCase: PaymentMethodSingleResolver
    ): PaymentMethodSingleSource =
        PaymentMethodAvailabilityChecker(
            getAvailablePaymentMethodsUseCase,
            isPaymentMethodAvailableInSelectedRestaurantUseCase
        )

    /**
     * The preselection rule takes seven inputs: the remote-config list, an aliased order-history
     * payment check, restaurant availability, two feature flags typed BooleanSource and
     * BooleanChecker, a ConfigurationProvider and the auth method. Like the integer sources above,
     * the two flags are told apart only by their interface types.
     */
    @Provides
    fun provideShouldPreselectTelnoTiaPaymentMethodUseCase(
        getAvailablePaymentMethodsUseCase: SingleCardHistoryLoader,
        hasOrdersPaidByTelnoTiaUseCase: HasOrdersPaidByYandexPayUseCase2,
        isPaymentMethodAvailableInSelectedRestaurantUseCase: PaymentMethodSingleResolver,
        isTelnoTiaFeatureAvailableUseCase: BooleanSource,
        isYandexIdFeatureAvailableUseCase: ConfigurationProvider,
        getAuthMethodUseCase: GetAuthMethodUseCase,
        isTelnoTiaPreselectionFeatureAvailableUseCase: BooleanChecker
    ): SinglePaymentLoader =
        TelnoTiaAvailability(
            getAvailablePaymentMethodsUseCase,
            hasOrdersPaidByTelnoTiaUseCase,
            isPaymentMethodAvailableInSelectedRestaurantUseCase,
            isTelnoTiaFeatureAvailableUseCase,
            isYandexIdFeatureAvailableUseCase,
            getAuthMethodUseCase,
            isTelnoTiaPreselectionFeatureAvailableUseCase
        )

    /**
     * Leaf of the availability chain: it depends only on the restaurant chosen for the selected
     * order type. It is injected into both the availability checker and the TelnoTia preselection
     * rule.
     */
    @Provides
    fun provideIsPaymentMethodAvailableInSelectedRestaurantUseCase(
        getRestaurantBySelectedOrderTypeUseCase: GetRestaurantBySelectedOrderTypeUseCase
    ): PaymentMethodSingleResolver =
        RestaurantPaymentMethodAvailability(getRestaurantBySelectedOrderTypeUseCase)
}
