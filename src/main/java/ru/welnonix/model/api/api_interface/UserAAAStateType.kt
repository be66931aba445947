/*
 * Enumerates user states: undefined, first processed, anonymous or authenticated.
 */
package ru.welnonix.model.api.api_interface

enum class UserAAAStateType {

    UNDEFINED,
    FIRST_PROCESSED, /* обработано впервые */
    ANONYMOUS,
    AUTHENTICATED
}
