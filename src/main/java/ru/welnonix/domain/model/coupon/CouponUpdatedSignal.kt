/*
 * Carries an update outcome, with changed left null unless supplied.
 */
package ru.welnonix.domain.model.coupon

data class CouponUpdatedSignal(
    val isSuccessfullyUpdate: Boolean,
    val changed: Boolean? = null
)
