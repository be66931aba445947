package dimension

import kotlin.math.roundToInt

/**
 * A size in pixels computed as Float, rounded to the whole pixels a view dimension takes.
 */
fun Float.toDimension(): Int = roundToInt()
