package jackpotdata

/**
 * Reads a jackpot draw out of a server event; null for events of other kinds.
 */
interface JackpotEventMapper {

    fun map(event: Any): Jackpot?
}
