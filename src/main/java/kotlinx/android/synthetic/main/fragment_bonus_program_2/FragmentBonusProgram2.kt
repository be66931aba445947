/*
 * Gives a Fragment typed access to the bonus program screen's scroll view, balance text, content
 * frame, history list, empty-history group, order button, rules link and loader. Each is found
 * through requireView().findViewById on every read.
 */
package kotlinx.android.synthetic.main.fragment_bonus_program_2

import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R

/** Views of `R.layout.fragment_bonus_program_2`, found by id in the fragment's view. */
val Fragment.scrollView: NestedScrollView
    get() = requireView().findViewById(R.id.scrollView)

val Fragment.mainBalanceTv: TextView
    get() = requireView().findViewById(R.id.mainBalanceTv)

val Fragment.contentViewsGroup: FrameLayout
    get() = requireView().findViewById(R.id.contentViewsGroup)

val Fragment.bonusHistoryRecycler: RecyclerView
    get() = requireView().findViewById(R.id.bonusHistoryRecycler)

/**
 * emptyHistoryGroup is a LinearLayout here but a ConstraintLayout Group in
 * fragment_king_club_loyalty. rulesLinkContainer is a FrameLayout here but a LinearLayout there.
 * Code written against one package's types therefore does not compile unchanged against the other.
 */
val Fragment.emptyHistoryGroup: LinearLayout
    get() = requireView().findViewById(R.id.emptyHistoryGroup)

val Fragment.makeOrderBtn: Button
    get() = requireView().findViewById(R.id.makeOrderBtn)

val Fragment.rulesLinkContainer: FrameLayout
    get() = requireView().findViewById(R.id.rulesLinkContainer)

val Fragment.rulesLinkTv: TextView
    get() = requireView().findViewById(R.id.rulesLinkTv)

val Fragment.mainLoader: ProgressBar
    get() = requireView().findViewById(R.id.mainLoader)
