package ru.welnonix.common.error.exception

/**
 * Неизвестная ошибка авторизации.
 */
class AuthUnknownException : Exception()
