package ru.welnonix.common.error.exception

/**
 * Ошибка при вводе заблокированного промокода
 */
data class BlockedPromocodeException(val promoCode: String) :
    Exception()
