package app.cart.domain;

import io.reactivex.Maybe;

import ru.welnonix.domain.model.payment.BaseBankCard;

public interface BankCardMapper {
  /**
   * Raw Maybe result; may complete empty instead of emitting a mapped card.
   */
  Maybe invoke(final BaseBankCard BaseBankCard);
}
