/*
 * Declares equals and toString as the whole contract of a version value.
 */
package ru.welnonix.model.api.api_interface

interface IVersion {
    override fun equals(other: Any?): Boolean
    override fun toString(): String
}
