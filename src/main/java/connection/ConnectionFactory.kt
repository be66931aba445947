package connection

/**
 * Opens the connections of the server-sent events client.
 */
interface ConnectionFactory
