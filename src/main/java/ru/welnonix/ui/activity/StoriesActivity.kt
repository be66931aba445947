/*
 * Shows a full-screen run of stories passed in through the intent, with one StoryViewer per story
 * stacked in the storiesRoot FrameLayout. onCreate fills the story list from the extras, hands it
 * to the presenter, picks the starting story by id and calls showStory. Viewer callbacks then move
 * currentStoryIndex forward or back and call showStory again, or finish the activity at either
 * end. For a transition, the new viewer is added on top and animated in, and only after the
 * animation ends is the old viewer removed. All viewers share one bitmap LruCache, which also
 * receives the next story's first image ahead of time.
 */
package ru.welnonix.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.util.LruCache
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import kotlinx.android.parcel.Parcelize

import moxy.MvpAppCompatActivity
import moxy.MvpView
import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.deeplink.DeepLinkHelper
import ru.welnonix.mvp.presenter.StoriesPresenter
import ru.welnonix.ui.view.menu.StoryViewer
import ru.welnonix.util.images.GlideMemCacheUtils

class StoriesActivity : MvpAppCompatActivity(), MvpView, StoryViewer.StoryEventsListener {

    @InjectPresenter
    lateinit var presenter: StoriesPresenter

    // Viewer of the story currently on screen; replaced when the next viewer's animation ends
    @JvmField var storyViewer: StoryViewer? = null
    /**
     * Shared by every StoryViewer created here and by the preload step, so images survive moving
     * between stories; its budget is counted in bytes.
     */
    private lateinit var memCache : LruCache<String, Bitmap>
    private val stories : ArrayList<Story> = ArrayList()
    private var currentStoryIndex : Int = 0

    private fun initMemCache() {
        // One eighth of the maximum heap in bytes; for example, a 256 MB heap gives 33,554,432
        // bytes.
        val cacheSize = (Runtime.getRuntime().maxMemory() / 8).toInt()
        "cache size: $cacheSize"
        memCache = object : LruCache<String, Bitmap>(cacheSize) {
            // Returning the bitmap's byte count makes the cache evict by total memory rather than
            // by number of entries.
            override fun sizeOf(key: String, image: Bitmap): Int {
                return image.byteCount
            }

        }
    }



    /**
     * Runs before setContentView in onCreate, because the platform accepts window feature requests
     * only before content is set.
     */
    private fun initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.requestFeature(Window.FEATURE_ACTION_BAR)
        supportActionBar?.hide()
    }

    /**
     * An index at or past the list size closes the screen instead of showing anything. Otherwise
     * the new viewer is added last, so it draws above the viewer still on screen.
     */
    private fun showStory(newStoryIndex: Int, isNext: Boolean) {
        if (stories.size <=  newStoryIndex) {
            finish()
            return
        }



        val newStoryView = StoryViewer(this, memCache).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            storyEventsListener = this@StoriesActivity
        }


        findViewById<FrameLayout>(R.id.storiesRoot).addView(
            newStoryView
        )
        newStoryView.setStoryItems(
            stories[newStoryIndex].items )




        // A non-null storyViewer means a viewer is already showing. Its listener is detached so
        // that only the entering viewer can drive navigation from now on.
        if (storyViewer != null) {
            storyViewer?.storyEventsListener = null
            // Enter animation differs for moving forward and backward
            val animation =
                AnimationUtils.loadAnimation(this, if (isNext) R.anim.story_in_from_right else R.anim.story_in_from_left)
            animation.setAnimationListener(StoryAnimationListener(newStoryView))
            newStoryView.startAnimation(animation)
        } else {
            // No animation on the first run
            storyViewer = newStoryView
        }

        tryToFetchNextStoryFirstImg()
    }

    private fun tryToFetchNextStoryFirstImg() {
        // Preload the first image of the following story; positions range from 0 to size - 1
        if (currentStoryIndex < stories.size - 1) {
            val nextStory = stories[currentStoryIndex + 1]
            val firstItem = nextStory.items[0]
            if (firstItem.type == StoryItem.Type.IMAGE && firstItem.url != "") GlideMemCacheUtils.loadImageIntoMemCache(
                this,
                firstItem.url,
                memCache,
                null
            )


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow()
        initMemCache()
        // Stories screen layout
        setContentView(R.layout.activity_stories)
        stories.clear()
        // A missing extra throws, so the activity depends on being launched through the companion
        // startActivity helper.
        stories.addAll(intent.getParcelableArrayListExtra<Story>(EXTRA_PARCELABLE_STORIES) ?: throw NullPointerException())

        presenter.initStories(stories)
        // When the id extra is absent, the default of 0 is compared; if no story matches,
        // indexOfFirst gives -1 and the next line falls back to the first story.
        currentStoryIndex = stories.indexOfFirst {
            it.id == intent.getLongExtra(EXTRA_LONG_STORY_ID, 0)
        }
        if (currentStoryIndex == -1) currentStoryIndex = 0
        showStory(currentStoryIndex, true)
    }

    override fun onStoryClosePressed(storyId: Long) {
        finish()
    }

    /**
     * Not an interface override; it follows the same path as a story reaching its end.
     */
    fun onStoryNextPressed() {
        onStoryEndReach()
    }

    override fun onStoryDeepLinkPressed(deepLinkUrl: String) {
        DeepLinkHelper.openDeepLink(deepLinkUrl, this)
        finish()
    }

    /**
     * Pairs the page position inside the story with the story's index in the list.
     */
    override fun onStoryPageWasShown(position: Int) {
        presenter.sendStoryChangesToAnalytics(position, currentStoryIndex)
    }

    /**
     * With 3 stories, index 2 closes the screen, while index 1 moves to 2 with the forward
     * animation.
     */
    override fun onStoryEndReach() {
        if (currentStoryIndex == stories.size - 1) {
            finish()
        } else {
            currentStoryIndex = currentStoryIndex.inc()
            showStory(currentStoryIndex, true)
        }
    }

    override fun onStoryItemSwipeBottom(storyId: Long) {
        onStoryClosePressed(storyId)
    }

    /**
     * Mirrors onStoryEndReach: index 0 closes the screen, and any other index steps back with the
     * enter-from-left animation.
     */
    override fun onStoryStartReach() {
        if (currentStoryIndex == 0) {
            finish()
        } else {
            currentStoryIndex = currentStoryIndex.dec()
            showStory(currentStoryIndex, false)
        }
    }


    /**
     * While the enter animation runs, both the incoming and the outgoing viewer are disabled, so
     * neither reacts to input mid-transition.
     */
    inner class StoryAnimationListener(private val viewer: StoryViewer) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            viewer.setEnabled(false)
            storyViewer?.setEnabled(false)
        }

        override fun onAnimationRepeat(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            // Swap the viewers once the animation has finished
            findViewById<FrameLayout>(R.id.storiesRoot).post(SwapViewRunnable())
        }

        /**
         * Posted to the root view, so the swap runs after the animation callback returns. Until
         * then storyViewer still refers to the outgoing viewer, which is the one removed here
         * before the reference moves to the new viewer.
         */
        inner class SwapViewRunnable : Runnable {
            override fun run() {
                findViewById<FrameLayout>(R.id.storiesRoot).removeView(storyViewer)
                storyViewer = viewer
                storyViewer?.setEnabled(true)
            }

        }

    }

    /**
     * Parcelable so that the whole list can travel in the launch intent.
     */
    @Parcelize
    data class Story(
        val id: Long, val items: List<StoryItem>
    ) : Parcelable

    @Parcelize
    data class StoryItem(
        val id : Long,
        val type: Type,
        val url: String,
        val title: String,
        val description: String,
        val deepLinkUrl: String,
        val deepLinkBtnText: String,
        val titleColor: String,
        val descriptionColor: String
    ) : Parcelable {

        /**
         * Only IMAGE items with a non-empty url are preloaded into the cache.
         */
        enum class Type {
            IMAGE, VIDEO
        }

    }

    companion object  {
        const val STORY_IMAGE_TIME = 10_000L

        private const val EXTRA_PARCELABLE_STORIES = "EXTRA_PARCELABLE_STORIES"

        const val EXTRA_LONG_STORY_ID =  "EXTRA_LONG_STORY_ID"
        const val EXTRA_INT_STORY_POSITION =  "EXTRA_INT_STORY_POSITION"


        const val ANALYTICS_EVENT_NAME = "menu_stories_viewed"

        const val ANALYTICS_PAGE_ID = "page_id"
        const val ANALYTICS_PAGE_NAME = "page_num"

        const val ANALYTICS_STORY_ID = "story_id"
        const val ANALYTICS_STORY_NAME = "story_num"

        /**
         * Builds the intent from the fragment's host activity; requireActivity throws if the
         * fragment is not attached.
         */
        fun startActivity (fragment: Fragment,
                           stories: ArrayList<Story>,
                           startId: Long,
                           storyPosition: Int){
            val activityScope = fragment.requireActivity()
            fragment.startActivity(
                Intent(activityScope, StoriesActivity::class.java).apply {
                    putParcelableArrayListExtra(EXTRA_PARCELABLE_STORIES, stories)
                    putExtra(EXTRA_LONG_STORY_ID, startId)
                    putExtra(EXTRA_INT_STORY_POSITION, storyPosition)
                }
            )
        }
    }

}
