/*
 * Maps the King Club loyalty layout onto typed Fragment properties, each running
 * requireView().findViewById afresh on every read. Many names also appear in
 * fragment_bonus_program_2 with the same Fragment receiver, so the imported package decides which
 * declaration a call binds to.
 */
package kotlinx.android.synthetic.main.fragment_king_club_loyalty

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R

/** Views of `R.layout.fragment_king_club_loyalty`, found by id in the fragment's view. */
val Fragment.scrollView: NestedScrollView
    get() = requireView().findViewById(R.id.scrollView)

val Fragment.kingClubLogo: ImageView
    get() = requireView().findViewById(R.id.kingClubLogo)

val Fragment.rulesLinkContainer: LinearLayout
    get() = requireView().findViewById(R.id.rulesLinkContainer)

val Fragment.registerContainer: FrameLayout
    get() = requireView().findViewById(R.id.registerContainer)

val Fragment.mainLoader: ProgressBar
    get() = requireView().findViewById(R.id.mainLoader)

val Fragment.recyclerLabel: TextView
    get() = requireView().findViewById(R.id.recyclerLabel)

val Fragment.bonusHistoryRecycler: RecyclerView
    get() = requireView().findViewById(R.id.bonusHistoryRecycler)

/**
 * bonusHistoryLoader is a second ProgressBar beside mainLoader, looked up by its own id.
 */
val Fragment.bonusHistoryLoader: ProgressBar
    get() = requireView().findViewById(R.id.bonusHistoryLoader)

/**
 * This is a ConstraintLayout Group, so setting its visibility applies to the views it references.
 * That differs from the LinearLayout of the same name in fragment_bonus_program_2.
 */
val Fragment.emptyHistoryGroup: Group
    get() = requireView().findViewById(R.id.emptyHistoryGroup)

val Fragment.makeOrderBtn: Button
    get() = requireView().findViewById(R.id.makeOrderBtn)
