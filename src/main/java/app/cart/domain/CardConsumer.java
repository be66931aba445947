/*
 * Callback that receives a bank card model and returns nothing.
 */
package app.cart.domain;

import ru.welnonix.domain.model.payment.BaseBankCard;

public interface CardConsumer {
  void invoke(final BaseBankCard bankCardModel);
}
