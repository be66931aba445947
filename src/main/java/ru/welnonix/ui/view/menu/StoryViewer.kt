/*
 * Plays a list of image and video story items full screen, with one progress bar per item that
 * fills while that item is shown. setStoryItems inflates the bars and starts at index 0.
 * showNewStoryItem then builds an int animator for the current bar, loads the image or video, and
 * starts the animator once the media is ready. When the animator ends on its own it advances the
 * index and calls showNewStoryItem again; taps cancel it and step the index back or forward, and
 * the progressAnimatorCanceled flag tells those two kinds of end apart. Stepping out of range,
 * closing, swiping down and deep links are reported through StoryEventsListener.
 */
package ru.welnonix.ui.view.menu

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.LruCache
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import com.danikula.videocache.HttpProxyCacheServer
import javax.inject.Inject
import kotlin.math.abs
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.ui.activity.StoriesActivity
import ru.welnonix.feature.loyalty.main.story.SwipeTouchListener as SwipeGestureListener
import ru.welnonix.util.images.GlideMemCacheUtils

/**
 * memCache is handed to GlideMemCacheUtils both for the image being shown and for preloading the
 * next one.
 */
class StoryViewer(context: Context, val memCache: LruCache<String, Bitmap>) : ConstraintLayout(context) {

    /**
     * Host callbacks; both id-taking callbacks are always called with 0 by this view.
     */
    interface StoryEventsListener {
        fun onStoryClosePressed(id:Long)
        fun onStoryPageWasShown(position:Int)
        fun onStoryStartReach()
        fun onStoryEndReach()
        fun onStoryItemSwipeBottom(id:Long)
        fun onStoryDeepLinkPressed(url:String)
    }

    /**
     * Items in display order; after setStoryItems its size equals the number of indicator bars,
     * which showNewStoryItem uses as the range.
     */
    private val list = arrayListOf<StoriesActivity.StoryItem>()
    /**
     * Can step to -1 or to list.size, which showNewStoryItem reports as start or end reached
     * instead of showing an item.
     */
    private var currentItemIndex = 0
    /**
     * Animator for the current item's bar, replaced each time an item is shown; paused on touch
     * down and resumed on release.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Set only around cancel() so the end callback that cancel() fires does not also advance the
     * index.
     */
    private var progressAnimatorCanceled = false
    var storyEventsListener: StoryEventsListener? = null
    /**
     * Press time and y from ACTION_DOWN, compared on ACTION_UP to tell a tap from a hold or a
     * swipe.
     */
    private var touchDownTime = 0L
    private var touchY = 0f

    /**
     * Filled by the app component in init; used to turn video URLs into cached proxy URLs.
     */
    @Inject
    lateinit var httpProxyCacheServer: HttpProxyCacheServer


    init {
        // Injection runs first, so httpProxyCacheServer is set before any video item can be shown.
        App.getAppComponent().inject(this)
        // story viewer layout
        LayoutInflater.from(context).inflate(R.layout.view_story_viewer, this, true)
        // Both listener setups look views up by id, so they must run after the layout is inflated.
        initTouchListener()
        initClickListeners()
    }

    private fun initClickListeners() {
        findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
            // Clicks are ignored while the view is disabled; touches and the deep link buttons use
            // the same check.
            if(isEnabled)
                storyEventsListener?.onStoryClosePressed(0)
        }
    }

    private fun initTouchListener() {
        // Taps are handled here, and events are then passed to SwipeGestureListener's onTouch for
        // swipe detection, whose onSwipeDown override is below.
        findViewById<ConstraintLayout>(R.id.root).setOnTouchListener(object: SwipeGestureListener(context) {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Only reacts while the index is in range and the view is enabled; otherwise every
                // event goes straight to the swipe detector.
                if(currentItemIndex != -1 && currentItemIndex < list.size && isEnabled) {
                    if(event.action == MotionEvent.ACTION_DOWN) {
                        touchDownTime = System.currentTimeMillis()
                        touchY = event.y
                        // Pressing down freezes the bar and a playing video, so holding a finger
                        // pauses the story.
                        progressAnimator?.pause()
                        if(list[currentItemIndex].type == StoriesActivity.StoryItem.Type.VIDEO) {
                            if(findViewById<VideoView>(R.id.videoView).isPlaying) {
                                findViewById<VideoView>(R.id.videoView).pause()
                            }
                        }
                    }
                    else if (event.action == MotionEvent.ACTION_UP) {
                        // A quick downward move over 16dp goes to the swipe detector instead of
                        // counting as a tap. At density 3 that is 48 px.
                        if(event.y - touchY > 16 * this@StoryViewer.resources.displayMetrics.density &&
                                System.currentTimeMillis() - touchDownTime <= 200) {
                            // Playback resumes before the event is passed on, so a swipe the
                            // detector ignores leaves the story running.
                            progressAnimator?.resume()
                            if(list[currentItemIndex].type == StoriesActivity.StoryItem.Type.VIDEO) {
                                if(!findViewById<VideoView>(R.id.videoView).isPlaying) {
                                    findViewById<VideoView>(R.id.videoView).start()
                                }
                            }
                            return super.onTouch(v, event)
                        }

                        // A press held longer than 200 ms, or a quick upward move, only resumes
                        // playback and never changes the item.
                        if(System.currentTimeMillis() - touchDownTime > 200 ||
                                abs(touchY - event.y) > 16 * this@StoryViewer.resources.displayMetrics.density) {
                            progressAnimator?.resume()
                            if(list[currentItemIndex].type == StoriesActivity.StoryItem.Type.VIDEO) {
                                if(!findViewById<VideoView>(R.id.videoView).isPlaying) {
                                    findViewById<VideoView>(R.id.videoView).start()
                                }
                            }
                        }
                        else {
                            // A tap on the right 80% of the root goes forward and on the left 20%
                            // goes back; on a 1080 px wide root the split falls at 216 px.
                            if (event.x > findViewById<ConstraintLayout>(R.id.root).width * 0.2f) {
                                currentItemIndex++
                            }
                            else
                                currentItemIndex--
                            progressAnimatorCanceled = true
                            progressAnimator?.cancel()
                            progressAnimatorCanceled = false
                            // Shows the new index, or reports start or end reached if the tap
                            // stepped out of range.
                            showNewStoryItem()
                        }
                    }
                    return super.onTouch(v, event)
                }
                else {
                    return super.onTouch(v, event)
                }
            }

            // After the swipe is reported the touch listener is removed, so the root gets no more
            // taps or swipes.
            override fun onSwipeDown(): Boolean {
                storyEventsListener?.onStoryItemSwipeBottom(0)
                findViewById<ConstraintLayout>(R.id.root).setOnTouchListener(null)
                return true
            }
        })
    }

    /**
     * A link counts only if an ACTION_VIEW intent limited to this app's own package resolves to an
     * activity, so links that only other apps handle hide the button.
     */
    private fun isDeepLinkValid(deepLinkUrl: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl))
        intent.setPackage(context.packageName)
        return intent.resolveActivity(context.packageManager) != null
    }

    /**
     * Scales the view so the video fills it without distortion, cropping the overflow. Example: a
     * 1920x1080 video (ratio 1.78) in a 1080x1920 view (ratio 0.5625) gives scaleX 3.16,
     * stretching the view 3.16 times wide; a video narrower than the view gets scaleY = 1 / scaleX
     * instead.
     */
    private fun scaleVideoToCenterCrop(width: Int, height: Int) {
        try {
            // An unknown video size leaves the view unscaled.
            if(width == 0 || height == 0) {
                findViewById<VideoView>(R.id.videoView).scaleX = 1f
                findViewById<VideoView>(R.id.videoView).scaleY = 1f
                return
            }

            val videoRatio = width.toFloat() / height.toFloat()
            val screenRatio = findViewById<VideoView>(R.id.videoView).width.toFloat() / findViewById<VideoView>(R.id.videoView).height.toFloat()

            val scaleX = videoRatio / screenRatio

            // Both scales are reset first so the previous item's stretch does not carry over to
            // this one.
            findViewById<VideoView>(R.id.videoView).scaleX = 1f
            findViewById<VideoView>(R.id.videoView).scaleY = 1f
            if(scaleX >= 1f) {
                findViewById<VideoView>(R.id.videoView).scaleX = scaleX
            }
            else {
                findViewById<VideoView>(R.id.videoView).scaleY = 1f / scaleX
            }
        }
        catch (e:Exception) {
            // Any exception here falls back to no scaling.
            e.printStackTrace()
            findViewById<VideoView>(R.id.videoView).scaleX = 1f
            findViewById<VideoView>(R.id.videoView).scaleY = 1f
        }
    }

    private fun setDeepLinkBtnState(storyItem: StoriesActivity.StoryItem) {
        // Shows the text button when button text is given, the icon button when it is empty, and
        // neither when the URL is empty or does not resolve in this app.
        if(storyItem.deepLinkUrl.length > 0 && isDeepLinkValid(storyItem.deepLinkUrl)) {
            if(storyItem.deepLinkBtnText.length > 0) {
                findViewById<ImageView>(R.id.noTextBtn).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.textBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textBtn).text = storyItem.deepLinkBtnText
                // The listener captures this item's URL, so it is set again each time an item is
                // shown.
                findViewById<TextView>(R.id.textBtn).setOnClickListener {
                    if(isEnabled)
                        storyEventsListener?.onStoryDeepLinkPressed(storyItem.deepLinkUrl)
                }
            }
            else {
                findViewById<ImageView>(R.id.noTextBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textBtn).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.noTextBtn).setOnClickListener {
                    if(isEnabled)
                        storyEventsListener?.onStoryDeepLinkPressed(storyItem.deepLinkUrl)
                }
            }
        }
        else
        {
            findViewById<ImageView>(R.id.noTextBtn).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.textBtn).visibility = View.INVISIBLE
        }
    }

    private fun setStoryIndicatorStates() {
        if(findViewById<LinearLayout>(R.id.storiesIndicatorsContainer).childCount == 0)
            return
        for(i in 0 until findViewById<LinearLayout>(R.id.storiesIndicatorsContainer).childCount) {
            val child = findViewById<LinearLayout>(R.id.storiesIndicatorsContainer).getChildAt(i) as ProgressBar
            // Bars before the current index are shown full and the rest empty; the current bar is
            // then filled by its animator from 0.
            if(i < currentItemIndex) {
                child.progress = child.max
            }
            else {
                child.progress = 0
            }
        }
    }

    private fun setTitleAndText(currentStory: StoriesActivity.StoryItem) {
        findViewById<TextView>(R.id.titleTv).text = currentStory.title
        findViewById<TextView>(R.id.descriptionTv).text = currentStory.description
        try {
            // Colors are set only when non-blank; otherwise the text keeps the color it already
            // had from the previous item or the layout.
            if (!currentStory.titleColor.isNullOrBlank())
            findViewById<TextView>(R.id.titleTv).setTextColor(Color.parseColor(currentStory.titleColor))
            if (!currentStory.descriptionColor.isNullOrBlank())
            findViewById<TextView>(R.id.descriptionTv).setTextColor(Color.parseColor(currentStory.descriptionColor))
        }
        catch (e:IllegalArgumentException) {
            // Color.parseColor throws IllegalArgumentException for an unknown color string, and
            // then both texts fall back to white, even if one of them parsed.
            findViewById<TextView>(R.id.titleTv).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.descriptionTv).setTextColor(Color.WHITE)
        }
    }

    private fun showImageType(currentStory: StoriesActivity.StoryItem) {
        findViewById<ImageView>(R.id.imageView).visibility = View.VISIBLE
        findViewById<VideoView>(R.id.videoView).visibility = View.GONE
        findViewById<Group>(R.id.loader).visibility = View.GONE
        // The tag records which URL this view waits for, so a load that finishes after the user
        // moved on neither replaces the newer image nor starts its animator.
        findViewById<ImageView>(R.id.imageView).tag = currentStory.url
        // Image items run for a fixed 10 seconds.
        progressAnimator?.duration = 10000L
        // An empty URL shows a black background and starts the timer at once, with no loading.
        if(currentStory.url == "") {
            // placeholder background color resource
            findViewById<ImageView>(R.id.imageView).setBackgroundColor(
                    ResourcesCompat.getColor(context.resources,
                    R.color.black,null))
            progressAnimator?.start()
        }
        else {
            findViewById<Group>(R.id.loader).visibility = View.VISIBLE
            // The callback can arrive after another item is shown; the tag check inside it drops
            // such results.
            GlideMemCacheUtils.loadImageIntoMemCache(context, currentStory.url, memCache) { resizedBitmap ->
                if(findViewById<ImageView>(R.id.imageView).tag == currentStory.url) {
                    findViewById<Group>(R.id.loader).visibility = View.GONE
                    findViewById<ImageView>(R.id.imageView).setImageBitmap(resizedBitmap)
                    progressAnimator?.start()
                }
            }
        }
    }

    private fun showNewStoryItem() {
        // The range comes from the indicator count, which setStoryItems keeps equal to the list
        // size.
        if(currentItemIndex < 0 || currentItemIndex >= findViewById<LinearLayout>(R.id.storiesIndicatorsContainer).childCount) {
            if(currentItemIndex < 0)
                storyEventsListener?.onStoryStartReach()
            else
                storyEventsListener?.onStoryEndReach()
        }
        else {
            val currentStory = list[currentItemIndex]

            setStoryIndicatorStates()
            setDeepLinkBtnState(currentStory)
            val child = findViewById<LinearLayout>(R.id.storiesIndicatorsContainer).getChildAt(currentItemIndex) as ProgressBar
            child.max = 1000
            // Counts from the bar's progress, just reset to 0 by setStoryIndicatorStates, up to
            // 1000; ProgressUpdateListener writes each value into the bar.
            progressAnimator = ObjectAnimator.ofInt(child.progress, child.max)
            progressAnimator?.addUpdateListener(ProgressUpdateListener(child))
            progressAnimator?.addListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                // A natural end moves to the next item; an end caused by cancel() while the flag
                // is set only clears the flag.
                override fun onAnimationEnd(animation: Animator?) {
                    if(progressAnimatorCanceled) {
                        progressAnimatorCanceled = false
                        return
                    }
                    currentItemIndex++
                    showNewStoryItem()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                    // Fires when the animator starts, which is once the image or video is ready,
                    // not when the item is picked.
                    storyEventsListener?.onStoryPageWasShown(currentItemIndex)
                }
            })

            // Both paths start the animator only when the media is ready, so they set its duration
            // first: fixed for images, the video length for videos.
            if(currentStory.type == StoriesActivity.StoryItem.Type.IMAGE) {
                showImageType(currentStory)
            }
            else {
                showVideoType(currentStory)
            }

            setTitleAndText(currentStory)

            // preload the next image story
            if(currentItemIndex < list.size - 1) {
                val nextStory = list[currentItemIndex + 1]
                if(nextStory.type == StoriesActivity.StoryItem.Type.IMAGE && nextStory.url != "") {
                    GlideMemCacheUtils.loadImageIntoMemCache(context, nextStory.url, memCache, null)
                }
            }
        }
    }

    private fun showVideoType(currentStory: StoriesActivity.StoryItem) {
        findViewById<ImageView>(R.id.imageView).visibility = View.GONE
        findViewById<Group>(R.id.loader).visibility = View.VISIBLE
        findViewById<VideoView>(R.id.videoView).visibility = View.VISIBLE

        // With an empty URL the loader stays visible and the animator never starts, so nothing
        // moves this item on by itself.
        if (currentStory.url == "")
            return

        // The proxy URL lets the video cache library stream the file and store it locally.
        val proxyUrl = httpProxyCacheServer.getProxyUrl(currentStory.url)

        findViewById<VideoView>(R.id.videoView).setVideoPath(proxyUrl)
        // Once prepared, the view is scaled, the bar's duration is set to the video length in ms,
        // and playback and bar start together so both end at the same time.
        findViewById<VideoView>(R.id.videoView).setOnPreparedListener { mp ->
            scaleVideoToCenterCrop(mp.videoWidth, mp.videoHeight)
            progressAnimator?.duration = mp.duration.toLong()
            findViewById<Group>(R.id.loader).visibility = View.GONE
            findViewById<VideoView>(R.id.videoView).start()
            progressAnimator?.start()
        }
    }

    /**
     * Replaces all items, rebuilds one indicator bar per item, and shows the first item.
     */
    fun setStoryItems(storyItems:List<StoriesActivity.StoryItem>) {
        currentItemIndex = 0
        findViewById<LinearLayout>(R.id.storiesIndicatorsContainer).removeAllViews()
        list.clear()
        list.addAll(storyItems)
        // One indicator per item keeps the bar count equal to list.size, which showNewStoryItem
        // relies on.
        for (item in storyItems) {
            // story indicator layout
            LayoutInflater.from(context).inflate(R.layout.item_story_indicator, findViewById<LinearLayout>(R.id.storiesIndicatorsContainer), true)
        }
        showNewStoryItem()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The flag is set before cancel() so the end callback does not advance to another item
        // after the view leaves the window.
        progressAnimatorCanceled = true
        progressAnimator?.cancel()
    }

}
