package kotlinx.android.synthetic.main.activity_profile_popups

import android.app.Activity
import ru.welnonix.R
import ru.welnonix.common.ui.view_pager.NonSwipeableWrappingViewPager
import ru.welnonix.feature.base.NewSlideDownView

/** Views of `R.layout.activity_profile_popups`, found by id in the activity's content. */
val Activity.slideDownView: NewSlideDownView
    get() = findViewById(R.id.slideDownView)

val Activity.pager: NonSwipeableWrappingViewPager
    get() = findViewById(R.id.pager)
