package ru.welnonix.common.error.exception

/**
 * операция доступна только авторизованному пользователю
 */
class UserIsNotAuthorizedForOperation(private val action: String) :
    Exception("Только авторизованный пользователь может выполнить - $action")
