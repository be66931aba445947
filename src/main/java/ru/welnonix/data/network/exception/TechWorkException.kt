/*
 * Reports technical work, passing NetworkException only the TECH_WORK code and the message.
 */
package ru.welnonix.data.network.exception

data class TechWorkException(
    override val errorMessage: String
) : NetworkException(ServerErrorType.TECH_WORK.code, errorMessage)
