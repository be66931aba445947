/*
 * Runs the card-pick round over five card buttons. The first release on a card records which card
 * was picked and calls presenter.makeMove. When the presenter later calls hideLoader, the picked
 * card flips to reveal the prize. One second later the other cards flip to partner images, and 1.5
 * seconds after that the win-coupon screen opens. cardNumber and isFistClick are shared between
 * the touch handlers and these steps, and they make each stage run once.
 */
package ru.welnonix.game_kingo_v2

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.ButterKnife

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameError
import ru.welnonix.mvp.presenter.game.GameProcessPresenter
import ru.welnonix.mvp.view.game.GameProcessView
import ru.welnonix.ui.activity.base.BaseActivity
import ru.welnonix.util.Logger2
import ru.welnonix.util.view.NewSlideDownView

class GameProcessActivity : BaseActivity(), GameProcessView {

  @InjectPresenter
  lateinit var presenter: GameProcessPresenter

  /**
   * 0 means no card has been picked yet; otherwise it holds 1 to 5, matching the button order in
   * onCreate.
   */
  private var cardNumber = 0
  /**
   * Cleared only in chooseFirstView. Until then, taps on a card show press feedback.
   */
  private var isFistClick = true

  companion object {
    /**
     * The first stage turns a card from 0 to -90 degrees in 400 ms. The second turns it from 90
     * through -10 to 0 in 600 ms.
     */
    const val ANIM_STEP_1_DURATION = 400L
    const val ANIM_STEP_2_DURATION = 600L

    /**
     * The context may be null, and the intent carries no extras.
     */
    fun createIntent(context: Context?): Intent {
      val intent = Intent(context, GameProcessActivity::class.java)
      return intent
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_game_process)
    ButterKnife.bind(this)
    findViewById<TextView>(R.id.gameToolbar).setOnClickListener { onBackPressed() }

    val firstButton: ImageButton = findViewById(R.id.gameFirstCard)
    handleTouchEventOnCard(firstButton, 1)

    val secondButton: ImageButton = findViewById(R.id.gameSecondCard)
    handleTouchEventOnCard(secondButton, 2)

    val thirdButton: ImageButton = findViewById(R.id.gameThirdCard)
    handleTouchEventOnCard(thirdButton, 3)

    val fourthButton: ImageButton = findViewById(R.id.gameFourthCard)
    handleTouchEventOnCard(fourthButton, 4)

    val fifthButton: ImageButton = findViewById(R.id.gameFifthCard)
    handleTouchEventOnCard(fifthButton, 5)
  }

  /**
   * Returning true consumes every touch event, so the button's own click handling never runs and
   * only this listener reacts.
   */
  private fun handleTouchEventOnCard(view: View, cardNumber: Int) {
    view.setOnTouchListener(object : View.OnTouchListener {
      override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
          MotionEvent.ACTION_DOWN -> if (isFistClick) {
            animateTouch(v, 0.97f)
          }
          MotionEvent.ACTION_UP -> if (isFistClick) {
            animateTouch(v, 1f)
            // Only the first release counts. After cardNumber is set, later releases only restore
            // the card's scale and never call makeMove again.
            if (this@GameProcessActivity.cardNumber == 0) {
              this@GameProcessActivity.cardNumber = cardNumber
              presenter.makeMove()
            }
          }
        }
        return true
      }
    })
  }

  private fun animateTouch(v: View, value: Float) {
    v.apply {
      scaleX = value
      scaleY = value
    }
  }

  /**
   * Runs from hideLoader, and the isFistClick guard makes repeat calls do nothing. A cardNumber
   * outside 1 to 5, including 0 if no card was tapped, falls back to the first card.
   */
  private fun chooseFirstView() {
    if (isFistClick) {
      isFistClick = false
      val imageButton = when (cardNumber) {
        1 -> findViewById<ImageButton>(R.id.gameFirstCard)
        2 -> findViewById<ImageButton>(R.id.gameSecondCard)
        3 -> findViewById<ImageButton>(R.id.gameThirdCard)
        4 -> findViewById<ImageButton>(R.id.gameFourthCard)
        5 -> findViewById<ImageButton>(R.id.gameFifthCard)
        else -> findViewById(R.id.gameFirstCard)
      }
      imageButton.setClipToOutline(true);
      // Award type 1 shows the coin drawable. Any other type, or a null type, shows the
      // presenter's prize bitmap.
      if (presenter.award.type?.type == 1) {
        animateCard(imageButton, null, getDrawable(R.drawable.bk_coin))
      } else {
        animateCard(imageButton, presenter.getPrizeImage(), null)
      }
      disposables.add(Observable.timer(1000, TimeUnit.MILLISECONDS)
          .doOnError { Logger2.e(it) }
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe {
            animateLastedCards()
          })
    }
  }

  /**
   * A two-stage flip. CardFlipListener turns the card edge-on, then the picture is swapped, with
   * the drawable taking precedence over the bitmap, and a second animator turns the card back
   * flat.
   */
  private fun animateCard(view: ImageView, image: Bitmap?, drawable: Drawable?) {
    val bitmap: Bitmap? = image
    view.elevation = 0f
    val animator = ValueAnimator.ofFloat(0f, -90f)
    animator.duration = ANIM_STEP_1_DURATION
    val listener = CardFlipListener(view, drawable, bitmap)
    animator.addUpdateListener(listener)
    animator.addListener(object : NewSlideDownView.SimpleAnimatorListener() {
      override fun onAnimationEnd(animation: Animator?) {
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        if (drawable != null) {
          view.setImageDrawable(drawable)
        } else {
          view.setImageBitmap(bitmap)
        }
        // At both -90 and 90 the card is edge-on, so the jump between them cannot be seen. The
        // pass through -10 gives a small overshoot before the card settles at 0.
        val animator2 = ValueAnimator.ofFloat(90f, -10f, 0f)
        animator2.duration = ANIM_STEP_2_DURATION
        animator2.setInterpolator(DecelerateInterpolator())
        animator2.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
          override fun onAnimationUpdate(animation: ValueAnimator) {
            view.rotationX = animation.animatedValue as Float
          }
        })
        animator2.start()
      }
    })
    animator.start()
  }

  /**
   * Each unpicked card takes the first entry of the partner-image map, which is then removed so
   * the next card gets a different one. For example, with card 3 picked and four images, cards 1,
   * 2, 4 and 5 each get one in map iteration order.
   */
  private fun animateLastedCards() {
    val images = presenter.getPartnersImages()
    for (i in 1..5) {
      if (i != cardNumber) {
        val imageButton = when (i) {
          1 -> findViewById<ImageButton>(R.id.gameFirstCard)
          2 -> findViewById<ImageButton>(R.id.gameSecondCard)
          3 -> findViewById<ImageButton>(R.id.gameThirdCard)
          4 -> findViewById<ImageButton>(R.id.gameFourthCard)
          5 -> findViewById<ImageButton>(R.id.gameFifthCard)
          else -> findViewById(R.id.gameFirstCard)
        }
        imageButton.setClipToOutline(true);
        // take the first remaining partner image and remove it from the map
        val iterator = images.entries.iterator()
        val image: Bitmap? = if (iterator.hasNext()) {
          val entry = iterator.next()
          val value = entry.value
          images.remove(entry.key)
          value
        } else {
          null
        }
        // A null map value also leaves its card unflipped, but that entry is still consumed.
        if (image != null) {
          animateCard(imageButton, image, null)
        } else {
          // With fewer than four partner images, the remaining cards stay as they are.
          continue
        }
      }
    }

    // The 1500 ms count starts when the other cards begin flipping, which is about 2500 ms after
    // the picked card's flip.
    disposables.add(
        Observable.timer(1500, TimeUnit.MILLISECONDS)
            .subscribe {
              startActivity(GameGetWinCouponActivity.createIntent(this))
            }
    )
  }

  override fun showErrorScreen(errorBody: JsonGameError, isUserBanned: Boolean) {
    // The ban is reported inside the error body itself, not through a result code as on the
    // manual-input screen.
    errorBody.isUserBanned = isUserBanned
    startActivity(GameErrorActivity.createErrorIntent(this, errorBody))
  }

  override fun showError(message: String, callback: (() -> Unit)?) {}

  override fun closeScreen() {
    finish()
  }

  override fun showLoader() {
    findViewById<LinearLayout>(R.id.loadingIndicator).visibility = View.VISIBLE
  }

  /**
   * Hiding the loader is also what reveals the picked card, and chooseFirstView reads
   * presenter.award and the prize image. The presenter therefore has to call this only after those
   * values are ready.
   */
  override fun hideLoader() {
    runOnUiThread {
      findViewById<LinearLayout>(R.id.loadingIndicator).visibility = View.GONE
      chooseFirstView()
    }
  }

  override fun onBackPressed() {
    // Returns to the existing MainGameActivity, clearing every activity above it, without calling
    // super.onBackPressed.
    val intent = Intent(this, MainGameActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    startActivity(intent)
  }
}
