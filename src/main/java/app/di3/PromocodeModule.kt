/*
 * Dagger bindings for promocode handling. One singleton CartPromocodeStore, built on CartService,
 * is passed directly to every provider here except PromocodeAppliedCheck, which goes through
 * PromocodeProvider instead. Each provider binds a small wrapper class to one callback or
 * promocode interface. Seven of these bindings feed CartInteractor through CartModule. Apart from
 * the store, all providers are unscoped, so each injection builds a new wrapper over the same
 * store.
 */
package app.di3

import app.cart.storage.CartPromocodeStore
import app.cart.storage.CartService
import callbacks.Action
import callbacks.CartChangeConsumer
import callbacks.CartChangeListener
import callbacks.CartPayment
import callbacks.CartSummary
import callbacks.BooleanProvider
import callbacks.ObservableProvider
import callbacks.PromocodeConsumer
import callbacks.PromocodeProvider
import callbacks.ResultCallback
import callbacks.Trigger
import app.callbacks2.IsReadyCheck
import promocode.ApplyPromocode
import promocode.ClearPromocode
import promocode.CartPromocodeObserver
import promocode.MarkPromocodeApplied
import promocode.PromocodeAppliedCheck
import promocode.PromocodeBitmaskErrorReporter
import promocode.PromocodeChangesObserver
import promocode.PromocodeErrorReporter
import promocode.PromocodeStatusNotifier
import promocode.PromocodeStatusSetter
import promocode.PromocodeStream
import promocode.PromocodeWriter
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.use_case.cart.promocode.impl.GetUserPromocodeUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class PromocodeModule {

    /**
     * Bound as Action, which CartModule passes to CartInteractor as cancelUserPromocodeUseCase.
     */
    @Provides
    fun provideCancelUserPromocodeUseCase(
        promocodeRepository: CartPromocodeStore
    ): Action =
        MarkPromocodeApplied(
            promocodeRepository
        )

    /**
     * A singleton, so every wrapper here and in CartModule works on one promocode store.
     * CartService must be bound elsewhere in the singleton component.
     */
    @Provides
    @Singleton
    fun providePromocodeRepository(
        cartRepository: CartService
    ): CartPromocodeStore =
        PromocodeRepository(
            cartRepository
        )

    /**
     * Bound as CartSummary. It is the only provider here that also needs CartInteractor;
     * CartInteractor itself takes PromocodeConsumer, not this binding.
     */
    @Provides
    fun provideSetUserPromocodeUseCase(
        repository: CartPromocodeStore,
        cartInteractor: CartInteractor
    ): CartSummary =
        ApplyPromocode(
            repository,
            cartInteractor
        )

    /**
     * Bound as Trigger, which CartInteractor receives as clearPromocodeUseCase.
     */
    @Provides
    fun provideClearPromocodeUseCase(
        repository: CartPromocodeStore
    ): Trigger =
        ClearPromocode(
            repository
        )

    /**
     * GetUserPromocodeUseCase also takes CartService and IsReadyCheck. Its PromocodeProvider
     * binding is consumed by CartInteractor, PaymentMethodInfoLoader and PromocodeAppliedCheck
     * below.
     */
    @Provides
    fun provideGetUserPromocodeUseCase(
        promocodeRepository: CartPromocodeStore,
        cartRepository: CartService,
        isNewCartEnabledUseCase: IsReadyCheck
    ): PromocodeProvider =
        GetUserPromocodeUseCase(
            promocodeRepository,
            cartRepository,
            isNewCartEnabledUseCase
        )

    /**
     * Bound as ResultCallback, which CartInteractor receives as
     * convertAndSetOrderCreateErrorToUserPromocodeErrorStatusUseCase.
     */
    @Provides
    fun provideConvertOrderCreateErrorUseCase(
        repository: CartPromocodeStore
    ): ResultCallback =
        PromocodeErrorReporter(
            repository
        )

    /**
     * Bound as CartPayment, which CartInteractor receives as
     * convertAndSetResultToUserPromocodeErrorStatusUseCase.
     */
    @Provides
    fun provideConvertResultErrorUseCase(
        repository: CartPromocodeStore
    ): CartPayment =
        PromocodeBitmaskErrorReporter(
            repository
        )

    /**
     * Depends on PromocodeProvider rather than the store, so it gets a fresh
     * GetUserPromocodeUseCase with its CartService and IsReadyCheck inputs.
     */
    @Provides
    fun provideSetPromocodeErrorStatusUseCase(
        getUserPromocodeUseCase: PromocodeProvider,
    ): BooleanProvider =
        PromocodeAppliedCheck(
            getUserPromocodeUseCase
        )

    @Provides
    fun provideOrderCheckErrorUseCase(
        repository: CartPromocodeStore,
    ): ObservableProvider =
        PromocodeStream(
            repository
        )

    /**
     * Provided under its own class, so injection sites request PromocodeChangesObserver directly
     * rather than an interface.
     */
    @Provides
    fun provideCartItemsRepository(
        repository: CartPromocodeStore
    ): PromocodeChangesObserver =
        PromocodeChangesObserver(
            repository
        )

    @Provides
    fun provideCartItemsSourceUseCase(
        repository: CartPromocodeStore
    ): CartPromocodeObserver =
        CartPromocodeObserver(
            repository
        )

    /**
     * Bound as CartChangeListener, which CartInteractor receives as
     * setPromocodeOrderCheckErrorStatusUseCase.
     */
    @Provides
    fun provideRecommendedItemsUseCase(
        repository: CartPromocodeStore
    ): CartChangeListener =
        PromocodeStatusSetter(
            repository
        )

    @Provides
    fun provideSavedPromocodeUseCase(
        repository: CartPromocodeStore
    ): CartChangeConsumer =
        PromocodeStatusNotifier(
            repository
        )

    /**
     * Bound as PromocodeConsumer, which CartInteractor receives as setUserPromocodeUseCase.
     */
    @Provides
    fun provideUserPromocodeStatusUseCase(
        repository: CartPromocodeStore
    ): PromocodeConsumer =
        PromocodeWriter(
            repository
        )

}
