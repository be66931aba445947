/*
 * Defines two stateless button styles, each a singleton implementing a marker interface. Callers
 * use the shared instance field because the private constructors block any other construction.
 * Equality depends only on type, so two objects of the same nested class always compare equal.
 */
package ru.welnonix.feature.cart.my_order;

public interface CartButtonStyle {

    final class FillStyle implements CartButtonStyle {
        public static final CartButtonStyle.FillStyle instance = new CartButtonStyle.FillStyle();

        private FillStyle() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // Equality is decided by the type check alone, since the class has no fields.
            if (!(other instanceof CartButtonStyle.FillStyle)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value keeps hashCode consistent with the type-only equals.
            return 483585222;
        }

        @Override
        public String toString() {
            return "Fill";
        }

    }

    final class OutLinedStyle implements CartButtonStyle {
        public static final CartButtonStyle.OutLinedStyle instance = new CartButtonStyle.OutLinedStyle();

        private OutLinedStyle() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CartButtonStyle.OutLinedStyle)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // This is the same fixed-value rule as FillStyle, with a different constant so the two
            // styles hash apart.
            return -1708282363;
        }

        @Override
        public String toString() {
            return "OutLined";
        }

    }
}
