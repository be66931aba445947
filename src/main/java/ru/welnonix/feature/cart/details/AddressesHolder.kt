/*
 * Keeps delivery addresses as an untouched original map and an editable copy, both keyed by
 * address id. Assigning a list that differs from the originals refills both maps and resets
 * isChanged. The change helpers edit only the copy through changeAddress. isChanged reports
 * whether the selected address's copy differs from its original.
 */
package ru.welnonix.feature.cart.details

import ru.welnonix.common.logging.local.Logger
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

class AddressesHolder {
  var selectedAddressId: Long? = null
  private val originalAddresses: MutableMap<Long?, UserDeliveryAddress> = mutableMapOf()

  private val copyAddresses: MutableMap<Long?, UserDeliveryAddress> = mutableMapOf()

  var isChanged: Boolean = false


  /**
   * Lists count as equal when their sizes match and they hold the same distinct elements, so order
   * is ignored; e.g. [a, b] equals [b, a].
   */
  private fun <T> isEquals(current: List<T>, new: List<T>): Boolean {
    return current.size == new.size && current.toSet() == new.toSet()
  }

  var addresses: List<UserDeliveryAddress>
    get() = copyAddresses.values.toList()
    @Synchronized
    set(list) {
    val isEquals = isEquals(originalAddresses.values.toList(), list)
    if (!isEquals) {
      originalAddresses.clear()
      // If two addresses share an id, associateBy keeps the last one.
      originalAddresses.putAll(list.associateBy { it.id })
      copyAddresses.clear()
      copyAddresses.putAll(originalAddresses)
      Logger.d("AddressesHolder $list")
      Logger.d("AddressesHolder ${list.map { it.id }}")
      isChanged = false
    }
  }

  @Synchronized
  fun changeAddress(addressId: Long, block: (UserDeliveryAddress) -> UserDeliveryAddress?) {
    val address = copyAddresses[addressId]

    address?.let { nonNullAddress ->
      block.invoke(nonNullAddress)?.let {
        copyAddresses[addressId] = it
        // This compares the selected address, not the edited one, and getValue throws if
        // selectedAddressId is not a key in either map.
        isChanged = copyAddresses.getValue(selectedAddressId) != originalAddresses.getValue(selectedAddressId)
      }
    }
  }

  fun changeComment(addressId: Long, comment: String) {
    changeAddress(addressId) {
      it.copy(comment = comment)
    }
  }

  fun changeEntrance(addressId: Long, entrance: String) {
    changeAddress(addressId) {
      it.copy(entrance = entrance)
    }
  }

  fun changeFloor(addressId: Long, floor: String) {
    changeAddress(addressId) {
      it.copy(floor = floor)
    }
  }

  fun changeIntercom(addressId: Long, intercom: String) {
    changeAddress(addressId) {
      it.copy(entranceCode = intercom)
    }
  }

  @Synchronized
  fun clear() {
    // selectedAddressId and isChanged keep their current values.
    originalAddresses.clear()
    copyAddresses.clear()
  }


  val selectedAddress: Pair<UserDeliveryAddress, Boolean>
    get() {
    val address = copyAddresses.getValue(selectedAddressId)
    // Recomputed here because setting selectedAddressId does not update isChanged.
    isChanged = address != originalAddresses.getValue(selectedAddressId)
    return address to isChanged
  }
}
