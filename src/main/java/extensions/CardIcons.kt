package extensions

import androidx.annotation.DrawableRes
import ru.welnonix.R
import ru.welnonix.domain.model.payment.BankCardType
import ru.welnonix.domain.model.payment.BaseBankCard

/**
 * The stock picture of [card] shown while its own image loads or when it has none: the payment
 * system's card, greyed out once the card has expired.
 */
@DrawableRes
fun getCardIconRes(card: BaseBankCard): Int {
    val expired = card.isExpired
    return when (card.type) {
        BankCardType.VISA, BankCardType.VISA_ELECTRON ->
            if (expired) R.drawable.ic_card_bg_visa_expired else R.drawable.ic_card_bg_visa
        BankCardType.MASTER_CARD, BankCardType.MAESTRO ->
            if (expired) R.drawable.ic_card_bg_mastercard_expired else R.drawable.ic_card_bg_mastercard
        BankCardType.MIR -> if (expired) R.drawable.ic_card_bg_mir_expired else R.drawable.ic_card_bg_mir
        else -> if (expired) R.drawable.ic_card_bg_expired else R.drawable.ic_card_bg_default
    }
}
