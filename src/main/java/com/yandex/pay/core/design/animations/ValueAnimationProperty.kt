/*
 * Describes what valueAnimation animates: each subclass gives the values to interpolate, the
 * listener that applies each frame to a view, and a test against the view's current state. Height
 * interpolates an int between two pixel heights by writing layoutParams.height and requesting
 * layout.
 */
package com.yandex.pay.core.design.animations

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

/**
 * Кастомные значения, используемые для настройки анимации.
 */
internal sealed class ValueAnimationProperty<TYPE>(private val args: List<TYPE>) {

    abstract fun getAnimationChange(view: View): ValueAnimator.AnimatorUpdateListener

    abstract fun getValues(): PropertyValuesHolder

    abstract fun isNeedAnimation(view: View): Boolean

    class Height(private val from: Int, private val to: Int) : ValueAnimationProperty<Int>(listOf(from, to)) {
        private val animationValues = intArrayOf(from, to)

        override fun getValues(): PropertyValuesHolder {
            return PropertyValuesHolder.ofInt("", *animationValues)
        }

        override fun getAnimationChange(view: View): ValueAnimator.AnimatorUpdateListener {
            return ValueAnimator.AnimatorUpdateListener { va ->
                val layoutParams = view.layoutParams
                layoutParams.height = va.animatedValue as Int
                view.requestLayout()
            }
        }

        /**
         * Only the target counts: a view 300 px high with to = 300 needs no animation, whatever
         * from is.
         */
        override fun isNeedAnimation(view: View): Boolean {
            return view.height != to
        }
    }
}
