/*
 * Describes an auth event for the rec system as a type string plus a method string. The two data
 * subclasses differ only in their default type, "auth" or "reg", and callers may override it.
 * METHOD_YANDEX is the only method constant given.
 */
package ru.welnonix.domain.model.auth

sealed class RecSystemAuth(
    open val type: String,
    open val method: String
) {

    companion object {
        private const val AUTH_TYPE = "auth"
        private const val REG_TYPE = "reg"
        const val METHOD_YANDEX = "yandex_id"
    }

    data class AuthenticationType(
        override val method: String,
        override val type: String = AUTH_TYPE
    ) : RecSystemAuth(type, method)

    data class RegistrationType(
        override val method: String,
        override val type: String = REG_TYPE
    ) : RecSystemAuth(type, method)
}
