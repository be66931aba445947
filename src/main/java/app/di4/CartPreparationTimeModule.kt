/*
 * Hilt module, installed in the singleton component, that binds the cart's deferred-order time
 * contracts to their implementations. The imports rename generic callback interfaces from
 * app.callbacks to use-case names, so each provider's return type is one of those interfaces. Five
 * providers take the cart service directly. The time-left and time-incorrect providers instead
 * combine two bindings made here, the selected deferred time and the deferred-state check, so
 * Dagger builds those two first. No provider is scoped, so every injection point gets a fresh
 * instance.
 */
package app.di4

import app.cart.storage.CartService
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ru.welnonix.domain.use_case.cartV2_take_out_option.GetSelectedTakeOutOptionUseCase
import cart.deferred.DeferredOrderTimeLeft
import cart.deferred.DeferredOrderTimeProvider
import cart.deferred.CookNowStateProvider
import cart.deferred.DeferredOrderStateCheck
import cart.deferred.CookNowStateSetter
import cart.deferred.DeferredOrderStateSetter
import app.callbacks.BooleanGate as CheckDeferredTimeIncorrectUseCase
import app.callbacks.VoidInvoker as ClearDeferredOrderTimeSelectedUseCase
import app.callbacks.BooleanInvoker as GetCartPreparationTimeUseCase
import app.callbacks.IntInvoker as GetDeferredOrderTimeLeftAsyncUseCase
import app.callbacks.DateTimeInvoker as GetSelectedDeferredOrderTimeUseCase
import app.callbacks.BooleanProbe as IsCartOrderInDeferredStateUseCase
import app.callbacks.DateTimeConsumer as SetDeferredOrderTimeUseCase
import ru.welnonix.domain.use_case.cartV2_preparation_time.impl.IsSelectedDeferredTimeIncorrectUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class CartPreparationTimeModule {
    /**
     * Returns the IntInvoker alias as DeferredOrderTimeLeft. It is fed by the selected-time and
     * deferred-state bindings from the providers below, so changing either of those changes what
     * this one is given.
     */
    @Provides
    fun provideDeferredOrderTimeUseCase(
        getSelectedDeferredOrderTimeUseCase: GetSelectedDeferredOrderTimeUseCase,
        isCartOrderInDeferredStateUseCase: IsCartOrderInDeferredStateUseCase
    ): GetDeferredOrderTimeLeftAsyncUseCase {
        return DeferredOrderTimeLeft(
            getSelectedDeferredOrderTimeUseCase,
            isCartOrderInDeferredStateUseCase
        )
    }

    /**
     * Binds the selected deferred order time, as the DateTimeInvoker alias, to
     * DeferredOrderTimeProvider over the cart service. Two other providers in this module depend
     * on this binding.
     */
    @Provides
    fun provideGetSelectedDeferredOrderTimeUseCase(cartRepository: CartService): GetSelectedDeferredOrderTimeUseCase {
        return DeferredOrderTimeProvider(cartRepository)
    }

    /**
     * Binds the BooleanInvoker alias named GetCartPreparationTimeUseCase to CookNowStateProvider
     * over the cart service.
     */
    @Provides
    fun provideCartPreparationTimeUseCase(cartRepository: CartService): GetCartPreparationTimeUseCase {
        return CookNowStateProvider(cartRepository)
    }

    /**
     * Builds the deferred-state check from the cart service plus the delivery order type and
     * take-out option use cases, which are not provided in this module. The time-left and
     * time-incorrect bindings both consume it.
     */
    @Provides
    fun provideIsCartOrderInDeferredStateUseCase(
        cartRepository: CartService,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        getSelectedTakeOutOptionUseCase: GetSelectedTakeOutOptionUseCase
    ): IsCartOrderInDeferredStateUseCase {
        return DeferredOrderStateCheck(
            cartRepository,
            isDeliveryOrderTypeSelectedUseCase,
            getSelectedTakeOutOptionUseCase
        )
    }

    /**
     * Binds the BooleanGate alias to the domain class IsSelectedDeferredTimeIncorrectUseCase. It
     * is the only provider here that does not return a cart.deferred class.
     */
    @Provides
    fun provideIsSelectedDeferredTimeIncorrectUseCase(
        getSelectedDeferredOrderTimeUseCase: GetSelectedDeferredOrderTimeUseCase,
        isCartOrderInDeferredStateUseCase: IsCartOrderInDeferredStateUseCase
    ): CheckDeferredTimeIncorrectUseCase {
        return IsSelectedDeferredTimeIncorrectUseCase(
            getSelectedDeferredOrderTimeUseCase,
            isCartOrderInDeferredStateUseCase
        )
    }

    /**
     * Serves the VoidInvoker alias named ClearDeferredOrderTimeSelectedUseCase with
     * CookNowStateSetter over the cart service.
     */
    @Provides
    fun provideDeferredOrderTimeCartUseCase(cartRepository: CartService): ClearDeferredOrderTimeSelectedUseCase {
        return CookNowStateSetter(cartRepository)
    }

    /**
     * Serves the DateTimeConsumer alias named SetDeferredOrderTimeUseCase with
     * DeferredOrderStateSetter over the cart service.
     */
    @Provides
    fun provideCartDeferredStateUseCase(cartRepository: CartService): SetDeferredOrderTimeUseCase {
        return DeferredOrderStateSetter(cartRepository)
    }
}
