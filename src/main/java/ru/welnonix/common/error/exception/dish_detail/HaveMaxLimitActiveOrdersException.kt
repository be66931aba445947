/*
 * Message-less exception; ExceptionMessageMapper shows it as the dish_detail_active_order_error
 * info message.
 */
package ru.welnonix.common.error.exception.dish_detail

class HaveMaxLimitActiveOrdersException : Exception()
