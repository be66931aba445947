/*
 * Shows a marathon's details in a slide-down dialog whose views are redrawn from a
 * MarathonDetailsState by render() and whose one-off MarathonDetailsEvent values are handled by
 * handleEvents. User actions (back button, participate button, task taps) go to the view model,
 * which answers with new state or events. Events are subscribed in onStart, so they are handled
 * only while the dialog is started. The toolbar title scales with the app bar, and tasks are shown
 * through an EasyAdapter that uses one controller and one item decoration.
 */
package ru.welnonix.feature.marathon.details

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.marathon.details.model.MarathonDetailsTaskUiItem as TaskUiItem
import app.deeplink.DeepLinkHandler
import extensions.dpToPxRounded
import app.extensions.setOnPercentChangedListener
import app.ui.alignment.ItemOffset
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import image.loader.ImageRequest
import message.MessageLeftIcon
import message.MessageSettings
import message.MessageStyle
import org.joda.time.DateTime
import javax.inject.Inject
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColor
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.databinding.PopupMarathonDetailsBinding
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.marathon.MarathonChangeOrderTimeSlideDownDialog
import ru.welnonix.feature.marathon.details.controller.MarathonDetailsTaskItemController
import ru.welnonix.util.format
import ru.welnonix.util.extension.actionIfChanged
import ru.welnonix.util.extension.colorize
import ru.welnonix.util.extension.setOnBackPressListener
import ru.welnonix.util.extension.toClickableUrl
import ru.surfstudio.android.recycler.decorator.Decorator

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class MarathonDetailsSlideDownDialog : Hilt_MarathonDetailsSlideDownDialog<MarathonDetailsState, MarathonDetailsVm>(R.layout.popup_marathon_details) {

    /**
     * Holds the title sizes used to interpolate the toolbar text, the fragment tag, and a factory
     * that takes no arguments.
     */
    companion object {

        /**
         * Title size when the app bar is fully collapsed; the difference to the expanded size (4)
         * is the range the title grows across.
         */
        private const val COLLAPSED_TITLE_TOOLBAR_TEXT_SIZE = 20
        private const val EXPANDED_TITLE_TOOLBAR_TEXT_SIZE = 24

        val TAG: String = MarathonDetailsSlideDownDialog::class.java.simpleName

        fun create(): MarathonDetailsSlideDownDialog {
            return MarathonDetailsSlideDownDialog()
        }
    }

    @Inject
    lateinit var messageController: MessageController

    override val viewModel: MarathonDetailsVm by viewModels()

    /**
     * Each call wraps the base context in a new ContextThemeWrapper, so anything that asks the
     * fragment for its context resolves attributes against the slide-down theme.
     */
    override fun getContext(): Context {
        return ContextThemeWrapper(super.getContext(), R.style.AppTheme_SlideDown)
    }

    override val slideDownView: NewSlideDownView
        get() = binding.root

    private val binding by viewBinding(PopupMarathonDetailsBinding::bind)

    /**
     * Created lazily, so no handler exists until the first deep link is opened.
     */
    private val deepLinkManager by lazy {
        DeepLinkHandler()
    }

    private val easyAdapter = EasyAdapter()

    /**
     * Built when the fragment is constructed; the click lambda reads viewModel only when a task is
     * tapped, by which time the lazy view model can be created.
     */
    private val marathonDetailsTaskItemController = MarathonDetailsTaskItemController(
        clickListener = { taskUiItem -> viewModel.handleTaskClick(taskUiItem) }
    )

    /**
     * Events are subscribed on every start rather than in onViewCreated, so a dialog brought back
     * to the foreground subscribes again.
     */
    override fun onStart() {
        super.onStart()
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Every call pushes all state fields to their views, so each renderer must be safe to run
     * repeatedly with unchanged values.
     */
    override fun render(state: MarathonDetailsState) {
        renderTitle(state.title)
        renderImage(state.imageUrl)
        renderSubtitle(state.subtitle, state.crownsAmountText)
        renderDescription(state.description)
        renderParticipateButton(state.isParticipateButtonVisible, state.isParticipateButtonLoading)
        renderTasks(state.taskUiItems)
        renderFullTermsLink(state.fullTermsLink, state.isFullTermsLinkVisible)
        renderEndDate(state.endDate, state.isEndDateVisible)
    }

    /**
     * Applies a 12 dp horizontal and 6 dp vertical offset only to items of the task controller's
     * view type; other view types keep no offset.
     */
    private fun createTasksDecoration(): RecyclerView.ItemDecoration {
        val horizontalSpace = dpToPxRounded(12)
        val verticalSpace = dpToPxRounded(6)
        val itemBasedOffset = ItemOffset(horizontalSpace, verticalSpace, horizontalSpace, verticalSpace)
        return Decorator.Builder()
            .offset(marathonDetailsTaskItemController.viewType() to itemBasedOffset)
            .build()
    }

    /**
     * The exhaustive when maps each event to one UI action: close, navigation, a message, or the
     * change-order-time dialog.
     */
    private fun handleEvents(event: MarathonDetailsEvent) {
        when (event) {
            is MarathonDetailsEvent.Close -> closeWithAnimation()
            is MarathonDetailsEvent.OpenDeepLink -> openDeepLink(event.link)
            is MarathonDetailsEvent.ShowMessage.Error -> messageController.showErrorMessage(event.message)
            is MarathonDetailsEvent.ShowMessage.ParticipationAccepted -> showParticipationAcceptedMessage(event)
            is MarathonDetailsEvent.OpenChangeOrderTime -> openChangeOrderTimeDialog()
        }
    }

    private fun initToolbarTitleAnimation() {
        binding.run {
            // Title grows from the collapsed to the expanded size as the app bar expands
            appbar.setOnPercentChangedListener { percent ->
                countText.setTextSize(
                    COLLAPSED_TITLE_TOOLBAR_TEXT_SIZE + (EXPANDED_TITLE_TOOLBAR_TEXT_SIZE - COLLAPSED_TITLE_TOOLBAR_TEXT_SIZE) * percent
                )
            }
        }
    }

    private fun initViews() {
        // A system back press closes the dialog directly, whereas the on-screen back button asks
        // the view model, which decides whether to send Close.
        setOnBackPressListener {
            closeWithAnimation()
            true
        }
        initToolbarTitleAnimation()
        binding.backButton.setOnClickListener {
            viewModel.handleCloseButtonClick()
        }
        binding.marathonDetailsParticipateBtn.setOnClickListener {
            viewModel.handleParticipateButtonClick()
        }
        // The adapter lives on the fragment, so a recreated view reattaches the same adapter and
        // its current data.
        binding.list.adapter = easyAdapter
        // The decoration is added once per created view; calling initViews twice on one view would
        // stack offsets.
        binding.list.addItemDecoration(createTasksDecoration())
        // Without this movement method the clickable span in the terms text would not respond to
        // taps.
        binding.marathonDetailsFullTermsTv.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Shown on the parent fragment manager, so it is opened alongside this dialog rather than
     * inside it.
     */
    private fun openChangeOrderTimeDialog() {
        MarathonChangeOrderTimeSlideDownDialog
            .newInstance()
            .show(parentFragmentManager, MarathonChangeOrderTimeSlideDownDialog.getTag())
    }

    /**
     * Uri.parse does not validate the link; the handler receives whatever the event carried.
     */
    private fun openDeepLink(link: String) {
        val uri = Uri.parse(link)
        deepLinkManager.handleDeepLink(uri, context)
    }

    private fun renderDescription(description: String) {
        binding.titleText.setText(description)
    }

    /**
     * The text is rebuilt only when visible; while hidden, the view keeps its previous text.
     */
    private fun renderEndDate(endDate: DateTime?, isEndDateVisible: Boolean) {
        if (isEndDateVisible) {
            // The pattern gives output such as "5 March 2024".
            val formattedEndDate = endDate?.format("d MMMM yyyy")
            binding.marathonDetailsEndDateTv.setText(getString(R.string.marathon_details_end_date, formattedEndDate))
        }
        binding.marathonDetailsEndDateTv.isVisible = isEndDateVisible
    }

    /**
     * The text is built as condition text, separator, then the link colored with the theme's
     * primary color; when hidden the old text is left in place.
     */
    private fun renderFullTermsLink(fullTermsLink: String?, visible: Boolean) {
        if (visible) {
            val builder = SpannableStringBuilder()
                .append(getString(R.string.marathon_participate_condition))
                .append(getString(R.string.dot_space_separator))
                .append(fullTermsLink?.toClickableUrl(getThemeAttrColor(requireContext(), R.attr.primary_color), false))
            // SpannedString takes an immutable copy of the builder before it is set on the view.
            binding.marathonDetailsFullTermsTv.setText(SpannedString(builder))
        }
        binding.marathonDetailsFullTermsTv.isGone = !visible
    }

    private fun renderImage(imageUrl: String) {
        // The Glide load is wrapped in actionIfChanged keyed on the URL, while ShimmerTarget takes
        // both the image view and its placeholder container.
        binding.marathonDetailsImageIv.actionIfChanged(imageUrl) {
            Glide
                .with(binding.marathonDetailsImageIv.context)
                .load(ImageRequest(imageUrl))
                .into(ShimmerTarget(binding.marathonDetailsImageIv, binding.marathonDetailsImagePlaceholderContainer))
        }
    }

    private fun renderParticipateButton(isVisible: Boolean, isParticipateButtonLoading: Boolean) {
        binding.marathonDetailsParticipateBtn.isVisible = isVisible
        binding.marathonDetailsParticipateBtn.isLoading = isParticipateButtonLoading
    }

    /**
     * The crowns amount is appended after the subtitle and a separator, colored with the theme's
     * colorSecondary, so only that part stands out.
     */
    private fun renderSubtitle(subtitle: String, crownsAmount: String) {
        val footer = SpannableStringBuilder()
            .append(subtitle)
            .append(getString(R.string.dot_space_separator))
            .append(crownsAmount.colorize(getThemeAttrColor(requireContext(), R.attr.colorSecondary)))
        binding.footerText.setText(SpannedString(footer))
    }

    private fun renderTasks(taskUiItems: List<TaskUiItem>) {
        // The whole list is replaced on every render through the single task controller.
        easyAdapter.setData(taskUiItems, marathonDetailsTaskItemController)
    }

    private fun renderTitle(title: String) {
        binding.countText.setText(title)
    }

    /**
     * Uses success background and text colors and the participation icon; the other arguments are
     * passed as defaults or null.
     */
    private fun showParticipationAcceptedMessage(event: MarathonDetailsEvent.ShowMessage.ParticipationAccepted) {
        messageController.showMessage(
            event.message,
            MessageStyle(R.color.message_success_background, R.color.message_success_text),
            MessageSettings(),
            null,
            MessageLeftIcon(R.drawable.ic_marathon_participation_200),
            null,
            null
        )
    }
}
