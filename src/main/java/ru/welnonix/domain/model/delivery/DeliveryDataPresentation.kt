/*
 * Mutable pair of an optional delivery address and a comment that has no default.
 */
package ru.welnonix.domain.model.delivery

import ru.welnonix.model.api.api_impl.UserDeliveryAddress

data class DeliveryDataPresentation(
    var userDeliveryAddress: UserDeliveryAddress? = null,
    var comment: String?
)
