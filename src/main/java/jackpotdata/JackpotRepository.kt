package jackpotdata

/**
 * Remembers the jackpot wins the user has been told of.
 */
interface JackpotRepository {

    fun isWinShown(jackpotId: String): Boolean

    fun setWinShown(jackpotId: String)
}
