/*
 * A MotionLayout whose transition progress follows the scroll offset of its parent AppBarLayout.
 * It registers itself as that parent's offset listener when attached to a window.
 */
package ru.welnonix.common.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

class CollapsibleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Progress follows the offset only through the first third of the scroll range. For
        // example, with a range of 300, an offset of -60 gives progress 0.2, while offsets from
        // -100 onward leave progress unchanged.
        if (abs(verticalOffset) < appBarLayout?.totalScrollRange!! / 3)
            progress = -verticalOffset.toFloat() / appBarLayout!!.totalScrollRange
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
    }
}
