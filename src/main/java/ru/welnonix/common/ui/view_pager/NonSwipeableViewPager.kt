package ru.welnonix.common.ui.view_pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.ViewPager

/**
 * Viewpager, который не позволяет пользователю свайпом перелистывать страницы
 * Может быть перелистнут только программно
 */
@StabilityInferred(parameters = 1)
open class NonSwipeableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Never intercepting or consuming touches disables swiping; pages change only through
     * setCurrentItem.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
