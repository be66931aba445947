package car

import java.io.Serializable

/**
 * A car color as the car picker lists it: the shown name and the code sent to the server.
 */
data class CarColor(
    val name: String,
    val code: String,
) : Serializable {

    companion object {

        /**
         * No color chosen yet: empty name and code.
         */
        fun default(): CarColor = CarColor("", "")

        fun defaultColor(): CarColor = default()
    }
}
