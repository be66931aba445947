/*
 * One no-argument boolean method, so a lambda or method reference can implement it.
 */
package common.counters;

public interface BooleanSource {
    boolean invoke();
}
