/*
 * Declares no methods; only tags its implementers as kotlin.Function.
 */
package app.functions;

import kotlin.Function;

public interface MarkerFunctionG extends Function {
}
