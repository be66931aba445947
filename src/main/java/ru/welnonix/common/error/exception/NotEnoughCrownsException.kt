package ru.welnonix.common.error.exception

/**
 * недостаточно корон у юзера
 */
class NotEnoughCrownsException : Exception()
