/*
 * Binds a tabbed header made of a TabLayout and its container, filter and sort areas, a loading
 * shimmer, several images and texts, and an included toolbar bound through ShimmerGroupBinding.
 * Its root is typed as a plain View. inflate puts R.layout.tabbed_header straight into the given
 * parent and binds the parent itself, so getRoot returns that parent and every lookup searches its
 * children. bind checks sixteen ids in order and throws NullPointerException naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;

public final class TabbedHeaderBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final LinearLayout sortLayout;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final ShimmerFrameLayout loadingShimmer;

    @NonNull
    public final ImageView arrowImage;

    /**
     * Nested binding built by ShimmerGroupBinding.bind on the view found under the toolbarInclude
     * id.
     */
    @NonNull
    public final ShimmerGroupBinding toolbarInclude;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final MaterialTextView captionText;

    @NonNull
    public final MaterialTextView countText;

    @NonNull
    public final ImageView sortIcon;

    @NonNull
    public final MaterialTextView emptyText;

    @NonNull
    public final RelativeLayout tabContainer;

    @NonNull
    public final MaterialTextView footerText;

    @NonNull
    public final TabLayout tabLayout;

    private TabbedHeaderBinding(@NonNull View rootView, @NonNull ImageView logoImage,
            @NonNull ConstraintLayout headerLayout, @NonNull LinearLayout filterLayout,
            @NonNull LinearLayout sortLayout, @NonNull MaterialTextView titleText,
            @NonNull ShimmerFrameLayout loadingShimmer, @NonNull ImageView arrowImage,
            @NonNull ShimmerGroupBinding toolbarInclude, @NonNull ImageView closeImage,
            @NonNull MaterialTextView captionText, @NonNull MaterialTextView countText,
            @NonNull ImageView sortIcon, @NonNull MaterialTextView emptyText,
            @NonNull RelativeLayout tabContainer, @NonNull MaterialTextView footerText,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.headerLayout = headerLayout;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.titleText = titleText;
        this.loadingShimmer = loadingShimmer;
        this.arrowImage = arrowImage;
        this.toolbarInclude = toolbarInclude;
        this.closeImage = closeImage;
        this.captionText = captionText;
        this.countText = countText;
        this.sortIcon = sortIcon;
        this.emptyText = emptyText;
        this.tabContainer = tabContainer;
        this.footerText = footerText;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * This overload has no attachToParent flag: the layout is always added to parent.
     */
    @NonNull
    public static TabbedHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required because inflation attaches into it and bind then runs on it; this
        // check raises a NullPointerException named parent before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, and its return value is not
        // used. Calling this twice on one parent adds the views twice, and the lookups then find
        // whichever match the search reaches first.
        inflater.inflate(R.layout.tabbed_header, parent);
        return bind(parent);
    }

    @NonNull
    public static TabbedHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves the block with id naming the failed lookup; the return is reached only
        // when all sixteen succeed.
        missingId: {
            id = R.id.headerLogoImage;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // Ids are matched exactly as declared in R; renaming one in the layout without
            // changing it here makes bind throw.
            id = R.id.filter_layout;
            LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }

            id = R.id.sort_layout;
            LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
            if (sortLayout == null) {
                break missingId;
            }

            id = R.id.headerTitleText;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.loadingShimmer;
            ShimmerFrameLayout loadingShimmer = ViewBindings.findChildViewById(rootView, id);
            if (loadingShimmer == null) {
                break missingId;
            }

            id = R.id.arrowImage;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.toolbarInclude;
            View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude == null) {
                break missingId;
            }
            // Only the existence of the included view is checked here; binding its own children is
            // delegated to ShimmerGroupBinding.bind.
            ShimmerGroupBinding binding_toolbarInclude = ShimmerGroupBinding.bind(toolbarInclude);

            id = R.id.closeImage;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.captionText;
            MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.countText;
            MaterialTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.sortIcon;
            ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
            if (sortIcon == null) {
                break missingId;
            }

            id = R.id.emptyText;
            MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.tabContainer;
            RelativeLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.footerText;
            MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // No cast: rootView is passed as is, so bind accepts a root of any View type.
            return new TabbedHeaderBinding(rootView, logoImage, headerLayout, filterLayout,
                    sortLayout, titleText, loadingShimmer, arrowImage, binding_toolbarInclude,
                    closeImage, captionText, countText, sortIcon, emptyText, tabContainer,
                    footerText, tabLayout);
        }
        // If only tabLayout is missing, the fifteen earlier lookups and the nested binding all
        // succeed first and id is R.id.tabLayout at the break. The message then ends with that
        // resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
