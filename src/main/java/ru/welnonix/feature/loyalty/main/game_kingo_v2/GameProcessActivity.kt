/*
 * Runs the card round of the game. Tapping one of five cards records its number and calls
 * GameProcessPresenter.showPrize. When the presenter later calls hideLoader, the chosen card flips
 * to show the award. One timer later the other four flip to show the remaining images, and a
 * second timer opens GameGetWinCouponActivity. selectedCard links the touch handler to both flip
 * steps. cardsActive ends input and blocks the sequence from starting twice.
 */
package ru.welnonix.feature.loyalty.main.game_kingo_v2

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

import io.reactivex.w_2

import java.util.concurrent.TimeUnit

import gameviews.GameProcessView

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.data.network.model.game_kingo.JsonGameError
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.loyalty.main.game.GameProcessPresenter

import alerts.AlertController
import ru.welnonix.common.ui.alert.Alert
import schedulers.MainThreadScheduler
import logging.ErrorLogger

class GameProcessActivity : BaseActivity(), GameProcessView {

    companion object {
        fun createIntent(context: Context?) =
            Intent(context, GameProcessActivity::class.java)
    }

    /**
     * Only ever set to false, in startInitialFlip. After that, card touches are ignored for the
     * rest of this activity instance.
     */
    private var cardsActive = true
    /**
     * Holds 1 to 5 after a tap. Before any tap it is 0, which the card lookups map to the first
     * card.
     */
    private var selectedCard = 0
    @InjectPresenter
    lateinit var presenter: GameProcessPresenter
    private var alertHost: AlertController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scrn_game_process)
        ButterKnife.bind(this)
        alertHost = AlertController.create(this)
        findViewById<TextView>(R.id.gameToolbar).setOnClickListener {
            this@GameProcessActivity.onToolbarBackClicked(
                it
            )
        }
        var button = findViewById<ImageButton>(R.id.gameFirstCard)
        setCardTouchListener(button, 1)
        button = findViewById(R.id.gameSecondCard)
        setCardTouchListener(button, 2)
        button = findViewById(R.id.gameThirdCard)
        setCardTouchListener(button, 3)
        button = findViewById(R.id.gameFourthCard)
        setCardTouchListener(button, 4)
        button = findViewById(R.id.gameFifthCard)
        setCardTouchListener(button, 5)
    }

    private fun setCardTouchListener(item: View, id: Int) {
        item.setOnTouchListener { v, event ->
            onCardTouch(id, v, event)
        }
    }

    private fun onCardTouch(id: Int, v: View, event: MotionEvent): Boolean {
        // A press shrinks the card to 0.97. Only the release restores its size, records the card
        // and calls showPrize.
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                if (cardsActive) {
                    setCardScale(v, 1.0f)
                    selectedCard = id
                    presenter.showPrize()
                }
            }
            MotionEvent.ACTION_DOWN -> {
                if (cardsActive) setCardScale(v, 0.97f)
            }
        }
        // Returning true for every event keeps this listener receiving the gesture, so the
        // ACTION_UP after an ACTION_DOWN arrives here.
        return true
    }

    private fun setCardScale(item: View, value: Float) {
        item.scaleX = value
        item.scaleY = value
    }

    override fun showGameError(errorBody: JsonGameError, banned: Boolean) {
        // Sets userBanned on the passed object itself before it goes to GameErrorActivity.
        errorBody.userBanned = banned
        startActivity(GameErrorActivity.createIntent(this, errorBody))
    }

    override fun showLoader() {
        findViewById<LinearLayout>(R.id.loadingIndicator).visibility = View.VISIBLE
    }

    override fun hideLoader() {
        // runOnUiThread lets the presenter call this from any thread, while onLoadingDone always
        // runs on the main thread.
        runOnUiThread(this::onLoadingDone)
    }

    override fun onBackPressed() {
        // Does not call super. CLEAR_TOP with SINGLE_TOP brings an existing MainGameActivity
        // forward and finishes the activities above it, or starts a new one if none is in the
        // task.
        val intent = Intent(this, MainGameActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    private fun onLoadingDone() {
        findViewById<LinearLayout>(R.id.loadingIndicator).visibility = View.GONE
        startInitialFlip()
    }

    private fun startInitialFlip() {
        if (!cardsActive) return
        // Set before the animations start, so a second hideLoader or a later tap cannot flip the
        // cards again.
        cardsActive = false
        val card: ImageView = when (selectedCard) {
            2 -> findViewById(R.id.gameSecondCard)
            3 -> findViewById(R.id.gameThirdCard)
            4 -> findViewById(R.id.gameFourthCard)
            5 -> findViewById(R.id.gameFifthCard)
            else -> findViewById(R.id.gameFirstCard)
        }
        card.clipToOutline = true
        val award = presenter.award
        // A type value of 1 shows the built-in coupon drawable. Any other value, including a null
        // type, shows presenter.placeholderImage.
        if (award.type?.type == 1) {
            flipCard(
                card,
                null,
                getDrawable(
                    R.drawable.ic_coupon_kingotimate
                )
            )
        } else {
            flipCard(card, presenter.placeholderImage, null)
        }
        // The 1000 ms delay equals the 400 ms turn plus the 600 ms return in flipCard, so the
        // other cards start once the chosen one has settled.
        disposables.b(
            w_2.timer(1000, TimeUnit.MILLISECONDS).doOnError {
                ErrorLogger.e(it)
            }.observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::onInitialFlipDone)
        )
    }

    private fun flipCard(card: ImageView, bitmap: Bitmap?, drawable: Drawable?) {
        card.elevation = 0f
        // This is the first stage of the flip: it turns the card from 0 to -90 degrees over 400
        // ms, leaving it edge-on. CardRevealListener then swaps the image and runs the second
        // stage.
        val rotation = ValueAnimator.ofFloat(0f, -90f)
        rotation.duration = 400
        rotation.addUpdateListener { updateCardRotation(card, it) }
        rotation.addListener(CardRevealListener(card, drawable, bitmap))
        rotation.start()
    }

    private fun updateCardRotation(card: ImageView, animation: ValueAnimator) {
        card.rotationX = animation.animatedValue as Float
    }

    private fun onToolbarBackClicked(view: View) {
        onBackPressed()
    }

    private fun onInitialFlipDone(rnd: Long) {
        revealCards()
    }

    // Flips every card except the selected one, each showing one of the remaining images
    private fun revealCards() {
        // Each card takes whichever entry entries.first() returns, and that entry is then removed
        // so it is not shown twice. With selectedCard = 3, cards 1, 2, 4 and 5 use up four
        // entries.
        val imagesMap = presenter.bitmapsExceptPartner
        for (i in 1..5) {
            if (i == selectedCard) continue
            val card: ImageView = when (i) {
                2 -> findViewById(R.id.gameSecondCard)
                3 -> findViewById(R.id.gameThirdCard)
                4 -> findViewById(R.id.gameFourthCard)
                5 -> findViewById(R.id.gameFifthCard)
                else -> findViewById(R.id.gameFirstCard)
            }
            card.clipToOutline = true
            val bitmap = if (imagesMap.isNotEmpty()) {
                imagesMap.entries.first().let {
                    val key = it.key
                    val value = it.value
                    imagesMap.remove(key)
                    value
                }
            } else {
                null
            }
            flipCard(card, bitmap!!, null)
        }
        // The four flips run together and take 1000 ms. This leaves about 500 ms with every card
        // face up before GameGetWinCouponActivity opens.
        disposables.b(
            w_2.timer(1500, TimeUnit.MILLISECONDS).subscribe(
                this::onRevealTimeout
            )
        )
    }

    private fun onRevealTimeout(rnd: Long?) {
        val intent = GameGetWinCouponActivity.createIntent(this)
        startActivity(intent)
    }

    /**
     * Swaps in the new face at the edge-on point, with drawable taking precedence over bitmap. It
     * then turns the card from 90 through -10 to 0 degrees, so the card comes in from the opposite
     * side and overshoots before settling.
     */
    private class CardRevealListener(
        private var card: ImageView,
        private var drawable: Drawable?,
        private var bitmap: Bitmap?
    ) : NewSlideDownView.SimpleAnimatorListener() {
        override fun onAnimationEnd(animation: Animator?) {
            card.scaleType = ImageView.ScaleType.CENTER_CROP
            drawable?.let {
                card.setImageDrawable(it)
            } ?: run {
                card.setImageBitmap(bitmap)
            }
            val rotation = ValueAnimator.ofFloat(90f, -10f, 0f)
            rotation.duration = 600
            rotation.interpolator = DecelerateInterpolator()
            rotation.addUpdateListener { updateRotation(card, it) }
            rotation.start()
        }

        private fun updateRotation(card: ImageView, animation: ValueAnimator) {
            card.rotationX = animation.animatedValue as Float
        }

    }

    override fun showAlert(alert: Alert) {
        alertHost?.show(alert)
    }
}
