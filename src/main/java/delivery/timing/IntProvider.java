/*
 * Yields an int from one no-argument method, so a lambda can implement it.
 */
package delivery.timing;

public interface IntProvider {
    int invoke();
}
