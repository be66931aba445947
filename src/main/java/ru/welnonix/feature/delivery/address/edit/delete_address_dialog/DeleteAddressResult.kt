/*
 * Event type the delete-address dialog emits to report a successful deletion.
 */
package ru.welnonix.feature.delivery.address.edit.delete_address_dialog

import events.ViewEvent

sealed class DeleteAddressResult : ViewEvent {

    data object DeleteAddressSuccess : DeleteAddressResult()

}
