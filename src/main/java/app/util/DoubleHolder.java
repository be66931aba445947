package app.util;

/**
 * Простой holder для примитивных double.
 */
public class DoubleHolder {
    /**
     * Final and package-private: set once at construction, readable only inside app.util.
     */
    final double value;

    public DoubleHolder(double value) {
        this.value = value;
    }
}
