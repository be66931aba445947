package app.di3;

import callbacks.BooleanProvider;
import callbacks.PromocodeProvider;

public abstract class CartPromoProvider implements u3.b_2 {

  /**
   * Builds a BooleanProvider from a PromocodeProvider, not directly from the store.
   */
  public static BooleanProvider provide(PromocodeModule instance,
      PromocodeProvider promocodeProvider) {
    return u3.e_2.d(instance.provideSetPromocodeErrorStatusUseCase(promocodeProvider));
  }
}
