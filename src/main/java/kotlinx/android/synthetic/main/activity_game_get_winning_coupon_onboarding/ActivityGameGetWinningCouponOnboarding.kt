/*
 * Exposes the onboarding screen's views as properties on any Fragment. Each getter calls
 * requireView() and then findViewById, so a read before the fragment has created its view, or
 * after that view is destroyed, throws IllegalStateException.
 */
package kotlinx.android.synthetic.main.activity_game_get_winning_coupon_onboarding

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.welnonix.R

/** Views of `R.layout.activity_game_get_winning_coupon_onboarding`, found by id in the fragment's view. */
val Fragment.gameRootBackground: View
    get() = requireView().findViewById(R.id.gameRootBackground)

/**
 * The close control and the root background are typed as plain View, so only View members are
 * reachable without a cast.
 */
val Fragment.gameGetWinCouponActivityOnboardingCloseBtn: View
    get() = requireView().findViewById(R.id.gameGetWinCouponActivityOnboardingCloseBtn)

val Fragment.gameGetWinCouponActivityOnboardingGetCoupon: TextView
    get() = requireView().findViewById(R.id.gameGetWinCouponActivityOnboardingGetCoupon)

val Fragment.gameHowToPlayBtnOnGetWinCoupon: TextView
    get() = requireView().findViewById(R.id.gameHowToPlayBtnOnGetWinCoupon)
