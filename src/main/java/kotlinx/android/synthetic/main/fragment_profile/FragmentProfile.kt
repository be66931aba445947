/*
 * Exposes the profile screen's views on any Fragment: a filled-in user block and a no-info block,
 * each with its own avatar views, plus promo texts, subscription switches, a debug URL selector,
 * and a ViewPager with a TabLayout. Every getter calls requireView().findViewById on each read, so
 * access outside the fragment's view lifetime throws IllegalStateException.
 */
package kotlinx.android.synthetic.main.fragment_profile

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import de.hdodenhof.circleimageview.CircleImageView
import ru.welnonix.R

/** Views of `R.layout.fragment_profile`, found by id in the fragment's view. */
val Fragment.userInfoContainer: LinearLayout
    get() = requireView().findViewById(R.id.userInfoContainer)

/**
 * avatarIv is a CircleImageView here but an ImageView in fragment_sidebar, so the imported package
 * changes the result type.
 */
val Fragment.avatarIv: CircleImageView
    get() = requireView().findViewById(R.id.avatarIv)

val Fragment.avatarEditIV: ImageView
    get() = requireView().findViewById(R.id.avatarEditIV)

val Fragment.nameTv: TextView
    get() = requireView().findViewById(R.id.nameTv)

val Fragment.birthDateTv: TextView
    get() = requireView().findViewById(R.id.birthDateTv)

val Fragment.birthDateBtn: TextView
    get() = requireView().findViewById(R.id.birthDateBtn)

val Fragment.phoneTv: TextView
    get() = requireView().findViewById(R.id.phoneTv)

val Fragment.emailTv: TextView
    get() = requireView().findViewById(R.id.emailTv)

val Fragment.emailBtn: TextView
    get() = requireView().findViewById(R.id.emailBtn)

val Fragment.userNoInfoContainer: LinearLayout
    get() = requireView().findViewById(R.id.userNoInfoContainer)

/**
 * avatarIcon and avatarEditIcon belong to the no-info block and are looked up separately from
 * avatarIv and avatarEditIV. These getters do not keep the two blocks in sync.
 */
val Fragment.avatarIcon: CircleImageView
    get() = requireView().findViewById(R.id.avatarIcon)

val Fragment.avatarEditIcon: ImageView
    get() = requireView().findViewById(R.id.avatarEditIcon)

val Fragment.noInfoPhone: TextView
    get() = requireView().findViewById(R.id.noInfoPhone)

val Fragment.noInfoFillUpAction: TextView
    get() = requireView().findViewById(R.id.noInfoFillUpAction)

val Fragment.promoBtnsBlock: LinearLayout
    get() = requireView().findViewById(R.id.promoBtnsBlock)

/**
 * promoCodeTv and invitedFriendsTv share name, receiver and type with properties in
 * fragment_sidebar, so importing both packages by name in one file is ambiguous.
 */
val Fragment.promoCodeTv: TextView
    get() = requireView().findViewById(R.id.promoCodeTv)

val Fragment.invitedFriendsTv: TextView
    get() = requireView().findViewById(R.id.invitedFriendsTv)

val Fragment.shareBtnContainer: FrameLayout
    get() = requireView().findViewById(R.id.shareBtnContainer)

val Fragment.promoDescriptionTv: TextView
    get() = requireView().findViewById(R.id.promoDescriptionTv)

/**
 * The three subscription switches are independent SwitchCompat lookups. Reading one has no effect
 * on the others' checked state.
 */
val Fragment.promoSubscribeEmailSwitch: SwitchCompat
    get() = requireView().findViewById(R.id.promoSubscribeEmailSwitch)

val Fragment.promoSubscribePushSwitch: SwitchCompat
    get() = requireView().findViewById(R.id.promoSubscribePushSwitch)

val Fragment.promoSubscribeSmsSwitch: SwitchCompat
    get() = requireView().findViewById(R.id.promoSubscribeSmsSwitch)

val Fragment.clearCacheLabel: TextView
    get() = requireView().findViewById(R.id.clearCacheLabel)

val Fragment.profile_debug_container: LinearLayout
    get() = requireView().findViewById(R.id.profile_debug_container)

val Fragment.profile_url_selector: RadioGroup
    get() = requireView().findViewById(R.id.profile_url_selector)

val Fragment.profile_url_selector_save: Button
    get() = requireView().findViewById(R.id.profile_url_selector_save)

/**
 * pager and tabs are two independent lookups. Any linking of the TabLayout to the ViewPager
 * happens outside these getters.
 */
val Fragment.pager: ViewPager
    get() = requireView().findViewById(R.id.pager)

val Fragment.tabs: TabLayout
    get() = requireView().findViewById(R.id.tabs)
