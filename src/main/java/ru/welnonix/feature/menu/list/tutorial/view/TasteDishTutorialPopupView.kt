package ru.welnonix.feature.menu.list.tutorial.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import ru.welnonix.R
import tooltip.ArrowPosition

/**
 * Tooltip of the dish-taste tutorial: a text card with a close button and one arrow that points at
 * the highlighted dish. The popup places the card with [setOffset] and the arrow with [showArrowAt].
 */
class TasteDishTutorialPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val body: View
    private val arrows: Map<ArrowPosition, ImageView>

    /**
     * Bottom edge of the card when it stands above the hole; 0 while the card is placed from its top.
     */
    private var bodyBottom = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.view_taste_dish_tutorial_popup, this, true)
        body = findViewById(R.id.tasteDishTutorialBody)
        arrows = mapOf(
            ArrowPosition.LEFT_UP_ARROW to findViewById(R.id.tasteDishArrowLeftUp),
            ArrowPosition.RIGHT_UP_ARROW to findViewById(R.id.tasteDishArrowRightUp),
            ArrowPosition.LEFT_DOWN_ARROW to findViewById(R.id.tasteDishArrowLeftDown),
            ArrowPosition.RIGHT_DOWN_ARROW to findViewById(R.id.tasteDishArrowRightDown),
        )
    }

    fun setOnClosePopupListener(listener: () -> Unit) {
        findViewById<View>(R.id.tasteDishTutorialClose).setOnClickListener { listener() }
    }

    /**
     * [y] puts the top of the card that far from the top of the screen (card below the hole); [x]
     * puts the bottom of the card there instead (card above the hole).
     */
    fun setOffset(x: Int = 0, y: Int = 0) {
        if (y != 0) {
            bodyBottom = 0
            body.updateLayoutParams<LayoutParams> { topMargin = y }
        } else if (x != 0) {
            bodyBottom = x
            body.doOnLayout {
                body.updateLayoutParams<LayoutParams> { topMargin = (x - body.height).coerceAtLeast(0) }
            }
        }
    }

    /**
     * Shows only the arrow of [direction]; [left] and [right] are its start and end margins and
     * [top] its distance from the top of the screen (0 for a down arrow: it then sits under the card).
     */
    fun showArrowAt(direction: ArrowPosition, left: Int, right: Int, top: Int) {
        arrows.values.forEach { it.visibility = View.GONE }
        val arrow = arrows.getValue(direction)
        arrow.updateLayoutParams<LayoutParams> {
            marginStart = left
            marginEnd = right
            topMargin = if (top != 0) top else bodyBottom
        }
        arrow.visibility = View.VISIBLE
    }
}
