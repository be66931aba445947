/*
 * Lets an Activity reach the game error screen's views by id, repeating findViewById on every
 * read. gameToolbar is also declared on Activity in the activity_get_win_coupon package, so
 * importing both by name in one file is ambiguous.
 */
package kotlinx.android.synthetic.main.activity_game_error

import android.app.Activity
import android.view.View
import android.widget.TextView
import ru.welnonix.R

/** Views of `R.layout.activity_game_error`, found by id in the activity's content. */
val Activity.gameToolbar: View
    get() = findViewById(R.id.gameToolbar)

val Activity.gameErrorScreenBtn: TextView
    get() = findViewById(R.id.gameErrorScreenBtn)

val Activity.gameErrorTitle: TextView
    get() = findViewById(R.id.gameErrorTitle)

val Activity.gameErrorDescription: TextView
    get() = findViewById(R.id.gameErrorDescription)
