/*
 * Exception with no message, fields or cause; only its type distinguishes it.
 */
package ru.welnonix.common.error.exception.dish_detail

class RestaurantNotAvailableToMobileException : Exception()
