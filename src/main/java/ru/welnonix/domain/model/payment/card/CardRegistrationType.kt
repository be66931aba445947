/*
 * Card registration kinds, each tied to an integer code in intValue.
 */
package ru.welnonix.domain.model.payment.card

enum class CardRegistrationType(val intValue: Int) {
    SBER(1),
    OTHER(0)
}
