/*
 * One no-argument method returning an int, so a lambda can implement it.
 */
package common.counters;

public interface IntCounter {
    int invoke();
}
