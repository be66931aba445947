/*
 * Gives any Activity typed lookups for the win-coupon screen, each a fresh findViewById on every
 * read. gameToolbar has the same name, receiver, type and id as the one in activity_game_error, so
 * the import decides which declaration a call site binds to.
 */
package kotlinx.android.synthetic.main.activity_get_win_coupon

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.welnonix.R

/** Views of `R.layout.activity_get_win_coupon`, found by id in the activity's content. */
val Activity.gameToolbar: View
    get() = findViewById(R.id.gameToolbar)

val Activity.gameGetCouponBtn: TextView
    get() = findViewById(R.id.gameGetCouponBtn)

val Activity.gameGetWinCouponShape: View
    get() = findViewById(R.id.gameGetWinCouponShape)

val Activity.gameCouponPicture: ImageView
    get() = findViewById(R.id.gameCouponPicture)

val Activity.gameCouponName: TextView
    get() = findViewById(R.id.gameCouponName)
