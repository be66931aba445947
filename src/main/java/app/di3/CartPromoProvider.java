/*
 * Unlike the other promocode providers here, builds from a PromocodeProvider rather than the
 * store: the PromocodeModule's provideSetPromocodeErrorStatusUseCase turns it into a
 * BooleanProvider.
 */
package app.di3;

import callbacks.BooleanProvider;
import callbacks.PromocodeProvider;

public abstract class CartPromoProvider implements dagger.internal.Factory {

  public static BooleanProvider provide(PromocodeModule instance,
      PromocodeProvider promocodeProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSetPromocodeErrorStatusUseCase(promocodeProvider));
  }
}
