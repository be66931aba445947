/*
 * Resolves names case-insensitively to UserCdp entries, defaulting to UNDEFINED.
 */
package ru.welnonix.domain.model.profile

enum class UserCdp(val cdpName: String?) {
    MINDBOX("mindbox"),
    SAILPLAY("sailplay"),
    UNDEFINED(null);
    companion object {
        /**
         * Null input matches UNDEFINED directly, since its cdpName is null.
         */
        fun getFromName(cdpName: String?) : UserCdp {
           return UserCdp.entries.find { it.cdpName == cdpName?.lowercase()} ?: UNDEFINED
        }
    }
}
