package ru.welnonix.common.error.exception

/**
 * Ошибка при удалении аккаунта
 */
class AccountDeleteException : Exception()
