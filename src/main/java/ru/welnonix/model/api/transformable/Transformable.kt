/*
 * Contract for objects that convert themselves into a value of T.
 */
package ru.welnonix.model.api.transformable

interface Transformable<T> {
    fun transform() : T
}
