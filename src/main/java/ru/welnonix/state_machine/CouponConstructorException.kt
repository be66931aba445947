package ru.welnonix.state_machine

/**
 * The server described a coupon in a form the constructor cannot assemble (no combo section, no
 * groups, no modifiers). The message is shown to the user when the constructor closes.
 */
class CouponConstructorException(message: String) : Exception(message)
