/*
 * Contract with one no-argument method returning a boolean, so a lambda fits.
 */
package common.counters;

public interface BooleanChecker {
    boolean invoke();
}
