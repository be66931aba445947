/*
 * Returns the given list as an Iterable, without copying it.
 */
package ru.welnonix.domain.interactor.basket

object ToIterable : (List<Any>) -> Iterable<Any> {
    override operator fun invoke(entities: List<Any>): Iterable<Any> = entities
}
