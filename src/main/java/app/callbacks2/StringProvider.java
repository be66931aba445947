/*
 * Single-method String supplier, usable as a lambda or method reference.
 */
package app.callbacks2;

public interface StringProvider {
    String invoke();
}
