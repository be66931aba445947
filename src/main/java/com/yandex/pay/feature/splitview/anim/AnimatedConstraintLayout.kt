package com.yandex.pay.feature.splitview.anim

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A row of an [AnimatedListLayout] that shows its state at once or animates to it.
 */
internal abstract class AnimatedConstraintLayout<TState : AnimatedItemState> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    abstract fun render(state: TState)

    /**
     * The animator that brings the row to [state] as the list [action] requires; the caller starts
     * it.
     */
    abstract fun renderAnimated(state: TState, action: AnimationAction): Animator
}
