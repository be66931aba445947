/*
 * Supplies an int through its single no-argument method, so a lambda fits.
 */
package common.counters;

public interface IntSource {
    int invoke();
}
