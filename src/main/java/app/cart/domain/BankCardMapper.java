package app.cart.domain;

import io.reactivex.Maybe;

import ru.welnonix.domain.model.payment.BaseBankCard;
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto;

public interface BankCardMapper {
  /**
   * May complete empty instead of emitting a mapped card.
   */
  Maybe<PaymentMethodDto.Card.Added> invoke(final BaseBankCard BaseBankCard);
}
