package ru.welnonix.ui.fragment.basket_three_step.pay

import android.text.SpannableString
import android.text.Spanned
import ru.welnonix.util.Optional

/**
 * The sums shown under the payment methods: the total to pay, the crowns the order earns and the
 * bonuses it spends. An empty value hides its block.
 */
class BasketPriceModel(
    val totalSumm: Optional<Spanned>,
    val bonus: Optional<SpannableString>,
    val bonusSpent: Optional<SpannableString>
)
