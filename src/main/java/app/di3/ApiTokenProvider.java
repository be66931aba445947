/*
 * Builds the Action that the PromocodeModule's provideCancelUserPromocodeUseCase makes from the
 * cart promocode store, and throws if that Action is null.
 */
package app.di3;

import app.cart.storage.CartPromocodeStore;
import callbacks.Action;

public abstract class ApiTokenProvider implements dagger.internal.Factory {

  public static Action provide(PromocodeModule instance, CartPromocodeStore cartPromocodeStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCancelUserPromocodeUseCase(cartPromocodeStore));
  }
}
