/*
 * Supplies a raw, untyped List, so callers must cast each element they read.
 */
package app.callbacks2;

import java.util.List;

public interface ListProvider {
    List invoke();
}
