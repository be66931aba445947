/*
 * Wraps a single discount amount, held as a Long.
 */
package ru.welnonix.domain.model.payment.sbp

class SbpDiscount(val sbpDiscount: Long)
