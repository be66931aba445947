package ru.welnonix.util.exception

/**
 * The user's profile could not be loaded, so nothing that needs it (the crown balance) can be
 * checked.
 */
class NoUserInfoException : Exception("No user info")
