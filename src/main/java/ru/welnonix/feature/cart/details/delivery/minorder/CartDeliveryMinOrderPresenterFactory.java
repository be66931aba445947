/*
 * Static construction point for CartDeliveryMinOrderPricePresenter. It takes the ten collaborators
 * the presenter needs and passes them straight to its constructor. The error handler is not among
 * them and is assigned separately on the built instance through
 * CartDeliveryMinOrderPresenterInjector, so building a presenter and wiring its error handler are
 * two distinct steps.
 */
package ru.welnonix.feature.cart.details.delivery.minorder;

import ru.welnonix.domain.use_case.cartV2.ObserveOrderCheckStatusUseCase;
import restaurant.GetDeliveryRestaurantDataUseCase;
import app.cart.command.SendChangeCartUseCase;
import dagger.internal.Factory;
import app.analytics3.AnalyticsLogger;
import app.callbacks2.CartItemLookup;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;

import ru.welnonix.domain.interactor.AnalyticsStorageInteractor;
import ru.welnonix.domain.interactor.RecommendationEventsInteractor;
import ru.welnonix.domain.interactor.RecommendationsInteractor;
import ru.welnonix.domain.interactor.cart.CartInteractor;

public abstract class CartDeliveryMinOrderPresenterFactory implements Factory {
   public static CartDeliveryMinOrderPricePresenter createPresenter(
           AnalyticsLogger analyticsLogger,
           CartInteractor cartInteractor,
           RecommendationsInteractor recommendationsInteractor,
           RecommendationEventsInteractor recommendationEventsInteractor,
           IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase,
           GetDeliveryRestaurantDataUseCase getDeliveryRestaurantDataUseCase,
           SendChangeCartUseCase sendChangeCartUseCase,
           AnalyticsStorageInteractor analyticsStorageInteractor,
           CartItemLookup cartItemLookup,
           ObserveOrderCheckStatusUseCase observeOrderCheckStatusUseCase
   ) {
      // Arguments are passed by position in the order received; nothing here checks them for null
      // or wraps them.
      return new CartDeliveryMinOrderPricePresenter(
              analyticsLogger,
              cartInteractor,
              recommendationsInteractor,
              recommendationEventsInteractor,
              isDeliveryOrderTypeSelectedUseCase,
              getDeliveryRestaurantDataUseCase,
              sendChangeCartUseCase,
              analyticsStorageInteractor,
              cartItemLookup,
              observeOrderCheckStatusUseCase
      );
   }
}
