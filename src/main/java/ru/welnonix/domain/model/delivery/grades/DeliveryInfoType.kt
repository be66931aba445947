/*
 * Lists three serializable delivery info kinds: success, guest and error.
 */
package ru.welnonix.domain.model.delivery.grades

import java.io.Serializable

enum class DeliveryInfoType: Serializable {
    SUCCESS,
    GUEST,
    ERROR
}
