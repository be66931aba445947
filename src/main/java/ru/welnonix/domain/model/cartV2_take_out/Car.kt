/*
 * Holds a car's brand, color, registration number and region code under a numeric id.
 */
package ru.welnonix.domain.model.cartV2_take_out

import java.io.Serializable

data class Car(
	val id: Long,
	val brandName: String,
	val color: String,
	val registrationNumber: String,
	val regionCode: String,
) : Serializable {
	companion object {
		const val EMPTY_ID = -1L
	}
}
