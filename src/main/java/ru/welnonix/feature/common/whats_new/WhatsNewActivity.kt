/*
 * A full-screen, title-less screen that lists the feature texts WhatsNewPresenter sends through
 * showFeatures. It leaves only through its OK button, which returns RESULT_OK, since back presses
 * are ignored. onCreate hides the keyboard and sets the window features and flags before inflating
 * the layout. initViews then applies the bold font and wires up the recycler and the button.
 */
package ru.welnonix.feature.common.whats_new

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import keyboard.KeyboardUtils
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import whatsnew.WhatsNewAdapter
import whatsnew.WhatsNewView
import ru.welnonix.R

class WhatsNewActivity : MvpAppCompatActivity(), WhatsNewView {

    @InjectPresenter
    lateinit var presenter: WhatsNewPresenter

    /**
     * Null until initViews runs; a showFeatures call arriving before then is dropped by the safe
     * call.
     */
    private var adapter: WhatsNewAdapter? = null

    override fun showFeatures(features: List<String>) {
        adapter?.setItems(features)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        KeyboardUtils.hideKeyboard(this)

        // Window features must be requested before setContentView; requesting one after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // This hides the status bar through the decor view as well as through the window flag set
        // above.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        setContentView(R.layout.whats_new_activity)

        initViews()
    }

    private fun initViews() {
        val font = ResourcesCompat.getFont(this, R.font.burgerking_bold)

        findViewById<TextView>(R.id.whatsNewTitle).typeface = font
        findViewById<TextView>(R.id.whatsNewButtonOkText).typeface = font

        adapter = WhatsNewAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.whatsNewRecycler).apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@WhatsNewActivity)
            // The qualified reference is needed because inside apply, a bare adapter would name
            // the RecyclerView's own property.
            adapter = this@WhatsNewActivity.adapter
        }

        findViewById<FrameLayout>(R.id.whatsNewButtonOk).setOnClickListener {
            finishWithOk(it)
        }
    }

    private fun finishWithOk(@Suppress("UNUSED_PARAMETER") v: View?) {
        // The result is set before finish so the calling screen receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }

    @Suppress("RedundantOverride")
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    companion object {
        private val TAG: String = WhatsNewActivity::class.java.simpleName
    }
}
