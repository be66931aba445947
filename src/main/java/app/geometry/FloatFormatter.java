package app.geometry;

public abstract class FloatFormatter {

    // Rounds half up to the given number of decimals; no decimals gives an integer string.
    public static final String roundToString(float floatValue, int decimalScale) {
        // A negative scale is treated as 0, so the result is an integer string.
        int scale = Math.max(decimalScale, 0);

        float factor = (float) Math.pow(10.0f, scale);

        float scaledValue = floatValue * factor;
        int intValue = (int) Math.floor(scaledValue);
        // Example: 2.25f at scale 1 gives 22.5, which rounds to 23 and returns "2.3".
        float roundedScaledValue =
                (scaledValue - intValue) >= 0.5f ? intValue + 1 : intValue;

        float floatResult = roundedScaledValue / factor;
        if (scale > 0) {
            return String.valueOf(floatResult);
        } else {
            return String.valueOf((int) floatResult);
        }
    }
}
