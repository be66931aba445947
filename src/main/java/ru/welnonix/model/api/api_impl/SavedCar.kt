/*
 * Saved car record that Android can pass between components as a Parcelable. writeToParcel writes
 * the id followed by the four strings, and CREATOR rebuilds a SavedCar from them through the
 * Parcel constructor.
 */
package ru.welnonix.model.api.api_impl

import android.os.Parcel
import android.os.Parcelable

data class SavedCar(
        var id: Long,
        val colour: String,
        val brand_name: String,
        val registration_number: String,
        val region_code: String) : Parcelable {

        /**
         * Reads the fields in exactly the order writeToParcel writes them. A null string here
         * fails with NullPointerException.
         */
        constructor(parcel: Parcel) : this(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
                parcel.writeString(colour)
                parcel.writeString(brand_name)
                parcel.writeString(registration_number)
                parcel.writeString(region_code)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<SavedCar> {
                override fun createFromParcel(parcel: Parcel): SavedCar {
                        return SavedCar(parcel)
                }

                /**
                 * Returns an array of the requested size with every slot null, for the framework
                 * to fill.
                 */
                override fun newArray(size: Int): Array<SavedCar?> {
                        return arrayOfNulls(size)
                }
        }
}
