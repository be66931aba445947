/*
 * Maps the side menu layout onto typed Fragment properties: a login or profile entry, user name
 * and avatar, active orders count, promo texts, a loyalty entry, exit, and an about-app section.
 * Each read calls requireView().findViewById afresh and throws IllegalStateException while the
 * fragment has no view.
 */
package kotlinx.android.synthetic.main.fragment_sidebar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.welnonix.R

/** Views of `R.layout.fragment_sidebar`, found by id in the fragment's view. */
val Fragment.moreAboutAppContainer: View
    get() = requireView().findViewById(R.id.moreAboutAppContainer)

val Fragment.moreBtnArrow: ImageView
    get() = requireView().findViewById(R.id.moreBtnArrow)

val Fragment.menu_version: TextView
    get() = requireView().findViewById(R.id.menu_version)

/**
 * avatarIv is an ImageView here but a CircleImageView in fragment_profile, so importing by name
 * picks the type.
 */
val Fragment.avatarIv: ImageView
    get() = requireView().findViewById(R.id.avatarIv)

val Fragment.side_menu_login_or_goto_profile: View
    get() = requireView().findViewById(R.id.side_menu_login_or_goto_profile)

val Fragment.activeOrdersCountTv: TextView
    get() = requireView().findViewById(R.id.activeOrdersCountTv)

val Fragment.exitBtnLayout: View
    get() = requireView().findViewById(R.id.exitBtnLayout)

val Fragment.login_btn: View
    get() = requireView().findViewById(R.id.login_btn)

val Fragment.greyTextInProfileTv: TextView
    get() = requireView().findViewById(R.id.greyTextInProfileTv)

val Fragment.menu_king_club_layout: View
    get() = requireView().findViewById(R.id.menu_king_club_layout)

val Fragment.side_menu_username: TextView
    get() = requireView().findViewById(R.id.side_menu_username)

val Fragment.promoContainer: View
    get() = requireView().findViewById(R.id.promoContainer)

/**
 * promoCodeTv and invitedFriendsTv duplicate names in fragment_profile, so a file using both
 * screens must alias one import.
 */
val Fragment.promoCodeTv: TextView
    get() = requireView().findViewById(R.id.promoCodeTv)

val Fragment.invitedFriendsTv: TextView
    get() = requireView().findViewById(R.id.invitedFriendsTv)
