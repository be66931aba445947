/*
 * Wraps a plain string as an IVersion, compared and hashed by its exact string value.
 */
package ru.welnonix.model.api.api_impl

import ru.welnonix.model.api.api_interface.IVersion

class StringVersion(private val version: String) : IVersion {

    override fun equals(obj: Any?): Boolean {
        // Any StringVersion subclass also matches; other types give false before the cast runs.
        return obj != null && StringVersion::class.java.isAssignableFrom(obj.javaClass) && version == (obj as StringVersion).version
    }

    override fun hashCode(): Int {
        return version.hashCode()
    }

    override fun toString(): String {
        return version
    }

}
