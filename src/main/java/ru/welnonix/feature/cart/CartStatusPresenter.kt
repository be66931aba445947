/*
 * A base presenter that keeps a cart toolbar view in step with the cart. On first attach it
 * subscribes, on the main thread, to streams for restaurant, cart items, cart quantities and order
 * type. Every emission, every view attach and both public callbacks lead to the same
 * refreshCartView. That method rereads the total and whether the cart can open from
 * CartInteractor, so the emitted values only trigger a redraw. Each subscription is passed to
 * connect, and any stream error goes to ErrorHandler.
 */
package ru.welnonix.feature.cart

import configuration.ConfigInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import restaurant.ObserveCurrentRestaurantUseCase
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.cart.CartChangeContentPublic
import ru.welnonix.domain.model.order.cart.CartImmutableItem
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.base.BaseView

/**
 * Binding View to CartStatusView lets viewState call the cart rendering methods. The dependencies
 * are open properties, so subclasses may override them.
 */
abstract class CartStatusPresenter<View>(
    open val cartInteractor: CartInteractor,
    open val errorHandler: ErrorHandler,
    open val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    open val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    open val observeCurrentRestaurantUseCase: ObserveCurrentRestaurantUseCase,
    open val configurationInteractor: ConfigInteractor,
) : BasePresenter<View>()
    where View : CartStatusPresenter.CartStatusView {
        interface CartStatusView : BaseView {
            fun showCartCounter(count: Long)

            fun showCartSum(sum: Long)

            /**
             * hasItems is true when the shown value, sum or count, is non-zero.
             * isNewCartButtonEnabled comes from configuration.
             */
            fun updateCartView(
                canOpenCart: Boolean,
                hasItems: Boolean,
                orderType: DeliveryOrderType,
                isNewCartButtonEnabled: Boolean,
            )
        }

        fun onCartToolbarInflated() {
            // Refreshes from the interactor's current state, on the same path every stream event
            // uses.
            refreshCartView(cartInteractor.totalCartPrice.actualPriceAsLong, cartInteractor.canOpenCart())
        }

        fun onDeliveryModeChanged() {
            refreshCartView(cartInteractor.totalCartPrice.actualPriceAsLong, cartInteractor.canOpenCart())
        }

        /**
         * The subscriptions are made once per presenter, not on each attach. observeOn keeps the
         * viewState calls on the main thread.
         */
        override fun onFirstViewAttach() {
            super.onFirstViewAttach()

            observeCurrentRestaurantUseCase
                .invoke()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onRestaurantChanged(it) }, { onRestaurantError(it) })
                .let(::connect)

            cartInteractor.updateCartItemStatusSubjectOnMenuCheck
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onCartItemsChanged(it) }, { onCartItemsError(it) })
                .let(::connect)

            cartInteractor.updateCartQuantitiesSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onCartQuantitiesChanged(it) }, { onQuantitiesError(it) })
                .let(::connect)

            observeCurrentOrderTypeUseCase
                .invoke()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onOrderTypeChanged(it) }, { onOrderTypeError(it) })
                .let(::connect)
        }

        override fun attachView(view: View) {
            super.attachView(view)
            // A view that attaches again gets the current cart state at once, without waiting for
            // a stream to emit.
            refreshCartView(cartInteractor.totalCartPrice.actualPriceAsLong, cartInteractor.canOpenCart())
        }

        private fun refreshCartView(
            sum: Long,
            canOpenCart: Boolean,
        ) {
            // In sum mode, a total of 250 gives showCartSum(250) with hasItems true. In counter
            // mode, an empty cart gives showCartCounter(0) with hasItems false.
            val value: Long
            if (cartInteractor.isCartSumCounterType()) {
                value = sum
                viewState.showCartSum(value)
            } else {
                value = cartInteractor.getCartSize()
                viewState.showCartCounter(value)
            }

            viewState.updateCartView(
                canOpenCart,
                value != 0L,
                getCurrentOrderTypeUseCase(),
                configurationInteractor.isNewCartButtonEnabled(),
            )
        }

        /**
         * In RxJava an error ends the subscription, so after this call the restaurant stream no
         * longer triggers refreshes.
         */
        private fun onRestaurantError(throwable: Throwable) {
            errorHandler.onError(throwable)
        }

        private fun onCartItemsError(throwable: Throwable) {
            errorHandler.onError(throwable)
        }

        private fun onQuantitiesError(throwable: Throwable) {
            errorHandler.onError(throwable)
        }

        private fun onOrderTypeError(throwable: Throwable) {
            errorHandler.onError(throwable)
        }

        /**
         * The emitted list is ignored; the refresh rereads the cart's state from cartInteractor.
         */
        private fun onCartItemsChanged(items: List<CartImmutableItem?>) {
            refreshCartView(cartInteractor.totalCartPrice.actualPriceAsLong, cartInteractor.canOpenCart())
        }

        private fun onCartQuantitiesChanged(cccp: CartChangeContentPublic?) {
            refreshCartView(cartInteractor.totalCartPrice.actualPriceAsLong, cartInteractor.canOpenCart())
        }

        private fun onOrderTypeChanged(type: DeliveryOrderType?) {
            refreshCartView(cartInteractor.totalCartPrice.actualPriceAsLong, cartInteractor.canOpenCart())
        }

        /**
         * The restaurant value is unused and serves only as a refresh trigger.
         */
        private fun onRestaurantChanged(restaurant: IRestaurant?) {
            refreshCartView(cartInteractor.totalCartPrice.actualPriceAsLong, cartInteractor.canOpenCart())
        }
    }
