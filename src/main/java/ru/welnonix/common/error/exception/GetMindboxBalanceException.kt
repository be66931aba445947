package ru.welnonix.common.error.exception

/**
 * Ошибка при запросе баланса из Mindbox.
 */
class GetMindboxBalanceException : Exception()
