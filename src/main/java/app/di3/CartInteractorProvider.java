/*
 * Builds the CartInteractor, the object that CartCheckoutProvider, CartRestoreProvider,
 * CartSubmitProvider, CartSummaryProvider, CartValidatorProvider, JalraTroProvider and
 * CartUpsellProvider each take as an input, so it has to exist before any of their results can be
 * made. Its 29 inputs mix analytics, repositories, order-type and restaurant lookups, payment and
 * auth use cases, and callback objects whose types match the results of this package's promocode
 * and recommendation providers. Every input is forwarded unchanged to the CartModule's
 * provideCartInteractor.
 */
package app.di3;

import app.analytics.DishAnalytics;
import app.analytics.EcommerceTracker;
import app.analytics3.AnalyticsLogger;
import app.callbacks2.ItemsProvider;
import app.callbacks2.ListProvider;
import app.cart.storage.CartService;
import app.feature.interactor.LaunchSessionInteractor;
import app.interactor.CartAddressesInteractor;
import callbacks.Action;
import callbacks.CartChangeListener;
import callbacks.CartPayment;
import callbacks.PromocodeConsumer;
import callbacks.PromocodeProvider;
import callbacks.ResultCallback;
import callbacks.Trigger;
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor;
import ru.welnonix.domain.interactor.cart.CartInteractor;
import repository.DishAvailabilityRepository2;
import repository.DishRepository2;
import repository.OrdersRepository;
import app.cart.usecase.GetRecommendedItemByIdUseCase;
import app.cart.usecase.SetCurrentRecommendedItemsUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import usecase.RequestUpdateMyOrdersOnCheckoutUseCase;
import restaurant.GetCurrentRestaurantUseCase;
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase;
import usecase.GetSelectedSbpBankUseCase;
import auth.GetAuthTokenUseCase;
import peldanor.CartItemPriceHistoryUseCase;
import app.usercar.FeatureFlags;

public abstract class CartInteractorProvider implements dagger.internal.Factory {

  /**
   * The call below is positional, so any parameter added, removed or reordered here must be
   * mirrored in provideCartInteractor's signature. PromocodeProvider, PromocodeConsumer, Trigger,
   * Action, CartPayment, ResultCallback and CartChangeListener are the return types of
   * CartDishProvider, CartGiftProvider, CartItemsProvider, ApiTokenProvider, CartPaymentProvider,
   * CartDeliveryProvider and CartFeesProvider. SetCurrentRecommendedItemsUseCase and
   * GetRecommendedItemByIdUseCase are the return types of UserSettingsProvider and
   * UserSessionStateProvider.
   */
  public static CartInteractor provide(CartModule instance,
      AnalyticsLogger analyticsLogger, CartService cartService,
      DishRepository2 dishRepository, OrdersRepository orderRepository,
      AnalyticsStorageInteractor analyticsStorageInteractor, DishAnalytics dishAnalytics,
      EcommerceTracker ecommerceTracker, CartAddressesInteractor cartAddressesInteractor,
      LaunchSessionInteractor launchSessionInteractor,
      GetSelectedSbpBankUseCase getSelectedSbpBankUseCase,
      GetAuthTokenUseCase getAuthTokenUseCase,
      DishAvailabilityRepository2 dishAvailabilityInteractor,
      IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase,
      GetCurrentRestaurantUseCase getCurrentRestaurantUseCase,
      GetRestaurantIdBySelectedOrderTypeUseCase getRestaurantIdBySelectedOrderTypeUseCase,
      CartItemPriceHistoryUseCase cartItemPriceHistoryUseCase,
      SetCurrentRecommendedItemsUseCase setCurrentRecommendedItemsUseCase,
      GetRecommendedItemByIdUseCase getRecommendedItemByIdUseCase,
      RequestUpdateMyOrdersOnCheckoutUseCase requestUpdateMyOrdersOnCheckoutUseCase,
      PromocodeProvider promocodeProvider, PromocodeConsumer promocodeConsumer,
      Trigger trigger, Action action, CartPayment cartPayment, ResultCallback resultCallback,
      CartChangeListener cartStateObservable, ListProvider restaurantMenuProvider,
      ItemsProvider orderHistoryProvider, FeatureFlags featureFlags) {
    // checkNotNullFromProvides throws a NullPointerException if provideCartInteractor returns
    // null, so a missing interactor fails here when it is requested, not later inside a provider
    // that depends on it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCartInteractor(analyticsLogger, cartService, dishRepository, orderRepository, analyticsStorageInteractor, dishAnalytics, ecommerceTracker, cartAddressesInteractor, launchSessionInteractor, getSelectedSbpBankUseCase, getAuthTokenUseCase, dishAvailabilityInteractor, isDeliveryOrderTypeSelectedUseCase, getCurrentRestaurantUseCase, getRestaurantIdBySelectedOrderTypeUseCase, cartItemPriceHistoryUseCase, setCurrentRecommendedItemsUseCase, getRecommendedItemByIdUseCase, requestUpdateMyOrdersOnCheckoutUseCase, promocodeProvider, promocodeConsumer, trigger, action, cartPayment, resultCallback, cartStateObservable, restaurantMenuProvider, orderHistoryProvider, featureFlags));
  }
}
