/*
 * Models each block the dish details screen can show as one sealed hierarchy, so a `when` over
 * `DishDetailsBlock` must handle every variant. These are the dish info, tastes, upsales, three
 * modifier kinds, sizes and scroll targets. The classes are plain classes with hand-written
 * `equals`, `hashCode` and `toString` that compare every constructor property, so instances behave
 * as value objects. They still lack `copy` and `componentN`. The nested sealed classes
 * `UpsalesBlock` and `ScrollTarget` split their variants one level further.
 */
package ru.welnonix.feature.menu.dish_details.model

sealed class DishDetailsBlock {

    /**
     * Equality and hash depend only on `data`, so two blocks wrapping equal `DishInfoUi` values
     * are interchangeable.
     */
    class DishInfoBlock(
        val data: DishInfoUi
    ) : DishDetailsBlock() {

        override fun toString(): String {
            return "DishInfoBlock(data=$data)"
        }

        /**
         * Returns the wrapped value's hash unchanged, which keeps it consistent with `equals`
         * comparing `data` alone.
         */
        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other !is DishInfoBlock) {
                false
            } else if (data != other.data) {
                false
            } else true
        }
    }

    /**
     * Follows the same single-property pattern as `DishInfoBlock`, keyed on `tastesInfo`.
     */
    class DishTastesBlock(
        val tastesInfo: DishTastesUi
    ) : DishDetailsBlock() {

        override fun toString(): String {
            return "DishTastesBlock(tastesInfo=$tastesInfo)"
        }

        override fun hashCode(): Int {
            return tastesInfo.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other !is DishTastesBlock) {
                false
            } else if (tastesInfo != other.tastesInfo) {
                false
            } else true
        }
    }

    /**
     * Holds either a list with its loading flag or the `UpsalesEmpty` singleton, so an empty state
     * needs no list.
     */
    sealed class UpsalesBlock : DishDetailsBlock() {
        class UpsalesData(
            val upsales: List<UpsaleDishUi>,
            val isAddToCartLoading: Boolean,
        ) : UpsalesBlock() {

            override fun toString(): String {
                return "UpsalesData(upsales=$upsales, isAddToCartLoading=$isAddToCartLoading)"
            }

            override fun hashCode(): Int {
                // Combines the field hashes with multiplier 31 and lets `Int` overflow wrap. For
                // an empty list (hash 1) and loading true (Boolean hash 1231), the result is 31 *
                // 1 + 1231 = 1262.
                var result = upsales.hashCode()
                result = 31 * result + isAddToCartLoading.hashCode()
                return result
            }

            /**
             * Checks identity, then type, then each property in declaration order. The lists
             * compare element by element through `UpsaleDishUi` equality.
             */
            override fun equals(other: Any?): Boolean {
                return if (this === other) {
                    true
                } else if (other !is UpsalesData) {
                    false
                } else if (upsales != other.upsales) {
                    false

                } else if (isAddToCartLoading != other.isAddToCartLoading) {
                    false
                } else true
            }
        }

        /**
         * Has no overrides, so equality is identity, which suffices for a singleton.
         */
        object UpsalesEmpty : UpsalesBlock()

    }

    /**
     * `isAddToCartLoading` takes part in equality, so flipping it alone yields a block that is not
     * equal to the previous one.
     */
    class FreeModifiersBlock(
        val freeModifiers: List<OptionalModifierUi>,
        val isAddToCartLoading: Boolean,
    ) : DishDetailsBlock() {

        override fun toString(): String {
            return "FreeModifiersBlock(freeModifiers=$freeModifiers, isAddToCartLoading=$isAddToCartLoading)"
        }

        override fun hashCode(): Int {
            var result = freeModifiers.hashCode()
            result = 31 * result + isAddToCartLoading.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other !is FreeModifiersBlock) {
                false
            } else if (freeModifiers != other.freeModifiers) {
                false
            } else if (isAddToCartLoading != other.isAddToCartLoading) {
                false
            } else true
        }
    }

    /**
     * Uses the same two-property equality as `FreeModifiersBlock`, over a list of
     * `PaidModifierUi`.
     */
    class AvailableModifiersBlock(
        val availableModifiers: List<PaidModifierUi>,
        val isAddToCartLoading: Boolean,
    ) : DishDetailsBlock() {

        override fun toString(): String {
            return "AvailableModifiersBlock(availableModifiers=$availableModifiers, isAddToCartLoading=$isAddToCartLoading)"
        }

        override fun hashCode(): Int {
            var result = availableModifiers.hashCode()
            result = 31 * result + isAddToCartLoading.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other !is AvailableModifiersBlock) {
                false
            } else if (availableModifiers != other.availableModifiers) {
                false
            } else if (isAddToCartLoading != other.isAddToCartLoading) {
                false
            } else true
        }
    }

    /**
     * Wraps a single `PaidModifierUi` rather than a list. Equality and hash cover that modifier
     * and the loading flag.
     */
    class AppliedModifierBlock(
        val appliedModifier: PaidModifierUi,
        val isAddToCartLoading: Boolean,
    ) : DishDetailsBlock() {

        override fun toString(): String {
            return "AppliedModifierBlock(appliedModifier=$appliedModifier, isAddToCartLoading=$isAddToCartLoading)"
        }

        override fun hashCode(): Int {
            var result = appliedModifier.hashCode()
            result = 31 * result + isAddToCartLoading.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other !is AppliedModifierBlock) {
                false
            } else if (appliedModifier != other.appliedModifier) {
                false

            } else if (isAddToCartLoading != other.isAddToCartLoading) {
                false
            } else true
        }
    }

    /**
     * Uses single-property equality on `sizes`, like `DishInfoBlock`.
     */
    class DishSizesBlock(
        val sizes: DishSizesUi
    ) : DishDetailsBlock() {

        override fun toString(): String {
            return "DishSizesBlock(sizes=$sizes)"
        }

        override fun hashCode(): Int {
            return sizes.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other !is DishSizesBlock) {
                false
            } else if (sizes != other.sizes) {
                false
            } else true
        }
    }

    /**
     * Groups three singleton positions whose `toString` returns short names: "Top", "Tastes" and
     * "Bottom".
     */
    sealed class ScrollTarget : DishDetailsBlock() {
        object ScrollTargetTop : ScrollTarget() {
            override fun toString(): String = "Top"

            /**
             * Is a fixed constant, so the hash is the same on every run and for every reference to
             * this object.
             */
            override fun hashCode(): Int = -1807352429

            /**
             * Accepts any instance of this type. Since it is an `object`, that is only itself.
             */
            override fun equals(other: Any?): Boolean {
                return if (this === other) true else other is ScrollTargetTop
            }
        }

        object ScrollTargetTastes : ScrollTarget() {
            override fun toString(): String = "Tastes"

            override fun hashCode(): Int = -1138914882

            override fun equals(other: Any?): Boolean {
                return if (this === other) true else other is ScrollTargetTastes
            }
        }

        object ScrollTargetBottom : ScrollTarget() {
            override fun toString(): String = "Bottom"

            override fun hashCode(): Int = -1641280211

            override fun equals(other: Any?): Boolean {
                return if (this === other) true else other is ScrollTargetBottom
            }
        }
    }


}
