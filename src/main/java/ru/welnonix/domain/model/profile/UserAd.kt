/*
 * Mutable holder for one user ad, with a fixed id for the coupons entry.
 */
package ru.welnonix.domain.model.profile

class UserAd(
    var id: String,
    var title: String,
    var description: String,
    var link: String,
    var image: String
) {

    companion object {
        const val ID_COUPONS = "coupons"
    }

}
