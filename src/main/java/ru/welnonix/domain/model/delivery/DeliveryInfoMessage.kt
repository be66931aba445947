/*
 * Serializable title and description pair for a delivery information message.
 */
package ru.welnonix.domain.model.delivery

import java.io.Serializable

data class DeliveryInfoMessage(
    val title: String,
    val description: String
) : Serializable
