package ru.welnonix.feature.loyalty.main.story

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.util.LruCache
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import image.loader.LruBitmapCache
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.parcelize.Parcelize
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.deeplink.DeepLinkHelper

/**
 * Full-screen stories. Each story gets its own [StoryView]; the presenter decides which story
 * comes next and closes the screen past either end.
 */
class StoriesActivity : StoriesActivityBase(), StoriesView, StoryView.StoryEventsListener {

    @Inject
    lateinit var presenterProvider: Provider<StoriesPresenter>

    @InjectPresenter
    lateinit var presenter: StoriesPresenter

    @ProvidePresenter
    fun providePresenter(): StoriesPresenter = presenterProvider.get()

    // The story on screen; replaced by the next one when it is shown.
    private var storyView: StoryView? = null

    // Bitmaps of the stories, up to an eighth of the heap.
    private val memCache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).toInt()) {
        override fun sizeOf(key: String, image: Bitmap): Int = image.byteCount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stories)

        // The presenter outlives a recreated screen and replays the story it shows.
        if (savedInstanceState == null) {
            presenter.initStories(intent.getParcelableArrayListExtra(EXTRA_STORIES))
            presenter.initCurrentStoryIndex(intent.getLongExtra(EXTRA_STORY_ID, 0L))
            presenter.showNextStory(isFirstOpened = true)
        }
    }

    override fun onPause() {
        super.onPause()
        storyView?.holdStory()
    }

    override fun onResume() {
        super.onResume()
        storyView?.resumeStory()
    }

    override fun showStory(story: Story, animated: Boolean) {
        val root = findViewById<FrameLayout>(R.id.storiesRoot)
        val newStoryView = StoryView(this, memCache).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            storyEventsListener = this@StoriesActivity
        }
        val previousStoryView = storyView
        // The old story stops reporting at once, so its timer can't move the index any more.
        previousStoryView?.storyEventsListener = null
        root.addView(newStoryView)
        newStoryView.setStories(story.items, story.title)
        if (previousStoryView != null) {
            newStoryView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in))
            root.removeView(previousStoryView)
        }
        storyView = newStoryView
    }

    override fun loadNextImageIntoMemCache(str: String) {
        LruBitmapCache.loadBitmap(this, str, memCache, null)
    }

    override fun closeScreen() {
        finish()
    }

    override fun onStoryPageWasShown(seenIndex: Int) {
        presenter.sendStoryChangesToAnalytics(seenIndex)
    }

    override fun onStoryEndReach() {
        presenter.showNextStory()
    }

    override fun onStoryStartReach() {
        presenter.showPreviousStory()
    }

    override fun onStoryClosePressed() {
        finish()
    }

    override fun onStoryItemSwipeBottom() {
        finish()
    }

    override fun onStoryDeepLinkPressed(deepLink: String, storyName: String, deepLinkEventIndex: Int, deepLinkText: String) {
        presenter.logStoriesButtonClickEvent(storyName, deepLinkEventIndex, deepLinkText)
        DeepLinkHelper.openDeepLink(deepLink, this)
        finish()
    }

    @Parcelize
    data class Story(
        val id: Long,
        val title: String,
        val items: List<StoryItem>,
    ) : Parcelable

    @Parcelize
    data class StoryItem(
        val id: Long,
        val type: StoryItemType,
        val url: String,
        val title: String,
        val subtitle: String,
        val deepLink: String,
        val deepLinkText: String,
        val titleColor: String,
        val subtitleColor: String,
    ) : Parcelable {

        enum class StoryItemType {
            IMAGE, VIDEO
        }
    }

    companion object {
        private const val EXTRA_STORIES = "EXTRA_STORIES"
        private const val EXTRA_STORY_ID = "EXTRA_STORY_ID"

        /**
         * The screen opens on the story with [storyId] (the one at [storyIndex] of [stories]); an
         * unknown id opens the first one.
         */
        fun newIntent(activity: Activity, stories: ArrayList<Story>, storyId: Long, storyIndex: Int): Intent =
            Intent(activity, StoriesActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_STORIES, stories)
                .putExtra(EXTRA_STORY_ID, storyId)
    }
}
