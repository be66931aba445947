package app.network.util

/**
 * A network model that converts itself into its domain model.
 */
interface DomainConvertible {

    fun transform(): Any?
}
