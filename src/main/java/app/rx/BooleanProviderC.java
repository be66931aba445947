/*
 * No-argument callback that returns a primitive boolean on each call.
 */
package app.rx;

public interface BooleanProviderC {
    boolean invoke();
}
