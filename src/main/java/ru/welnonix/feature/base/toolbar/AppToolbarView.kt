/*
 * Draws an app toolbar (back button, bonus frame, QR button, title and bonus count) from the state
 * of a view model found through the view tree. XML attributes are read once in the constructor
 * into a settings object. Pushing those settings and subscribing to state both wait until the view
 * is attached, because the view tree owners are only reachable then. Each state emission goes to
 * render. The public setters forward changes to the view model instead of touching views, so the
 * changes show up on the next render.
 */
package ru.welnonix.feature.base.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ToolbarBinding3
import app.insets.applyStatusBarInsets
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeInLifecycle
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColor
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.setOnClickListenerWithDebounce

@AndroidEntryPoint(ConstraintLayout::class)
class AppToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : Hilt_AppToolbarView(context, attrs, defStyle) {

    /**
     * Resolved on first access, which needs the view tree's ViewModelStoreOwner and throws
     * IllegalStateException without one. ViewModelProvider keeps one instance per owner and class,
     * so toolbars under the same owner share this view model and its state.
     */
    private val viewModel: AppToolbarViewModel by lazy {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner()
            ?: error("ViewModelStoreOwner not found for ToolbarBonusView")
        ViewModelProvider(viewModelStoreOwner)[AppToolbarViewModel::class]
    }

    private var redefinedBackClickListener: (() -> Unit)? = null
    private val binding = ToolbarBinding3.inflate(LayoutInflater.from(context), this)

    /**
     * obtainAttrs runs first, so on the usual first attach its listener is registered before the
     * state listener, and the XML settings reach the view model before observation starts.
     */
    init {
        setBackgroundColor(context.getThemeAttrColor(2130968909))
        obtainAttrs(attrs)

        if (isAttachedToWindow) {
            viewModel.observeState()
                .observeInLifecycle(findViewTreeLifecycleOwner() ?: error("Lifecycle owner for ToolbarBonusView not found"), Lifecycle.Event.ON_DESTROY, ::render)
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removing itself first means the subscription happens only on the first
                    // attach; a later detach and re-attach does not subscribe again.
                    removeOnAttachStateChangeListener(this)
                    viewModel.observeState()
                        .observeInLifecycle(
                            this@AppToolbarView.findViewTreeLifecycleOwner() ?: error("Lifecycle owner for ToolbarBonusView not found"),
                            Lifecycle.Event.ON_DESTROY,
                            ::render
                        )
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Not implemented.
                }
            })
        }

        // An override's invoke returns Unit, which is non-null, so the run fallback executes only
        // when no override is set.
        binding.backButton.setOnClickListener {
            (redefinedBackClickListener?.invoke() ?: redefinedBackClickListener?.invoke()) ?: run {
                // Without an overridden listener, go back through the activity dispatcher or the parent fragment's back stack.
                val dispatcherOwner = findViewTreeOnBackPressedDispatcherOwner()
                if (dispatcherOwner != null) {
                    dispatcherOwner.onBackPressedDispatcher.onBackPressed()
                    return@setOnClickListener
                }
                // Reached only when no dispatcher owner is found. findFragment throws
                // IllegalStateException if this view is not inside a fragment, and runCatching
                // swallows any exception from popBackStack.
                val parentFragmentManager = FragmentManager.findFragment<Fragment>(this).parentFragmentManager
                runCatching { parentFragmentManager.popBackStack() }
            }
        }
    }

    private fun applyStatusBarInset() {
        applyInsetPadding { applyStatusBarInsets() }
    }

    private fun obtainAttrs(attrs: AttributeSet?) {
        // Both default style arguments are 0, so values come only from the XML attributes and the
        // theme. A missing title becomes an empty string and missing booleans become false.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToolbarBonusView, 0, 0)
        // Indices refer to attributes of R.styleable.ToolbarBonusView.
        val baseSettings = ToolbarBonusState.BaseToolbarSettings(
            title = typedArray.getString(4) ?: "",
            shouldShowBackBtn = typedArray.getBoolean(
                0,
                false
            ),
            shouldShowBonuses = typedArray.getBoolean(
                1,
                false
            ),
            shouldShowQrCodeButton = typedArray.getBoolean(
                2,
                false
            ),
        )
        // Status bar inset padding is on by default and is skipped only when this attribute is
        // explicitly false.
        if (typedArray.getBoolean(3, true)) {
            applyStatusBarInset()
        }
        if (isAttachedToWindow) {
            viewModel.setToolbarSettings(baseSettings)
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    viewModel.setToolbarSettings(baseSettings)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Not implemented.
                }
            })
        }
        // Recycling right away is fine because the attach listener captures the already built
        // baseSettings, not the typed array.
        typedArray.recycle()
    }

    /**
     * The bonus frame needs both the flag and loyalty availability: shouldShowBonuses true with a
     * null balance still keeps it hidden. The subtitle shows the configured title, while the title
     * view shows the bonus count converted to Double and formatted by ModelUtil.
     */
    private fun render(state: ToolbarBonusState) {
        binding.frameContainer.isVisible =
            state.toolbarSettings.shouldShowBonuses && state.isLoyaltyAvailable
        binding.backButton.isVisible = state.toolbarSettings.shouldShowBackBtn
        binding.closeButton.isVisible = state.toolbarSettings.shouldShowQrCodeButton
        binding.subtitleText.text = state.toolbarSettings.title
        binding.titleText.text = ModelUtil.getThousandsSeparatedString(state.toolbarBonus.toDouble(), false)
    }

    fun overrideBackClickListener(listener: () -> Unit) {
        redefinedBackClickListener = listener
    }

    /**
     * Like setToolbarTitle, this touches the lazy view model, so it must be called once a
     * ViewModelStoreOwner is reachable through the view tree.
     */
    fun setBackBtnVisible(isBackBtnVisible: Boolean) {
        viewModel.setBackBtnVisible(isBackBtnVisible)
    }

    /**
     * Each call replaces the previous listener. Clicks are debounced, and the analytics event is
     * sent before the caller's callback.
     */
    fun setOnBonusesClickListener(onBonusesClickListener: () -> Unit) {
        binding.frameContainer.setOnClickListenerWithDebounce {
            viewModel.onBonusesClicked()
            onBonusesClickListener()
        }
    }

    fun setOnQrCodeClickListener(onQrCodeClickListener: () -> Unit) {
        binding.closeButton.setOnClickListenerWithDebounce { onQrCodeClickListener() }
    }

    fun setToolbarTitle(title: String) {
        viewModel.setToolbarTitle(title)
    }
}
