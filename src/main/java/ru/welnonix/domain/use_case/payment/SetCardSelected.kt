package ru.welnonix.domain.use_case.payment

import io.reactivex.Completable
import ru.welnonix.domain.model.payment.BaseBankCard

/**
 * Marks the given bank card as the selected one; null clears the selection.
 */
interface SetCardSelected {
    operator fun invoke(card: BaseBankCard?): Completable
}
