/*
 * Maps a card's type and expiry state to an icon, using the expired variant of each logo when
 * isExpired is true.
 */
package app.extensions

import androidx.annotation.DrawableRes
import ru.welnonix.domain.model.payment.BankCardType
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.R

@get:DrawableRes
val BaseBankCard.cardIconRes: Int
    get() = when(type) {
        BankCardType.MASTER_CARD,
        BankCardType.MAESTRO -> if (isExpired) R.drawable.ic_mastercard_expired else R.drawable.ic_mastercard
        BankCardType.VISA,
        BankCardType.VISA_ELECTRON -> if (isExpired) R.drawable.ic_visa_expired else R.drawable.ic_visa
        BankCardType.MIR -> if (isExpired) R.drawable.ic_mir_expired else R.drawable.ic_mir
        // UNTYPED shares the UnionPay icons, so a card of unknown type shows a UnionPay logo.
        BankCardType.UNTYPED,
        BankCardType.UNION_PAY -> if (isExpired) R.drawable.ic_unionpay_expired else R.drawable.ic_unionpay
    }
