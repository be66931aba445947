package popups

import jackpotdata.Jackpot

/**
 * Shows the app-wide popups that server events call for.
 */
interface PopupController {

    fun showJackpotWin(jackpot: Jackpot)
}
