/*
 * Maps numeric codes to Trisigma error kinds, falling back to UNKNOWN when no entry matches.
 */
package ru.welnonix.data.network.exception

enum class TrisigmaServerErrorType(val code: Int) {
    UNKNOWN(-1),
    INCORRECT_DATA_IN_REQUEST_BODY(400),
    AUTH_ERROR(401),
    SERVER_ERROR(500),
    ;

    companion object {
        /**
         * A null or unlisted code, such as 404, gives UNKNOWN; -1 also matches UNKNOWN directly.
         */
        fun getByCode(code: Int?) = entries.find { code != null && it.code == code } ?: UNKNOWN
    }
}
