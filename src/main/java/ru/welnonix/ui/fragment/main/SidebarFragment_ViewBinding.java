/*
 * Wires each sidebar menu view to a no-argument method of the sidebar fragment and fills the
 * fragment's URL string fields from resources. The constructor finds nineteen views by id and
 * keeps each in its own private field. It installs a debouncing click listener on each one that
 * calls the matching method on the fragment, then copies ten string resources into it. unbind
 * detaches every listener through those saved fields, which is why the views are held here rather
 * than on the fragment. The URL strings stay set after unbind.
 */
package ru.welnonix.ui.fragment.main;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.welnonix.R;

/**
 * Final, so no subclass adds bindings; unbind therefore needs no CallSuper contract.
 */
public final class SidebarFragment_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind to mark the binding cleared. The click listeners capture the constructor
     * parameter, not this field, so nulling it alone would not stop clicks; removing the listeners
     * does.
     */
    private SidebarFragment target;

    /**
     * The nineteen view fields exist only so unbind can remove each listener. Each is nulled right
     * after its listener is removed.
     */
    private View myOrdersButton;
    private View promotionsButton;
    private View exitButton;
    private View loginButton;
    private View supportButton;
    private View rateButton;
    private View dishPropertiesButton;
    private View aboutButton;
    private View careerButton;
    private View termsOfUseButton;
    private View personalInfoRulesButton;
    private View tourButton;
    private View vkButton;
    private View instagramButton;
    private View facebookButton;
    private View bkButton;
    private View promoShareButton;
    private View moreInfoButton;
    private View kingClubCardButton;

    @UiThread
    public SidebarFragment_ViewBinding(SidebarFragment target, View source) {
        this.target = target;

        // A single scratch variable is reused for every lookup. Each block copies it into a
        // dedicated field before it is reassigned.
        View view;
        // The quoted method description appears in the IllegalStateException thrown when the id is
        // absent. If any lookup throws, the constructor stops there, and listeners already
        // installed stay on their views.
        view = Utils.findRequiredView(source, R.id.sidebarMyOrders, "method 'onOpenMyOrders'");
        myOrdersButton = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag among all its instances.
        // The flag is re-enabled by a runnable posted to the main thread. A fast double tap, or
        // taps on two sidebar items in the same main-loop pass, therefore run only the first
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenMyOrders();
            }
        });
        view = Utils.findRequiredView(source, R.id.sidebarPromotions, "method 'onOpenPromotions'");
        promotionsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenPromotions();
            }
        });
        // This id follows a different naming scheme from its neighbours, so a layout rename must
        // update this line separately.
        view = Utils.findRequiredView(source, R.id.main_menu_exit, "method 'onMenuExitClick'");
        exitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuExitClick();
            }
        });
        // The button kept as loginButton calls startLoginScreen, not an on-prefixed handler.
        // Renaming that fragment method requires changing this line.
        view = Utils.findRequiredView(source, R.id.sidebarLogin, "method 'startLoginScreen'");
        loginButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startLoginScreen();
            }
        });
        // Like the exit entry, this id uses the main_menu prefix rather than the sidebar prefix.
        view = Utils.findRequiredView(source, R.id.main_menu_support_btn, "method 'onMenuSupportClick'");
        supportButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuSupportClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sidebarRate, "method 'onMenuRateClick'");
        rateButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuRateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sidebarDishProperties, "method 'onMenuDishPropertiesClick'");
        dishPropertiesButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuDishPropertiesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sidebarAbout, "method 'onMenuAboutClick'");
        aboutButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuAboutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sidebarCareer, "method 'onCareerClick'");
        careerButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCareerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sidebarTermsOfUse, "method 'onMenuTermsOfUseClick'");
        termsOfUseButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuTermsOfUseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sidebarPersonalInfoRules, "method 'onMenuPersonalInfoRulesClick'");
        personalInfoRulesButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuPersonalInfoRulesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sidebarTour, "method 'onMenuTourClick'");
        tourButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuTourClick();
            }
        });
        // The four blocks from here bind the social and brand links. Their handlers are separate
        // from the URL fields filled below, which the fragment reads on its own.
        view = Utils.findRequiredView(source, R.id.sidebarVk, "method 'onMenuVkClick'");
        vkButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuVkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sidebarInstagram, "method 'onMenuInstagramClick'");
        instagramButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuInstagramClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sidebarFacebook, "method 'onMenuFbClick'");
        facebookButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuFbClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sidebarBk, "method 'onMenuBkClick'");
        bkButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuBkClick();
            }
        });
        // The only lookup whose id lacks a menu prefix. It is still required, so the layout must
        // contain it or binding fails.
        view = Utils.findRequiredView(source, R.id.promoShareButton, "method 'onPromoShareClick'");
        promoShareButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPromoShareClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sidebarMoreInfo, "method 'onMoreInfoClick'");
        moreInfoButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreInfoClick();
            }
        });
        // The last lookup. If it throws, all eighteen earlier listeners are already installed.
        view = Utils.findRequiredView(source, R.id.sidebarClubCard, "method 'startKingClubCardActivity'");
        kingClubCardButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startKingClubCardActivity();
            }
        });

        // The strings are resolved once, at bind time, from the source view's context resources.
        // They reflect the configuration in effect then and are not refreshed without a new
        // binding.
        Resources res = source.getContext().getResources();
        target.urlTermsOfUse = res.getString(R.string.url_terms_of_use);
        target.urlPersonalInfoRules = res.getString(R.string.url_personal_info_rules);
        target.urlAboutBk = res.getString(R.string.url_about_bk);
        target.urlVk = res.getString(R.string.url_vk);
        // urlFb and urlFbUser read two different resources. Swapping them would change which
        // address each handler receives.
        target.urlFb = res.getString(R.string.url_bk_fb);
        target.urlBk = res.getString(R.string.url_bk);
        target.urlCareer = res.getString(R.string.url_career);
        target.urlFbUser = res.getString(R.string.url_fb_user);
        target.urlInsta = res.getString(R.string.url_insta);
        // The resource name ends in html while the field name does not; the field simply holds
        // whatever that string resource contains.
        target.urlDishProperties = res.getString(R.string.url_dish_properties_html);
    }

    @Override
    public void unbind() {
        // Checked directly on the field. A second unbind throws before any listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the anonymous object that captured the fragment, so the
        // view no longer keeps the fragment reachable through it. Nulling the field then releases
        // this binder's own hold on the view.
        myOrdersButton.setOnClickListener(null);
        myOrdersButton = null;
        promotionsButton.setOnClickListener(null);
        promotionsButton = null;
        exitButton.setOnClickListener(null);
        exitButton = null;
        loginButton.setOnClickListener(null);
        loginButton = null;
        supportButton.setOnClickListener(null);
        supportButton = null;
        rateButton.setOnClickListener(null);
        rateButton = null;
        dishPropertiesButton.setOnClickListener(null);
        dishPropertiesButton = null;
        aboutButton.setOnClickListener(null);
        aboutButton = null;
        careerButton.setOnClickListener(null);
        careerButton = null;
        termsOfUseButton.setOnClickListener(null);
        termsOfUseButton = null;
        personalInfoRulesButton.setOnClickListener(null);
        personalInfoRulesButton = null;
        tourButton.setOnClickListener(null);
        tourButton = null;
        vkButton.setOnClickListener(null);
        vkButton = null;
        instagramButton.setOnClickListener(null);
        instagramButton = null;
        facebookButton.setOnClickListener(null);
        facebookButton = null;
        bkButton.setOnClickListener(null);
        bkButton = null;
        promoShareButton.setOnClickListener(null);
        promoShareButton = null;
        moreInfoButton.setOnClickListener(null);
        moreInfoButton = null;
        // The last pair mirrors the last lookup. Every view bound in the constructor is released
        // here in the same order.
        kingClubCardButton.setOnClickListener(null);
        kingClubCardButton = null;
    }
}
