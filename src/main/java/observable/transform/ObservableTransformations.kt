/*
 * Runs the given scope over this flow and returns the transformed flow.
 */
package observable.transform

import eventflow.EventFlow

fun EventFlow.transform(
    createTransformationsAction: ObservableTransformationScope.() -> Unit
): EventFlow =
    ObservableTransformationBuilder(this, createTransformationsAction).build()
