package app.di3;

import app.cart.command.CartUpsell;
import app.callbacks2.ItemsProvider;
import app.cart.storage.CartService;
import callbacks.PromocodeProvider;
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase;
import auth.GetAuthTokenUseCase;
import ru.welnonix.domain.interactor.cart.CartInteractor;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;

public abstract class CartUpsellProvider implements dagger.internal.Factory {

  /**
   * Depends on a CartInteractor, so this is built only after CartInteractorProvider. The seven
   * dependencies go, in this order, to provideJalraTroUseCase, which returns the CartUpsell.
   */
  public static CartUpsell provide(CartModule instance, CartService cartService,
      CartInteractor cartInteractor, GetAuthTokenUseCase getAuthTokenUseCase,
      ItemsProvider itemsProvider,
      GetRestaurantIdBySelectedOrderTypeUseCase getRestaurantIdBySelectedOrderTypeUseCase,
      IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase,
      PromocodeProvider promocodeProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideJalraTroUseCase(cartService, cartInteractor, getAuthTokenUseCase, itemsProvider, getRestaurantIdBySelectedOrderTypeUseCase, isDeliveryOrderTypeSelectedUseCase, promocodeProvider));
  }
}
