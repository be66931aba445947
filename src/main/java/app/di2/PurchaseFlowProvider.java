/*
 * Builds the OrderManager via OrdersModule.provideOrdersInteractor from eleven inputs. These are
 * the orders and restaurant repositories, profile data, the Context, two analytics loggers, the
 * auth session and token use cases, the network manager, an order-type check and an
 * app-in-background check. OrdersStatusUseCaseProvider takes the resulting OrderManager, and the
 * OrdersRepository here is the one OrdersRepositoryProvider builds.
 */
package app.di2;

import android.content.Context;

import app.analytics3.AnalyticsLogger;
import app.feature.interactor.AuthSessionInteractor;
import app.feature.interactor.OrderManager;
import background.IsAppInBackgroundNowUseCase;
import auth.GetAuthTokenUseCase;
import network.AppNetworkManager;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import repository.OrdersRepository;
import repository.RestaurantRepository;
import ru.welnonix.common.analytics.PurchaseLogger;
import ru.welnonix.domain.interactor.prefs.ProfileDataInteractor;

public abstract class PurchaseFlowProvider implements dagger.internal.Factory {
  /**
   * Arguments go through unchanged in declared order; a null return throws NullPointerException.
   */
  public static OrderManager provide(
      OrdersModule ordersModule,
      OrdersRepository ordersRepository,
      ProfileDataInteractor profileDataInteractor,
      Context context,
      AnalyticsLogger analyticsLogger,
      AuthSessionInteractor authSessionInteractor,
      RestaurantRepository restaurantRepository,
      PurchaseLogger purchaseLogger,
      AppNetworkManager appNetworkManager,
      IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase,
      GetAuthTokenUseCase getAuthTokenUseCase,
      IsAppInBackgroundNowUseCase isAppInBackgroundNowUseCase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ordersModule.provideOrdersInteractor(ordersRepository, profileDataInteractor, context, analyticsLogger, authSessionInteractor, restaurantRepository, purchaseLogger, appNetworkManager, isDeliveryOrderTypeSelectedUseCase, getAuthTokenUseCase, isAppInBackgroundNowUseCase));
  }
}
