package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.kyleduo.switchbutton.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.common.PromocodeView;

/**
 * Binding for a ScrollView root with thirty-five required views found by ID. Fields are declared
 * in a different order from the constructor parameters, and each parameter is paired with its
 * field by name only.
 */
public final class ProfileSettingsBinding implements ViewBinding {
    private final ScrollView rootView;

    /**
     * container is a view found by ID, not the root. The root is reached through getRoot().
     */
    public final ConstraintLayout container;

    public final ImageView topImage;

    public final MaterialTextView valueView;

    public final SwitchCompat toggleSwitch;

    public final FrameLayout infoFrame;

    public final MaterialTextView infoTitle;

    public final Barrier barrier;

    public final MaterialTextView labelOne;

    public final MaterialTextView labelTwo;

    public final MaterialTextView labelThree;

    public final CircleImageView avatarImage;

    public final CircleImageView secondAvatarImage;

    public final PromocodeView promocodeView;

    public final ButtonView promocodeButton;

    public final MaterialTextView detailFour;

    public final SwitchButton toggleButton;

    public final MaterialTextView detailSix;

    public final SwitchButton toggleButton2;

    public final MaterialTextView subtitleView;

    public final MaterialTextView titleView;

    public final ConstraintLayout layoutFooter;

    /**
     * The separators are typed as plain View, so a view of any type with their IDs is accepted.
     */
    public final View separatorBottom;

    public final MaterialTextView detailOne;

    public final MaterialTextView detailTwo;

    public final ImageView iconImage;

    public final MaterialTextView detailThree;

    public final ConstraintLayout layoutBottom;

    public final FrameLayout badgeFrame;

    public final View separatorTop;

    public final FrameLayout footerFrame;

    public final MaterialTextView footerText;

    public final SwitchButton toggleButton3;

    public final MaterialTextView detailFive;

    public final LinearLayout optionsLayout;

    public final ImageView bottomImage;

    /**
     * Parameter order follows the lookup order in bind, not the field order. Many parameters share
     * a type, so a swapped argument still compiles and puts a view in the wrong field without any
     * error.
     */
    private ProfileSettingsBinding(ScrollView rootView, ImageView topImage,
                                   ImageView bottomImage, CircleImageView avatarImage,
                                   CircleImageView secondAvatarImage,
                                   MaterialTextView titleView, FrameLayout badgeFrame,
                                   MaterialTextView subtitleView, View separatorTop,
                                   View separatorBottom, MaterialTextView labelOne,
                                   MaterialTextView labelTwo, MaterialTextView labelThree,
                                   SwitchCompat toggleSwitch, Barrier barrier,
                                   MaterialTextView valueView, FrameLayout infoFrame,
                                   MaterialTextView infoTitle, ButtonView promocodeButton,
                                   ImageView iconImage, MaterialTextView footerText,
                                   FrameLayout footerFrame, MaterialTextView detailOne,
                                   MaterialTextView detailTwo,
                                   ConstraintLayout container,
                                   PromocodeView promocodeView,
                                   MaterialTextView detailThree, SwitchButton toggleButton,
                                   MaterialTextView detailFour, LinearLayout optionsLayout,
                                   SwitchButton toggleButton2, MaterialTextView detailFive,
                                   SwitchButton toggleButton3, MaterialTextView detailSix,
                                   ConstraintLayout layoutBottom,
                                   ConstraintLayout layoutFooter) {
        this.rootView = rootView;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.avatarImage = avatarImage;
        this.secondAvatarImage = secondAvatarImage;
        this.titleView = titleView;
        this.badgeFrame = badgeFrame;
        this.subtitleView = subtitleView;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.toggleSwitch = toggleSwitch;
        this.barrier = barrier;
        this.valueView = valueView;
        this.infoFrame = infoFrame;
        this.infoTitle = infoTitle;
        this.promocodeButton = promocodeButton;
        this.iconImage = iconImage;
        this.footerText = footerText;
        this.footerFrame = footerFrame;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.container = container;
        this.promocodeView = promocodeView;
        this.detailThree = detailThree;
        this.toggleButton = toggleButton;
        this.detailFour = detailFour;
        this.optionsLayout = optionsLayout;
        this.toggleButton2 = toggleButton2;
        this.detailFive = detailFive;
        this.toggleButton3 = toggleButton3;
        this.detailSix = detailSix;
        this.layoutBottom = layoutBottom;
        this.layoutFooter = layoutFooter;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Looks up every child by ID, and each lookup runs only after the previous one found its view.
     * The first null return stops the search and throws, so no binding with a missing field is
     * ever returned.
     */
    public static ProfileSettingsBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup. On leaving this block it names the view that was
        // not found.
        missingId: {
            id = 2131362006;
            // findChildViewById searches the children of rootView and casts the result to the
            // declared type. A view of the wrong type under this ID throws ClassCastException
            // rather than being treated as missing.
            ImageView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage != null) {
                id = 2131362007;
                ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
                if (bottomImage != null) {
                    id = 2131362008;
                    CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                    if (avatarImage != null) {
                        id = 2131362009;
                        CircleImageView secondAvatarImage = ViewBindings.findChildViewById(rootView, id);
                        if (secondAvatarImage != null) {
                            id = 2131362065;
                            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
                            if (titleView != null) {
                                id = 2131362066;
                                FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
                                if (badgeFrame != null) {
                                    id = 2131362067;
                                    MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleView != null) {
                                        id = 2131362069;
                                        View separatorTop = ViewBindings.findChildViewById(rootView, id);
                                        if (separatorTop != null) {
                                            id = 2131362070;
                                            View separatorBottom = ViewBindings.findChildViewById(rootView, id);
                                            if (separatorBottom != null) {
                                                id = 2131362405;
                                                MaterialTextView labelOne = ViewBindings.findChildViewById(rootView, id);
                                                if (labelOne != null) {
                                                    id = 2131362585;
                                                    MaterialTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
                                                    if (labelTwo != null) {
                                                        id = 2131362676;
                                                        MaterialTextView labelThree = ViewBindings.findChildViewById(rootView, id);
                                                        if (labelThree != null) {
                                                            id = 2131362677;
                                                            // toggleSwitch is a SwitchCompat, while the three
                                                            // toggleButton fields are SwitchButton. These types
                                                            // are not interchangeable, and each cast must match
                                                            // the view class used in the layout.
                                                            SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
                                                            if (toggleSwitch != null) {
                                                                id = 2131362814;
                                                                // A ConstraintLayout Barrier is also a view, so it
                                                                // is looked up and required like the others.
                                                                Barrier barrier = ViewBindings.findChildViewById(rootView, id);
                                                                if (barrier != null) {
                                                                    id = 2131362815;
                                                                    MaterialTextView valueView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (valueView != null) {
                                                                        id = 2131362817;
                                                                        FrameLayout infoFrame = ViewBindings.findChildViewById(rootView, id);
                                                                        if (infoFrame != null) {
                                                                            id = 2131362818;
                                                                            MaterialTextView infoTitle = ViewBindings.findChildViewById(rootView, id);
                                                                            if (infoTitle != null) {
                                                                                id = 2131362954;
                                                                                // ButtonView here and PromocodeView below are
                                                                                // specific classes. The cast succeeds only if the
                                                                                // view under this ID is that class or a subclass.
                                                                                ButtonView promocodeButton = ViewBindings.findChildViewById(rootView, id);
                                                                                if (promocodeButton != null) {
                                                                                    id = 2131363437;
                                                                                    ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (iconImage != null) {
                                                                                        id = 2131363439;
                                                                                        MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (footerText != null) {
                                                                                            id = 2131363461;
                                                                                            FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (footerFrame != null) {
                                                                                                id = 2131363462;
                                                                                                MaterialTextView detailOne = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (detailOne != null) {
                                                                                                    id = 2131363673;
                                                                                                    MaterialTextView detailTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (detailTwo != null) {
                                                                                                        id = 2131363780;
                                                                                                        // container and the two ConstraintLayouts at the end
                                                                                                        // are all found by ID. None of them is the root,
                                                                                                        // which is a ScrollView.
                                                                                                        ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (container != null) {
                                                                                                            id = 2131363781;
                                                                                                            PromocodeView promocodeView = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (promocodeView != null) {
                                                                                                                id = 2131363825;
                                                                                                                MaterialTextView detailThree = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (detailThree != null) {
                                                                                                                    id = 2131363826;
                                                                                                                    SwitchButton toggleButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (toggleButton != null) {
                                                                                                                        id = 2131363827;
                                                                                                                        MaterialTextView detailFour = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (detailFour != null) {
                                                                                                                            id = 2131363828;
                                                                                                                            LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (optionsLayout != null) {
                                                                                                                                id = 2131363829;
                                                                                                                                SwitchButton toggleButton2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (toggleButton2 != null) {
                                                                                                                                    id = 2131363830;
                                                                                                                                    MaterialTextView detailFive = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (detailFive != null) {
                                                                                                                                        id = 2131363831;
                                                                                                                                        SwitchButton toggleButton3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (toggleButton3 != null) {
                                                                                                                                            id = 2131364489;
                                                                                                                                            MaterialTextView detailSix = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (detailSix != null) {
                                                                                                                                                id = 2131364537;
                                                                                                                                                ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (layoutBottom != null) {
                                                                                                                                                    id = 2131364538;
                                                                                                                                                    ConstraintLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (layoutFooter != null) {
                                                                                                                                                        // Arguments must follow the constructor's parameter
                                                                                                                                                        // order. This throws ClassCastException if the root
                                                                                                                                                        // is not a ScrollView, even after every lookup
                                                                                                                                                        // succeeded.
                                                                                                                                                        return new ProfileSettingsBinding((ScrollView) rootView,
                                                                                                                                                                topImage, bottomImage, avatarImage, secondAvatarImage,
                                                                                                                                                                titleView, badgeFrame, subtitleView, separatorTop,
                                                                                                                                                                separatorBottom, labelOne, labelTwo, labelThree,
                                                                                                                                                                toggleSwitch, barrier, valueView, infoFrame, infoTitle,
                                                                                                                                                                promocodeButton, iconImage, footerText, footerFrame,
                                                                                                                                                                detailOne, detailTwo, container, promocodeView,
                                                                                                                                                                detailThree, toggleButton, detailFour, optionsLayout,
                                                                                                                                                                toggleButton2, detailFive, toggleButton3, detailSix,
                                                                                                                                                                layoutBottom, layoutFooter);
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. If several views are absent, only the first in
        // lookup order is reported, so adding that one may expose the next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
