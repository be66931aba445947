/*
 * Plays a list of image and video story items one at a time, with a row of progress bars that fill
 * as a timer ticks. setStories loads the items, inflates one bar per item and calls
 * showCurrentStory, which draws the item at currentIndex, sets its deep link, title and text, and
 * prefetches the next image. setAnimation drives the current bar from a pausable interval; when
 * that finishes without being blocked, the index moves on and showCurrentStory runs again. Touches
 * hold and resume playback through the shared isHolding flag, and taps step the index. Going past
 * either end is reported through StoryEventsListener rather than wrapping.
 */
package ru.welnonix.feature.loyalty.main.story

import io.reactivex.disposables.Disposable
import com.danikula.videocache.HttpProxyCacheServer
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.LruCache
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.VideoPlayerBinding
import image.loader.LruBitmapCache
import io.reactivex.Observable
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import ru.welnonix.R
import ru.welnonix.common.logging.local.Logger
import app.rx2.PausableTimer
import app.rx2.RxUtils

/**
 * memCache serves both the current image and the prefetched next one. httpProxyCacheServer is
 * lateinit, so it must be assigned before any video item is shown.
 */
class StoryView(
    context: Context,
    val memCache: LruCache<String, Bitmap>,
) : StoryLayoutBase(context) {
    /**
     * The only live progress subscription. It is disposed before a new one starts, on tap
     * navigation and on detach.
     */
    private var timerDisposable: Disposable? = null
    private val storyItems = ArrayList<StoriesActivity.StoryItem>()
    /**
     * Can become -1 or storyItems.size after a tap or a finished timer. showCurrentStory turns
     * those values into start and end events.
     */
    private var currentIndex: Int = 0
    /**
     * Video position in milliseconds, taken when a story is held. Zero means nothing is saved, so
     * resumeStory adds no seek. Preparing a new video resets it to 0.
     */
    private var savedVideoPosition = 0
    private var touchDownTime: Long = 0
    private var touchDownY: Float = 0.toFloat()
    private var storyName: String = ""
    /**
     * Set by a tap so the new timer's completion cannot advance until that timer has emitted its
     * last value.
     */
    private var isAdvanceBlocked: Boolean = false
    /**
     * Shared with the progress timer and the video seek listener. holdStory sets it; resumeStory
     * or a finished seek clears it.
     */
    private val isHolding = AtomicBoolean(false)

    private val binding =
        VideoPlayerBinding.bind(
            LayoutInflater
                .from(context)
                .inflate(R.layout.video_player, this, true),
        )

    var storyEventsListener: StoryEventsListener? = null
    lateinit var httpProxyCacheServer: HttpProxyCacheServer

    init {
        setupSwipeListener()
        setupCloseButton()
    }

    private fun setupCloseButton() {
        binding.imageView.setOnClickListener {
            // A disabled view ignores close presses, as it ignores touches and deep link presses.
            if (isEnabled) storyEventsListener?.onStoryClosePressed()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupSwipeListener() {
        binding.playerLayout.setOnTouchListener(object : SwipeTouchListener(context) {
            override fun onTouch(
                v: View,
                event: MotionEvent,
            ): Boolean {
                // Touches are ignored while the index is outside the list, for example after an
                // end has been reported.
                if (currentIndex != -1 && currentIndex < storyItems.size && isEnabled) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        touchDownTime = System.currentTimeMillis()
                        touchDownY = event.y
                        // Pressing down holds the story at once, so the progress timer stops and
                        // the video position is saved before the gesture is classified.
                        holdStory()
                        with(storyItems[currentIndex].type) {
                            if (this == StoriesActivity.StoryItem.StoryItemType.VIDEO && binding.videoView.isPlaying)
                                binding.videoView.pause()
                        }
                    } else if (event.action == MotionEvent.ACTION_UP) {
                        // A downward move over 16 dp within 200 ms goes to swipe detection, and an
                        // upward one resumes the story, instead of tap handling; at density 3 that is 48 px.
                        if (event.y - touchDownY > resources.displayMetrics.density * 16 && System.currentTimeMillis() - touchDownTime <= 200) {
                            return super.onTouch(v, event)
                        } else if (System.currentTimeMillis() - touchDownTime > 200L || abs(touchDownY - event.y) > resources.displayMetrics.density * 16) {
                            resumeStory()
                            with(storyItems[currentIndex].type) {
                                if (this == StoriesActivity.StoryItem.StoryItemType.VIDEO && !binding.videoView.isPlaying)
                                    binding.videoView.start()
                            }
                        } else {
                            // Short tap: the left fifth goes back, the rest goes forward
                            if (event.x > binding.playerLayout.width * 0.2f) {
                                currentIndex++
                            } else {
                                currentIndex--
                            }
                            // The old timer is disposed and the new one may not auto-advance until
                            // it has run to its end.
                            isAdvanceBlocked = true
                            timerDisposable?.dispose()
                            showCurrentStory()
                        }
                    }
                }
                // Every event also reaches the base listener, whichever branch ran.
                return super.onTouch(v, event)
            }

            override fun onSwipeDown(): Boolean {
                storyEventsListener?.onStoryItemSwipeBottom()
                // setupSwipeListener runs only from init, so after a swipe down this view handles
                // no further touches.
                binding.playerLayout.setOnTouchListener(null)
                return true
            }

        })
    }

    // Deep links are only offered when an activity of this app can open them
    private fun canHandleUrl(url: String): Boolean {
        val webPage = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webPage).apply {
            // Setting the package limits resolution to this app's own activities, so links only
            // other apps can open are treated as unsupported.
            `package` = context.packageName
        }
        return intent.resolveActivity(context.packageManager) != null
    }

    private fun saveVideoPosition() {
        // The position is read before pausing, so resuming continues from where the finger went
        // down.
        savedVideoPosition = binding.videoView.currentPosition
        binding.videoView.pause()
    }

    private fun setupVideoPreparedListener() {
        // Replaces the listener set by showVideoStory. A later prepare then seeks to the saved
        // position and starts playback without rescaling or restarting the progress timer, and the
        // hold is lifted only when the seek completes.
        binding.videoView.setOnPreparedListener { mp ->
            mp.seekTo(savedVideoPosition)
            mp.setOnSeekCompleteListener {
                it.start()
                isHolding.set(false)
            }
        }
    }

    private fun applyVideoScale(videoWidth: Int, videoHeight: Int) {
        try {
            if(videoWidth == 0 || videoHeight == 0) {
                binding.videoView.scaleX = 1f
                binding.videoView.scaleY = 1f
                return
            }
            // Video aspect ratio divided by view aspect ratio. For example, a 1920x1080 video in a
            // 1080x1920 view gives 1.78 / 0.5625 ≈ 3.16, so scaleX is 3.16. A 1080x1920 video in a
            // square view gives 0.5625, so scaleY is 1.78.
            val mpRatio =
                videoWidth.toFloat() / videoHeight / (binding.videoView.width.toFloat() / binding.videoView.height.toFloat())
            // Both scales are reset first, so only one axis ends up enlarged.
            binding.videoView.scaleX = 1f
            binding.videoView.scaleY = 1f
            if (mpRatio >= 1)
                binding.videoView.scaleX = mpRatio
            else
                binding.videoView.scaleY = 1 / mpRatio
        } catch (e: Exception) {
            // On any failure the video falls back to unscaled.
            Logger.e(e)
            binding.videoView.scaleX = 1f
            binding.videoView.scaleY = 1f
        }
    }

    fun holdStory() {
        // The video is paused even for image items, where the video view is only hidden.
        saveVideoPosition()
        isHolding.set(true)
    }

    fun resumeStory() {
        // The hold is lifted at once; with a saved position a re-prepared video also seeks back to it.
        if (savedVideoPosition != 0) setupVideoPreparedListener()
        isHolding.set(false)
    }

    private fun resetProgressBars() {
        val childCount = binding.controlsLayout.childCount
        if (childCount == 0) return
        for (i in 0 until childCount) {
            // Every child is expected to be a ProgressBar inflated from item_progress in
            // setStories.
            val progressBar = binding.controlsLayout.getChildAt(i) as ProgressBar
            // With currentIndex 2 of 4, bars 0 and 1 are full and bars 2 and 3 are empty.
            if (i < currentIndex) {
                progressBar.progress = progressBar.max
            } else {
                progressBar.progress = 0
            }
        }
    }

    private fun showImageStory(item: StoriesActivity.StoryItem) {
        binding.playButton.visibility = View.VISIBLE
        binding.videoView.visibility = View.GONE
        binding.group.visibility = View.GONE
        // The tag records which URL the button should show. The async callback checks it, so a
        // late bitmap for an earlier item is dropped.
        binding.playButton.tag = item.url

        // An empty URL shows a gray background and starts a 10000-step timer at once, with no
        // loading.
        if (item.url == "") {
            binding.playButton.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.light_gray, null))
            setAnimation(10000)
        } else {
            // The group stays visible until the bitmap arrives.
            binding.group.visibility = View.VISIBLE
            LruBitmapCache.loadBitmap(context, item.url, memCache) { bitmap ->
                if (binding.playButton.tag == item.url) {
                    binding.group.visibility = View.GONE
                    binding.playButton.setImageBitmap(bitmap)
                    setAnimation(10000)
                }
            }
        }
    }

    private fun showCurrentStory() {
        // After setStories, childCount equals storyItems.size, so this also bounds the storyItems
        // lookup.
        if (currentIndex >= 0 && currentIndex < binding.controlsLayout.childCount) {
            val item = storyItems[currentIndex]
            resetProgressBars()
            setDeepLinkBtnState(item)
            if (item.type == StoriesActivity.StoryItem.StoryItemType.IMAGE) showImageStory(item)
            else showVideoStory(item)
            setTitleAndText(item)
            if (currentIndex < storyItems.size - 1) {
                val nextStory = storyItems[currentIndex + 1]
                // The next image is loaded into memCache with no callback, so it is cached before
                // its turn.
                if (nextStory.type == StoriesActivity.StoryItem.StoryItemType.IMAGE && nextStory.url != "")
                    LruBitmapCache.loadBitmap(context, nextStory.url, memCache, null)
            }
        } else {
            // An index of -1 reports the start; storyItems.size reports the end.
            if (currentIndex < 0) storyEventsListener?.onStoryStartReach()
            else storyEventsListener?.onStoryEndReach()
        }
    }

    private fun showVideoStory(item: StoriesActivity.StoryItem) {
        binding.playButton.visibility = View.GONE
        binding.group.visibility = View.VISIBLE
        binding.videoView.visibility = View.VISIBLE
        // With an empty URL no path is set and no timer starts for this item.
        if (item.url != "") {
            val videoProxyUrl = httpProxyCacheServer.getProxyUrl(item.url)
            binding.videoView.setVideoPath(videoProxyUrl)
            binding.videoView.setOnPreparedListener { mediaPlayer ->
                applyVideoScale(mediaPlayer.videoWidth, mediaPlayer.videoHeight)
                binding.group.visibility = View.GONE
                // A newly prepared video starts from the beginning, so any position left over from
                // an earlier hold is cleared.
                savedVideoPosition = 0
                binding.videoView.start()
                // The bar's max becomes the video duration in milliseconds, one step per timer
                // tick.
                setAnimation(mediaPlayer.duration)
            }
        }
    }

    private fun setAnimation(duration: Int) {
        if (currentIndex >= 0 && currentIndex < storyItems.size) {
            val progressBar = binding.controlsLayout.getChildAt(currentIndex) as ProgressBar
            progressBar.max = duration
            // One progress step per timer tick; the timer stands still while the story is held
            timerDisposable?.dispose()
            // The range starts at the bar's current progress, which resetProgressBars sets to 0.
            // For a duration of 10000 it emits 0 to 9999. At 9999, duration minus it is 1, so the
            // block is cleared just before completion.
            timerDisposable = RxUtils.observeOnMainObservable(Observable
                .zip(
                    Observable.range(progressBar.progress, progressBar.max),
                    PausableTimer.intervalUnlessPaused(isHolding, 1L),
                    { it, _ ->
                        if (duration - it <= 1) isAdvanceBlocked = false
                        it
                    }
                ))
                .doOnSubscribe {
                    // Reported on subscribe, using the index current at that moment.
                    storyEventsListener?.onStoryPageWasShown(currentIndex)
                }
                .doOnComplete {
                    // While a tap block is still set, completion leaves the index alone.
                    if (!isAdvanceBlocked) {
                        currentIndex++
                        showCurrentStory()
                    }
                }
                .subscribe {
                    progressBar.progress = it
                }
            // Clears the hold, so the new timer runs even though the tap that led here held the
            // story on touch down.
            resumeStory()
        }
    }

    private fun setDeepLinkBtnState(item: StoriesActivity.StoryItem) {
        if (item.deepLink.isNotEmpty() && canHandleUrl(item.deepLink)) {
            // The reported index is one-based, so the first item reports 1.
            val deepLinkEventIndex = currentIndex + 1
            // With link text, a text label is shown; otherwise a thumbnail is shown.
            if (item.deepLinkText.isNotEmpty()) {
                binding.thumbnail.visibility = View.INVISIBLE
                binding.timeText.visibility = View.VISIBLE
                binding.timeText.text = item.deepLinkText
                binding.timeText.setOnClickListener {
                    if (isEnabled) storyEventsListener?.onStoryDeepLinkPressed(item.deepLink, storyName, deepLinkEventIndex, item.deepLinkText)
                }
            } else {
                binding.thumbnail.visibility = View.VISIBLE
                binding.timeText.visibility = View.INVISIBLE
                binding.thumbnail.setOnClickListener {
                    if (isEnabled) storyEventsListener?.onStoryDeepLinkPressed(
                        item.deepLink,
                        storyName,
                        deepLinkEventIndex,
                        item.deepLinkText
                    )
                }
            }
        } else {
            // Both are hidden when there is no link or no activity of this app resolves it.
            binding.thumbnail.visibility = View.INVISIBLE
            binding.timeText.visibility = View.INVISIBLE
        }
    }

    private fun setTitleAndText(item: StoriesActivity.StoryItem) {
        binding.durationText.text = item.subtitle
        binding.titleText.text = item.title
        // Color.parseColor throws IllegalArgumentException for an unknown color, and then both
        // texts fall back to white. A blank color leaves the text color the view already had.
        try {
            if (item.subtitleColor.isNotBlank())
                binding.durationText.setTextColor(Color.parseColor(item.subtitleColor))
            if (item.titleColor.isNotBlank())
                binding.titleText.setTextColor(Color.parseColor(item.titleColor))
        } catch (e: IllegalArgumentException) {
            binding.durationText.setTextColor(Color.WHITE)
            binding.titleText.setTextColor(Color.WHITE)
        }
    }

    fun setStories(storyItems: List<StoriesActivity.StoryItem>, name: String) {
        // Every call restarts at the first item and rebuilds the progress bars.
        currentIndex = 0
        binding.controlsLayout.removeAllViews()
        this.storyItems.clear()
        this.storyItems.addAll(storyItems)
        storyName = name
        val layoutInflater = LayoutInflater.from(context)
        // One progress bar per story item
        storyItems.forEach { _ ->
            layoutInflater.inflate(R.layout.item_progress, binding.controlsLayout, true)
        }
        // With an empty list, childCount is 0, so this reports the end at once.
        showCurrentStory()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the progress subscription so no completion or progress update reaches a detached
        // view.
        timerDisposable?.dispose()
    }

    /**
     * Callbacks the host receives for page views, reaching either end, closing, swiping down and
     * pressing a deep link.
     */
    interface StoryEventsListener {
        fun onStoryPageWasShown(seenIndex: Int)
        fun onStoryEndReach()
        fun onStoryStartReach()
        fun onStoryClosePressed()
        fun onStoryItemSwipeBottom()
        fun onStoryDeepLinkPressed(deepLink: String, storyName: String, deepLinkEventIndex: Int, deepLinkText: String)
    }

    companion object {
        const val MAX_STORIES = 8
    }
}
