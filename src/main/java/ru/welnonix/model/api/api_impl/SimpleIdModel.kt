/*
 * Wraps a single integer id in a data class that compares by value.
 */
package ru.welnonix.model.api.api_impl

data class SimpleIdModel(
    val id: Int
)
