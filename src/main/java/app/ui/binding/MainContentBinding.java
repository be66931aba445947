/*
 * Gathers the views of a screen rooted at a LinearLayout into one binding: header texts and icon,
 * progress and animation views, retry button, list, empty state, pay badge and cashback text, plus
 * seven nested bindings for sections of the layout. bind walks 27 ids in a fixed order. For a
 * plain view it keeps the view found; for a section it finds the section's root view and hands it
 * to that section's own bind. inflate creates the main_content layout detached, optionally adds it
 * to parent, and binds the new root.
 */
package app.ui.binding;

import android.view.View;

import ru.welnonix.R;

public final class MainContentBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.Button retryButton;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout buttonsLayout;

    @androidx.annotation.NonNull
    public final com.yandex.pay.widgets.badge.api.view.YPayBadgeView payBadgeView;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout footerContainer;

    @androidx.annotation.NonNull
    public final ru.welnonix.common.ui.custom_view.text.TextWithDottedLineBetweenView secondDottedLine;

    @androidx.annotation.NonNull
    public final ru.welnonix.common.ui.custom_view.text.TextWithDottedLineBetweenView firstDottedLine;

    /**
     * A nested binding built by RootViewBinding.bind from the view found under header_section, not
     * a view itself.
     */
    @androidx.annotation.NonNull
    public final RootViewBinding headerSection;

    @androidx.annotation.NonNull
    public final android.widget.ImageView iconView;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout headerLayout;

    @androidx.annotation.NonNull
    public final SingleLinearBinding footerSection;

    /**
     * Built by IconTextBinding3.bind, so the bottom bar view must itself contain icon_view and
     * title_text or binding throws.
     */
    @androidx.annotation.NonNull
    public final IconTextBinding3 bottomBarSection;

    @androidx.annotation.NonNull
    public final android.widget.TextView sbpCashbackView;

    @androidx.annotation.NonNull
    public final android.widget.TextView emptyText;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout emptyContainer;

    @androidx.annotation.NonNull
    public final RootLinearBinding emptyStateSection;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout progressContainer;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout listContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView amountText;

    /**
     * Not a child: bind stores the root LinearLayout here, so this is the same object getRoot
     * returns.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout summaryLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    @androidx.annotation.NonNull
    public final IconLabelBinding2 summarySection;

    @androidx.annotation.NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final RootLinearBinding2 listSection;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    @androidx.annotation.NonNull
    public final android.widget.ScrollView scrollView;

    @androidx.annotation.NonNull
    public final IconTextRowBinding3 loadingSection;

    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progressBar;

    /**
     * Twenty-nine arguments are matched by position, and several share a type: five TextView, four
     * FrameLayout, three LinearLayout besides the root, and the two dotted-line views. An argument
     * swapped in bind compiles but wires the wrong view.
     */
    private MainContentBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView, @androidx.annotation.NonNull ru.welnonix.common.ui.custom_view.text.TextWithDottedLineBetweenView firstDottedLine, @androidx.annotation.NonNull ru.welnonix.common.ui.custom_view.text.TextWithDottedLineBetweenView secondDottedLine, @androidx.annotation.NonNull android.widget.ImageView iconView, @androidx.annotation.NonNull android.widget.TextView titleText, @androidx.annotation.NonNull android.widget.TextView subtitleText, @androidx.annotation.NonNull android.widget.TextView amountText, @androidx.annotation.NonNull android.widget.LinearLayout headerLayout, @androidx.annotation.NonNull RootViewBinding headerSection, @androidx.annotation.NonNull IconTextRowBinding3 loadingSection, @androidx.annotation.NonNull android.widget.ProgressBar progressBar, @androidx.annotation.NonNull android.widget.FrameLayout progressContainer, @androidx.annotation.NonNull com.airbnb.lottie.LottieAnimationView animationView, @androidx.annotation.NonNull android.widget.Button retryButton, @androidx.annotation.NonNull android.widget.LinearLayout buttonsLayout, @androidx.annotation.NonNull android.widget.FrameLayout footerContainer, @androidx.annotation.NonNull SingleLinearBinding footerSection, @androidx.annotation.NonNull android.widget.LinearLayout summaryLayout, @androidx.annotation.NonNull IconLabelBinding2 summarySection, @androidx.annotation.NonNull android.widget.FrameLayout listContainer, @androidx.annotation.NonNull RootLinearBinding2 listSection, @androidx.annotation.NonNull android.widget.ScrollView scrollView, @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @androidx.annotation.NonNull RootLinearBinding emptyStateSection, @androidx.annotation.NonNull android.widget.TextView emptyText, @androidx.annotation.NonNull android.widget.FrameLayout emptyContainer, @androidx.annotation.NonNull com.yandex.pay.widgets.badge.api.view.YPayBadgeView payBadgeView, @androidx.annotation.NonNull IconTextBinding3 bottomBarSection, @androidx.annotation.NonNull android.widget.TextView sbpCashbackView) {
        this.rootView = rootView;
        this.firstDottedLine = firstDottedLine;
        this.secondDottedLine = secondDottedLine;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.headerLayout = headerLayout;
        this.headerSection = headerSection;
        this.loadingSection = loadingSection;
        this.progressBar = progressBar;
        this.progressContainer = progressContainer;
        this.animationView = animationView;
        this.retryButton = retryButton;
        this.buttonsLayout = buttonsLayout;
        this.footerContainer = footerContainer;
        this.footerSection = footerSection;
        this.summaryLayout = summaryLayout;
        this.summarySection = summarySection;
        this.listContainer = listContainer;
        this.listSection = listSection;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.emptyStateSection = emptyStateSection;
        this.emptyText = emptyText;
        this.emptyContainer = emptyContainer;
        this.payBadgeView = payBadgeView;
        this.bottomBarSection = bottomBarSection;
        this.sbpCashbackView = sbpCashbackView;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static MainContentBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Holds the id under lookup; the throw at the end reads it to name the missing view.
        int id;
        // Every break lands just past this block on the throw; the return inside is reached only
        // after all lookups succeed.
        missingId: {
        id = R.id.first_dotted_line;
        // Lookups run top to bottom and the first null ends binding, so a layout missing several
        // views reports only the earliest one in this order.
        ru.welnonix.common.ui.custom_view.text.TextWithDottedLineBetweenView firstDottedLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (firstDottedLine == null) {
            break missingId;
        }

        id = R.id.second_dotted_line;
        ru.welnonix.common.ui.custom_view.text.TextWithDottedLineBetweenView secondDottedLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (secondDottedLine == null) {
            break missingId;
        }

        // findChildViewById searches the whole tree under the root and returns the first match it
        // reaches in child order, including matches inside nested sections.
        id = R.id.icon_view;
        android.widget.ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            break missingId;
        }

        id = R.id.title_text;
        android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        id = R.id.subtitle_text;
        android.widget.TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            break missingId;
        }

        id = R.id.amount_text;
        android.widget.TextView amountText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (amountText == null) {
            break missingId;
        }

        id = R.id.header_layout;
        android.widget.LinearLayout headerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) {
            break missingId;
        }

        id = R.id.header_section;
        // Fetched as a plain View because the section is handed to its own binding class rather
        // than stored directly.
        View headerSectionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (headerSectionView == null) {
            break missingId;
        }
        // The nested bind runs its own checks on the section's children; any exception it throws
        // propagates straight out of this method, past the missingId handling.
        RootViewBinding headerSection = RootViewBinding.bind(headerSectionView);

        id = R.id.loading_section;
        View loadingSectionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (loadingSectionView == null) {
            break missingId;
        }
        // Same two-step pattern as the header section: find the section root by id, then let
        // IconTextRowBinding3.bind resolve its contents.
        IconTextRowBinding3 loadingSection = IconTextRowBinding3.bind(loadingSectionView);

        id = R.id.progress_bar;
        android.widget.ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
        }

        // progress_bar is looked up before progress_container, so when both are absent the message
        // names progress_bar.
        id = R.id.progress_container;
        android.widget.FrameLayout progressContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (progressContainer == null) {
            break missingId;
        }

        // Only the animation view reference is taken; no animation is configured here.
        id = R.id.animation_view;
        com.airbnb.lottie.LottieAnimationView animationView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (animationView == null) {
            break missingId;
        }

        // retry_button is a plain android.widget.Button, unlike the ButtonView used in other
        // bindings of this package.
        id = R.id.retry_button;
        android.widget.Button retryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (retryButton == null) {
            break missingId;
        }

        // Uses the camelCase id buttonsLayout, as payBadgeView does later; both are referenced
        // exactly as declared in R.
        id = R.id.buttonsLayout;
        android.widget.LinearLayout buttonsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (buttonsLayout == null) {
            break missingId;
        }

        id = R.id.footer_container;
        android.widget.FrameLayout footerContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (footerContainer == null) {
            break missingId;
        }

        id = R.id.footer_section;
        View footerSectionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (footerSectionView == null) {
            break missingId;
        }
        // After this step id still holds R.id.footer_section. That does no harm, because the next
        // line cannot produce a null and the lookup after it reassigns id.
        SingleLinearBinding footerSection = SingleLinearBinding.bind(footerSectionView);

        // The root itself, cast without a lookup; a root that is not a LinearLayout throws
        // ClassCastException here, partway through binding.
        android.widget.LinearLayout summaryLayout = (android.widget.LinearLayout) rootView;

        id = R.id.summary_section;
        View summarySectionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (summarySectionView == null) {
            break missingId;
        }
        IconLabelBinding2 summarySection = IconLabelBinding2.bind(summarySectionView);

        id = R.id.list_container;
        android.widget.FrameLayout listContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (listContainer == null) {
            break missingId;
        }

        id = R.id.list_section;
        View listSectionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (listSectionView == null) {
            break missingId;
        }
        RootLinearBinding2 listSection = RootLinearBinding2.bind(listSectionView);

        // scroll_view and recycler_view are looked up separately; bind does not check how they are
        // nested.
        id = R.id.scroll_view;
        android.widget.ScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            break missingId;
        }

        id = R.id.recycler_view;
        // Only the reference is captured; no adapter or layout manager is set here.
        androidx.recyclerview.widget.RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break missingId;
        }

        id = R.id.empty_state_section;
        View emptyStateSectionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (emptyStateSectionView == null) {
            break missingId;
        }
        RootLinearBinding emptyStateSection = RootLinearBinding.bind(emptyStateSectionView);

        id = R.id.empty_text;
        android.widget.TextView emptyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
            break missingId;
        }

        id = R.id.empty_container;
        android.widget.FrameLayout emptyContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (emptyContainer == null) {
            break missingId;
        }

        id = R.id.payBadgeView;
        // A view from the pay badge widget library; a view with this id of any other type fails
        // the cast on assignment.
        com.yandex.pay.widgets.badge.api.view.YPayBadgeView payBadgeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (payBadgeView == null) {
            break missingId;
        }

        id = R.id.bottom_bar_section;
        View bottomBarSectionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (bottomBarSectionView == null) {
            break missingId;
        }
        // IconTextBinding3.bind looks up icon_view and title_text under this view and throws
        // NullPointerException naming whichever is absent; that exception passes through
        // unchanged.
        IconTextBinding3 bottomBarSection = IconTextBinding3.bind(bottomBarSectionView);

        // sbp_cashback_view is the last lookup; once it passes, no path reaches the throw.
        id = R.id.sbp_cashback_view;
        android.widget.TextView sbpCashbackView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (sbpCashbackView == null) {
            break missingId;
        }

        // The root is cast again for the rootView field, matching the summaryLayout argument.
        return new MainContentBinding((android.widget.LinearLayout) rootView, firstDottedLine, secondDottedLine,
                iconView, titleText, subtitleText, amountText, headerLayout, headerSection, loadingSection, progressBar,
                progressContainer, animationView, retryButton, buttonsLayout, footerContainer, footerSection,
                summaryLayout, summarySection, listContainer, listSection, scrollView, recyclerView, emptyStateSection,
                emptyText, emptyContainer, payBadgeView, bottomBarSection, sbpCashbackView);
        }
        // Example: if progress_bar is missing, every earlier lookup succeeded, id equals
        // R.id.progress_bar, and the message ends with that resource's full name.
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static MainContentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the call returns the layout root itself; parent, if
        // given, supplies layout parameters only.
        android.view.View root = inflater.inflate(R.layout.main_content, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the new root, so the lookups cover only this layout's views.
        return bind(root);
    }
}
