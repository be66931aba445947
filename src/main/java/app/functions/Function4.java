/*
 * Kotlin function type taking four untyped arguments, returning Object.
 */
package app.functions;

import kotlin.Function;

public interface Function4 extends Function {
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}
