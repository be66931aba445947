/*
 * Delivery action carrying the id of an address to edit; equality, hash and text form all depend
 * on that id alone.
 */
package ru.welnonix.feature.cart.details.delivery.details;

public final class ShowEditDeliveryAddressScreen extends DeliveryAction {
   private final long addressId;

   public ShowEditDeliveryAddressScreen(long addressId) {
      super();
      this.addressId = addressId;
   }

   public final long getAddressId() {
      return this.addressId;
   }

   @Override
   public boolean equals(Object other) {
      // instanceof rejects null and other action types; two actions for the same id are equal.
      return this == other
              || other instanceof ShowEditDeliveryAddressScreen && this.addressId == ((ShowEditDeliveryAddressScreen)other).addressId;
   }

   @Override
   public int hashCode() {
      // Folds the 64-bit id into an int, e.g. 4294967296 gives 1, so distinct ids can share a
      // hash.
      return Long.hashCode(this.addressId);
   }

   @Override
   public String toString() {
      return "ShowEditDeliveryAddressScreen(addressId=" + this.addressId + ")";
   }
}
