/*
 * Binds an inflated screen whose root is a ScrollView to 35 typed final fields. The fields cover
 * images, circular images, text views, frames, nested layouts, dividers, a Barrier, a
 * PromocodeView, a ButtonView, one SwitchCompat and three SwitchButtons. bind resolves every one
 * of them by id in a single chain, each lookup running only after the previous one succeeded, and
 * calls the constructor once all 35 are found. If any lookup returns null, the chain stops and
 * bind throws a NullPointerException carrying that id's resource name. The holder only stores
 * references and sets no state on the views.
 */
package app.ui.binding;

import ru.welnonix.R;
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

public final class ProfileSettingsBinding implements ViewBinding {
    /**
     * The ScrollView passed to bind. getRoot returns it, and bind casts to this type, so the bound
     * view must itself be a ScrollView.
     */
    private final ScrollView rootView;

    /**
     * Set from R.id.profile_general_container, the 24th of the 35 lookups in bind.
     */
    public final ConstraintLayout container;

    /**
     * Set from R.id.avatar_edit_icon, the first lookup, so it is the id named when every child is
     * missing.
     */
    public final ImageView topImage;

    /**
     * Set from R.id.email_btn. It is typed MaterialTextView, so that id must resolve to one or
     * bind throws ClassCastException.
     */
    public final MaterialTextView valueView;

    /**
     * Set from R.id.disable_order_confirmation_switch. It is the only SwitchCompat here; the other
     * three toggles are SwitchButton fields.
     */
    public final SwitchCompat toggleSwitch;

    /**
     * Set from R.id.email_group, which must be a FrameLayout.
     */
    public final FrameLayout infoFrame;

    /**
     * Set from R.id.email_tv, looked up right after email_group.
     */
    public final MaterialTextView infoTitle;

    /**
     * Set from R.id.emailBarrier. The Barrier is found by id like any other view and is just as
     * required.
     */
    public final Barrier barrier;

    /**
     * Set from R.id.clear_cache_label.
     */
    public final MaterialTextView labelOne;

    /**
     * Set from R.id.delete_account_tv.
     */
    public final MaterialTextView labelTwo;

    /**
     * Set from R.id.disable_order_confirmation_label, looked up just before the matching switch.
     */
    public final MaterialTextView labelThree;

    /**
     * Set from R.id.avatar_icon. It is a CircleImageView, as is secondAvatarImage.
     */
    public final CircleImageView avatarImage;

    /**
     * Set from R.id.avatar_iv, the fourth lookup.
     */
    public final CircleImageView secondAvatarImage;

    /**
     * Set from R.id.profile_promocode. Its type is PromocodeView, so a plain view under that id
     * fails the cast.
     */
    public final PromocodeView promocodeView;

    /**
     * Set from R.id.go_to_the_settings_btn. The field name and the id differ, so search by the id
     * when tracing the layout.
     */
    public final ButtonView promocodeButton;

    /**
     * Set from R.id.promo_subscribe_push_label.
     */
    public final MaterialTextView detailFour;

    /**
     * Set from R.id.promo_subscribe_email_switch, a SwitchButton.
     */
    public final SwitchButton toggleButton;

    /**
     * Set from R.id.turn_on_notifications_text, the 33rd lookup.
     */
    public final MaterialTextView detailSix;

    /**
     * Set from R.id.promo_subscribe_push_switch, found only after promo_subscribe_push_ll.
     */
    public final SwitchButton toggleButton2;

    /**
     * Set from R.id.birth_date_tv.
     */
    public final MaterialTextView subtitleView;

    /**
     * Set from R.id.birth_date_btn. It is typed MaterialTextView even though the id ends in btn.
     */
    public final MaterialTextView titleView;

    /**
     * Set from R.id.user_no_info_container, the last lookup, reached only when the other 34 were
     * found.
     */
    public final ConstraintLayout layoutFooter;

    /**
     * Set from R.id.block_4_divider. It is typed as plain View, so any view kind under that id is
     * accepted.
     */
    public final View separatorBottom;

    /**
     * Set from R.id.no_info_phone.
     */
    public final MaterialTextView detailOne;

    /**
     * Set from R.id.phone_tv.
     */
    public final MaterialTextView detailTwo;

    /**
     * Set from R.id.name_edit_iv.
     */
    public final ImageView iconImage;

    /**
     * Set from R.id.promo_subscribe_email_label.
     */
    public final MaterialTextView detailThree;

    /**
     * Set from R.id.user_info_container.
     */
    public final ConstraintLayout layoutBottom;

    /**
     * Set from R.id.birth_date_container, which must be a FrameLayout.
     */
    public final FrameLayout badgeFrame;

    /**
     * Set from R.id.block_3_divider; it is a plain View, like separatorBottom.
     */
    public final View separatorTop;

    /**
     * Set from R.id.no_info_fill_up_action and typed FrameLayout.
     */
    public final FrameLayout footerFrame;

    /**
     * Set from R.id.name_tv.
     */
    public final MaterialTextView footerText;

    /**
     * Set from R.id.promo_subscribe_sms_switch.
     */
    public final SwitchButton toggleButton3;

    /**
     * Set from R.id.promo_subscribe_sms_label.
     */
    public final MaterialTextView detailFive;

    /**
     * Set from R.id.promo_subscribe_push_ll, a LinearLayout.
     */
    public final LinearLayout optionsLayout;

    /**
     * Set from R.id.avatar_edit_iv, the second lookup.
     */
    public final ImageView bottomImage;

    /**
     * Parameters follow the lookup order in bind, not the field declaration order. They are
     * positional and include fourteen MaterialTextView, three SwitchButton, three FrameLayout,
     * three ConstraintLayout and three ImageView parameters. Swapping two of the same type
     * compiles and silently binds the wrong view, so match each argument to its lookup when
     * editing.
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

    /**
     * The override narrows the return type to ScrollView, so callers can use scroll methods
     * without casting.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView carries all 35 ids with the declared types and is itself a
     * ScrollView. Nothing breaks out of the labeled block explicitly. Control leaves it only by
     * falling through when some null check fails, and then reaches the throw below.
     */
    public static ProfileSettingsBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in ascending order of id name, from avatar_edit_icon to
            // user_no_info_container. That order alone decides which id is reported when several
            // are missing.
            id = R.id.avatar_edit_icon;
            ImageView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage != null) {
                id = R.id.avatar_edit_iv;
                ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
                if (bottomImage != null) {
                    id = R.id.avatar_icon;
                    // The two CircleImageView lookups use separate ids, and each is required on
                    // its own.
                    CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                    if (avatarImage != null) {
                        id = R.id.avatar_iv;
                        CircleImageView secondAvatarImage = ViewBindings.findChildViewById(rootView, id);
                        if (secondAvatarImage != null) {
                            id = R.id.birth_date_btn;
                            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
                            if (titleView != null) {
                                id = R.id.birth_date_container;
                                FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
                                if (badgeFrame != null) {
                                    id = R.id.birth_date_tv;
                                    MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleView != null) {
                                        id = R.id.block_3_divider;
                                        // Divider lookups are typed View, so they fail only when
                                        // the id is absent, never because of the view's class.
                                        View separatorTop = ViewBindings.findChildViewById(rootView, id);
                                        if (separatorTop != null) {
                                            id = R.id.block_4_divider;
                                            View separatorBottom = ViewBindings.findChildViewById(rootView, id);
                                            if (separatorBottom != null) {
                                                id = R.id.clear_cache_label;
                                                MaterialTextView labelOne = ViewBindings.findChildViewById(rootView, id);
                                                if (labelOne != null) {
                                                    id = R.id.delete_account_tv;
                                                    MaterialTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
                                                    if (labelTwo != null) {
                                                        id = R.id.disable_order_confirmation_label;
                                                        MaterialTextView labelThree = ViewBindings.findChildViewById(rootView, id);
                                                        if (labelThree != null) {
                                                            id = R.id.disable_order_confirmation_switch;
                                                            // The view under this id must be a SwitchCompat or a
                                                            // subclass, or the assignment throws
                                                            // ClassCastException.
                                                            SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
                                                            if (toggleSwitch != null) {
                                                                // emailBarrier sorts before email_btn because
                                                                // uppercase B precedes the underscore, so the
                                                                // Barrier is checked first.
                                                                id = R.id.emailBarrier;
                                                                Barrier barrier = ViewBindings.findChildViewById(rootView, id);
                                                                if (barrier != null) {
                                                                    id = R.id.email_btn;
                                                                    MaterialTextView valueView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (valueView != null) {
                                                                        id = R.id.email_group;
                                                                        FrameLayout infoFrame = ViewBindings.findChildViewById(rootView, id);
                                                                        if (infoFrame != null) {
                                                                            id = R.id.email_tv;
                                                                            MaterialTextView infoTitle = ViewBindings.findChildViewById(rootView, id);
                                                                            if (infoTitle != null) {
                                                                                id = R.id.go_to_the_settings_btn;
                                                                                // The ButtonView found here becomes the
                                                                                // promocodeButton argument, 18th in the constructor
                                                                                // call.
                                                                                ButtonView promocodeButton = ViewBindings.findChildViewById(rootView, id);
                                                                                if (promocodeButton != null) {
                                                                                    id = R.id.name_edit_iv;
                                                                                    ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (iconImage != null) {
                                                                                        id = R.id.name_tv;
                                                                                        MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (footerText != null) {
                                                                                            id = R.id.no_info_fill_up_action;
                                                                                            FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (footerFrame != null) {
                                                                                                id = R.id.no_info_phone;
                                                                                                MaterialTextView detailOne = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (detailOne != null) {
                                                                                                    id = R.id.phone_tv;
                                                                                                    MaterialTextView detailTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (detailTwo != null) {
                                                                                                        id = R.id.profile_general_container;
                                                                                                        ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (container != null) {
                                                                                                            id = R.id.profile_promocode;
                                                                                                            // A different class under profile_promocode throws
                                                                                                            // ClassCastException here instead of reaching the
                                                                                                            // missing-id message.
                                                                                                            PromocodeView promocodeView = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (promocodeView != null) {
                                                                                                                id = R.id.promo_subscribe_email_label;
                                                                                                                MaterialTextView detailThree = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (detailThree != null) {
                                                                                                                    id = R.id.promo_subscribe_email_switch;
                                                                                                                    SwitchButton toggleButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (toggleButton != null) {
                                                                                                                        id = R.id.promo_subscribe_push_label;
                                                                                                                        MaterialTextView detailFour = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (detailFour != null) {
                                                                                                                            id = R.id.promo_subscribe_push_ll;
                                                                                                                            // promo_subscribe_push_ll is checked between the
                                                                                                                            // push label and the push switch only because of id
                                                                                                                            // order.
                                                                                                                            LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (optionsLayout != null) {
                                                                                                                                id = R.id.promo_subscribe_push_switch;
                                                                                                                                SwitchButton toggleButton2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (toggleButton2 != null) {
                                                                                                                                    id = R.id.promo_subscribe_sms_label;
                                                                                                                                    MaterialTextView detailFive = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (detailFive != null) {
                                                                                                                                        id = R.id.promo_subscribe_sms_switch;
                                                                                                                                        SwitchButton toggleButton3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (toggleButton3 != null) {
                                                                                                                                            id = R.id.turn_on_notifications_text;
                                                                                                                                            MaterialTextView detailSix = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (detailSix != null) {
                                                                                                                                                id = R.id.user_info_container;
                                                                                                                                                ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (layoutBottom != null) {
                                                                                                                                                    id = R.id.user_no_info_container;
                                                                                                                                                    // This is the final check; construction happens only
                                                                                                                                                    // when it passes.
                                                                                                                                                    ConstraintLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (layoutFooter != null) {
                                                                                                                                                        // The root is cast to ScrollView only here, after
                                                                                                                                                        // all 35 children were found, so a wrong root type
                                                                                                                                                        // surfaces last.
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
        // id holds the id of the failed lookup. For example, if every view through
        // profile_promocode exists but promo_subscribe_email_label does not, the message ends with
        // that resource's name and no later id is examined.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
