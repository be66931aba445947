/*
 * Callback taking a raw, untyped List and returning nothing.
 */
package app.rx;

import java.util.List;

public interface ListConsumer {
    void invoke(List arg);
}
