package ru.welnonix.mvp

import ru.welnonix.model.api.api_impl.UserDeliveryAddress

/**
 * The delivery part of the checkout details step: the chosen address and the courier comment.
 */
data class DeliveryPresentation(
    var address: UserDeliveryAddress?,
    var comment: String?
)
