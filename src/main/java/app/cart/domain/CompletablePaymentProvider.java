package app.cart.domain;

public interface CompletablePaymentProvider {
  /**
   * No-argument single method, so a lambda or method reference fits.
   */
  io.reactivex.c_2 invoke();
}
