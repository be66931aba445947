/*
 * Companion helpers: two forward values from BaseViewModel, and two give Int identity and
 * equality, also as JVM statics.
 */
package common

abstract class IntValues {
    companion object {
        fun valueA(): Int = BaseViewModel.valueA()

        fun valueB(): Int = BaseViewModel.valueB()

        @JvmStatic
        fun identity(value: Int): Int = value

        @JvmStatic
        fun areEqual(a: Int, b: Int): Boolean = a == b
    }
}
