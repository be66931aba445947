package ru.welnonix.domain.model.payment.sberbank

/**
 * Getter with no backing field that always returns false.
 */
internal val useDev: Boolean get() {
    return false
}
