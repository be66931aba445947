/*
 * Lists the login methods, each tied to a short string value.
 */
package ru.welnonix.domain.model.auth

enum class AuthMethod(val method: String) {
    DEFAULT("BK"),
    YANDEX("Y.ID"),
    NONE("none");

    companion object {
        /**
         * Matches exactly and case-sensitively; unknown strings return null.
         */
        fun getByValue(method: String): AuthMethod? {
            return AuthMethod.entries.find { it.method == method }
        }
    }
}
