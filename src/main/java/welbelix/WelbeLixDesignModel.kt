/*
 * Mutable design parameters; width and height are nullable but start at zero.
 */
package welbelix

data class WelbeLixDesignModel (
    var width: Int? = 0,
    var height: Int? = 0,
    var isColored: Boolean = false,
    val isPersonal: Boolean = false
)
