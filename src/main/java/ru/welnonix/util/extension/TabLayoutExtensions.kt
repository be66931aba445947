/*
 * Wraps TabLayout listener registration into single-callback helpers, and adjusts tab tooltips,
 * ripple and selection. Each doOn… helper adds an adapter subclass that overrides one callback. It
 * returns that adapter, so the caller can later remove it from the layout.
 */
package ru.welnonix.util.extension

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import androidx.annotation.ColorInt
import androidx.appcompat.widget.TooltipCompat
import app.extensions.TabSelectedListenerAdapter
import com.google.android.material.tabs.TabLayout

fun TabLayout.doOnTabReselected(action: (tab: TabLayout.Tab) -> Unit): TabSelectedListenerAdapter {
  val listener = object : TabSelectedListenerAdapter() {
    override fun onTabReselected(tab: TabLayout.Tab) {
      action(tab)
    }
  }
  addOnTabSelectedListener(listener)
  return listener
}

fun TabLayout.doOnTabSelected(action: (tab: TabLayout.Tab) -> Unit): TabSelectedListenerAdapter {
  val listener = object : TabSelectedListenerAdapter() {
    override fun onTabSelected(tab: TabLayout.Tab) {
      action(tab)
    }
  }
  addOnTabSelectedListener(listener)
  return listener
}

fun TabLayout.doOnTabUnselected(action: (tab: TabLayout.Tab) -> Unit): TabSelectedListenerAdapter {
  val listener = object : TabSelectedListenerAdapter() {
    override fun onTabUnselected(tab: TabLayout.Tab) {
      action(tab)
    }
  }
  addOnTabSelectedListener(listener)
  return listener
}

/**
 * Only tabs present at call time are affected; tabs added later keep their tooltips.
 */
fun TabLayout.removeTooltips() = repeat(tabCount) {
  getTabAt(it)?.view?.let { TooltipCompat.setTooltipText(it, null) }
}

/**
 * Заменяет фон вкладки на ripple с закруглённой маской заданного цвета.
 */
fun TabLayout.TabView.replaceRipple(
  backgroundCornerRadius: Float,
  @ColorInt backgroundColor: Int,
  @ColorInt rippleColor: Int,
) {
  // The empty content draws nothing between presses. backgroundColor is applied only to the mask,
  // which bounds the ripple to the rounded corners.
  val contentDrawable = GradientDrawable()
  val maskDrawable = GradientDrawable().apply {
    cornerRadius = backgroundCornerRadius
    setColor(backgroundColor)
  }

  foreground = RippleDrawable(
    /* color = */ ColorStateList.valueOf(rippleColor),
    /* content = */ contentDrawable,
    /* mask = */ maskDrawable,
  )

  // The ripple lives in the foreground, and clearing the background keeps the tab's previous
  // background from drawing beneath it.
  background = null
}

fun TabLayout.selectDistinctAt(position: Int) {
  // Skipping an already selected position avoids reselect callbacks, such as those registered
  // through doOnTabReselected.
  if (position != this.selectedTabPosition) this.selectTab(this.getTabAt(position))
}
