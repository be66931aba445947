/*
 * Mutable ad record with five non-null strings, plus the constant id ID_COUPONS.
 */
package ru.welnonix.model.api.api_impl

class UserAd(var id: String, var title: String, var description: String, var link: String, var image: String) {
    companion object {
        const val ID_COUPONS = "coupons"
    }
}
