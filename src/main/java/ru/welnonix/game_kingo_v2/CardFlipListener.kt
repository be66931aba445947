/*
 * Copies each frame's animated float from a ValueAnimator into an ImageView's rotationX, tilting
 * the view about its horizontal axis.
 */
package ru.welnonix.game_kingo_v2

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

class CardFlipListener(
    private val view: ImageView,
    drawable: Drawable?,
    bitmap: Bitmap?
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    view.rotationX = animation.animatedValue as Float
  }
}
