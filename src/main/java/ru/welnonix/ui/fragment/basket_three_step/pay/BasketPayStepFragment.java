/*
 * Runs the payment step of the three-step basket as a Moxy view. The presenter decides what to
 * show and calls the BasketPaymentView methods, and clicks on the pay, Google Pay, Samsung Pay,
 * deferred-time, cook-now and payment-type controls go back to the presenter. The host activity
 * must implement IBasketThreeStepFragmentListener, and it shows loaders, errors, dialogs and the
 * order-time picker. selectPaymentType swaps the child fragment in the paymentPlaceholder
 * container and picks which pay control is visible. setPayButtonEnabled then uses that visibility
 * to choose between showing a loader and changing the alpha. Views are bound in onCreateView,
 * listeners and the recycler are set up in onViewCreated, and activityListener is only assigned in
 * onActivityCreated.
 */
package ru.welnonix.ui.fragment.basket_three_step.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindFloat;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.presenter.InjectPresenter;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

import ru.welnonix.R;
import ru.welnonix.checkout.ui.custom_aux_view.CheckoutCardCarousel;
import ru.welnonix.checkout.ui.custom_aux_view.PaymentsUIWrapper;
import ru.welnonix.domain.model.payment.DeliveryCardPaymentMethod;
import ru.welnonix.domain.model.payment.DeliveryCashPaymentMethod;
import ru.welnonix.domain.model.payment.IPaymentMethod;
import ru.welnonix.domain.model.payment.googlepay.GooglePayPaymentMethod;
import ru.welnonix.domain.model.payment.googlepay.GooglePaymentUtils;
import ru.welnonix.domain.model.payment.samsungpay.SamsungPaymentUtils;
import ru.welnonix.domain.model.payment.samsungpay.SamsungPayPaymentMethod;
import ru.welnonix.domain.model.payment.vtb.VTBPaymentMethod;
import ru.welnonix.domain.model.payment.tinkoff.TinkoffBankCard;
import ru.welnonix.model.api.AdapterKingClubItem;
import ru.welnonix.model.api.api_interface.BonusType;
import ru.welnonix.mvp.presenter.basket_three_steps.BasketPayStepPresenter;
import ru.welnonix.mvp.view.basket_three_step.BasketPaymentView;
import ru.welnonix.ui.activity.CardSelectFragment;
import ru.welnonix.ui.activity.IBasketThreeStepFragmentListener;
import ru.welnonix.ui.adapter.basket_three_steps.BasketPaymentAdapter;
import ru.welnonix.ui.basket_screen.viewholder.SberbankBlockViewHolder;
import ru.welnonix.ui.fragment.base.BaseFragment2;
import ru.welnonix.ui.fragment.dialog.DialogFragmentBase;
import ru.welnonix.ui.fragment.popup.CookingDelayPickerFragment;
import ru.welnonix.ui.fragment.popup.MessageBoxFragment;
import ru.welnonix.util.DateUtil;
import ru.welnonix.util.ModelUtil;
import ru.welnonix.util.TextUtil;
import ru.welnonix.util.ToastUtils;
import ru.welnonix.util.ViewUtil;
import ru.welnonix.util.lifecycle_observers.InfoPopupQueueManager;
import app.decoration.GridSpacingItemDecoration;

/**
 * Also handles card carousel events and disclaimer clicks from the Sberbank block, and passes both
 * on to the presenter.
 */
public class BasketPayStepFragment extends BaseFragment2 implements BasketPaymentView, CheckoutCardCarousel.CardCarouselListener, SberbankBlockViewHolder.DisclaimerListener {

    /**
     * Used as the prefix of the popup queue key in showAddBankCardOrLaterPopup.
     */
    public static final String logTag = BasketPayStepFragment.class.getSimpleName();

    /**
     * onCreateView reads this field, so it must be filled before the view is created.
     */
    @InjectPresenter
    BasketPayStepPresenter presenter;

    @BindView(R.id.basketProcessOrderNow)
    View processOrderNowBtn;

    @BindView(R.id.basketDeferredOrderTime)
    TextView deferredOrderTime;

    @BindView(R.id.basketDeferredOrderTimeClock)
    ImageView deferredOrderTimeClockIcon;

    @BindView(R.id.basketDeferredOrderTimeContainer)
    View deferredOrderTimeContainer;

    @BindView(R.id.basketDeferredOrderError)
    View deferredOrderTimeError;

    @BindView(R.id.basketDeferredOrderContainer)
    View deferredOrderContainer;

    @BindView(R.id.doPayButtonID)
    View doPayBtn;

    @BindView(R.id.googlePayButton)
    View googlePayBtn;

    @BindView(R.id.paymentTypeCardNest)
    View googlePayBtnContainer;

    /**
     * setPayButtonEnabled checks whether this button is visible to tell the Samsung Pay layout
     * apart from the other layouts.
     */
    @BindView(R.id.samsungPayButton)
    View samsungPayBtn;

    /**
     * This button's enabled flag is separate from doPayBtn's. Only selectPaymentType and
     * showSyrovelPaymentAllowed change it.
     */
    @BindView(R.id.payProcessBtn)
    View ordinaryPayBtn;

    @BindView(R.id.totalOrderSummaValue)
    TextView totalSummValue;

    /**
     * This view is visible only when showVtbState gets mixed pay available and VTB unavailable.
     */
    @BindView(R.id.sberUnavailable)
    LinearLayout vtbUnavailableState;

    @BindView(R.id.basketPaymentRecycler)
    RecyclerView paymentRecycler;

    @BindView(R.id.fragmentBasketPayScroll)
    ScrollView scroll;

    /**
     * Also serves as the busy sign in the Samsung Pay layout, where setPayButtonEnabled shows it
     * instead of dimming doPayBtn.
     */
    @BindView(R.id.basketProgressBarInSiding)
    View loaderIndicator;

    @BindView(R.id.detailsPayDelivery)
    View detailsPayDelivery;

    @BindView(R.id.detailsPayDeliveryCost)
    TextView detailsPayDeliveryCost;

    @BindView(R.id.totalSummContainer)
    View totalSummContainer;

    @BindView(R.id.basketTotalBonus)
    View totalBonusContainerKingClub;

    @BindView(R.id.basketCoronaBonus)
    TextView coronaBonusValueTv;

    /**
     * This value and enabledAlpha come from dimension resources and set doPayBtn's alpha in
     * setPayButtonEnabled and showSamsungPayLayout.
     */
    @BindFloat(R.dimen.disableItemAlphaValue)
    float disabledAlpha;

    @BindFloat(R.dimen.enableItemAlphaValue)
    float enabledAlpha;

    @BindView(R.id.basketVTBInfo)
    ImageView vtbInfo;

    /**
     * showDefaultChildFragment reuses this single instance on every switch instead of creating a
     * new one.
     */
    private Fragment placeholderFragment = new PaymentPlaceholderFragment();
    private IBasketThreeStepFragmentListener activityListener;
    private BasketPaymentAdapter paymentAdapter;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * A new picker is built in every onCreateView, so showCookingDelaySelector can only hand it to
     * the activity after a view has been created.
     */
    private CookingDelayPickerFragment cookingDelayPicker;

    /**
     * Passed to the submit dialogs: onConfirm goes on with payment through the presenter, and
     * onCancel only logs.
     */
    public interface PopupCallback {
        void onConfirm();
        void onCancel();
    }

    /**
     * Always attaches the debounced pay handler. The payment-type handler is attached only once
     * initRecycler has created the adapter. closeDeferredOrderTimeError calls this again after it
     * clears an error.
     */
    @Override
    public void activateSelector() {
        ViewUtil.setDebouncedClickListener(this::onPayButtonClick, doPayBtn);

        if (paymentAdapter == null) {
            return;
        }
        paymentAdapter.setOnClickListener(this::onPaymentSectionSelected);
    }

    /**
     * initRecycler must have run before this, because paymentAdapter is used here without a null
     * check.
     */
    @Override
    public void changePaymentTypeSelection(int typeIndex) {
        paymentAdapter.selectItem(typeIndex);
    }

    /**
     * Shows the success toast first, with the bonus count taken from AdapterKingClubItem, and then
     * asks the activity to close the basket if the activity is attached.
     */
    @Override
    public void closeBasketWithSuccessResult() {
        ToastUtils.INSTANCE.showSuccessToast(
                requireContext(),
                getString(R.string.coronaShopPointsSpent, AdapterKingClubItem.Companion.getBonusesAdded()),
                2131558860,
                true
        );

        if (activityListener != null) {
            activityListener.closeBasketWithSuccessResult();
        }
    }

    /**
     * Acts only while the error view is on screen, so a second call does nothing. It undoes the
     * colour, icon and disabled pay button set by showDeferredOrderTimeError and reattaches the
     * click handlers.
     */
    @Override
    public void closeDeferredOrderTimeError() {
        if (deferredOrderTimeError.isShown()) {
            deferredOrderTimeError.setVisibility(View.GONE);
            deferredOrderTime.setTextColor(getResources().getColor(R.color.BK_TXT_50));
            deferredOrderTimeClockIcon.setImageResource(R.drawable.deferred_order_clock);

            setPayButtonEnabled(true);
            activateSelector();
        }
    }

    /**
     * Controls the activity-wide loader. hideLocalLoader and showLocalLoader only toggle this
     * screen's indicator.
     */
    @Override
    public void hideLoader() {
        if (activityListener != null) {
            activityListener.hideLoading();
        }
    }

    @Override
    public void hideLocalLoader() {
        loaderIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onDisclaimerClick() {
        presenter.onButtonClickedLog("bonus_disclaimer");
    }

    /**
     * Throws a RuntimeException if the host does not implement the listener. Several methods below
     * call activityListener without a null check and rely on this.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() instanceof IBasketThreeStepFragmentListener) {
            activityListener = (IBasketThreeStepFragmentListener) getActivity();
        } else {
            throw new RuntimeException(getActivity().toString() +
                    " must implement BasketThreeStepFragmentListener");
        }
    }

    /**
     * Called both by the card carousel and by the card-select dialog opened in
     * showMixedPayCardSelection.
     */
    @Override
    public void onAuxItemClick(final PaymentsUIWrapper addNewCardItem) {
        presenter.onPaymentItemClick(addNewCardItem);
    }

    /**
     * The picker is built before the layout is inflated. When a time is picked, the listener gives
     * it to the presenter, starts the order check again, and only then shows the formatted time.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("key_basket", true);

        cookingDelayPicker = CookingDelayPickerFragment.newInstance(new CookingDelayPickerFragment.EventListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(@NotNull final CookingDelayPickerFragment.ErrorType error) {
                activityListener.showError(getResources().getString(R.string.order_time_unknown_error_text), null);
            }

            @Override
            public void onTimeSelected(@Nullable DateTime date) {
                presenter.onDeferredOrderTimePicked(date);
                presenter.startCheckingOrder();
                deferredOrderTime.setText(DateUtil.formatTime(date));
            }
        }, arguments);

        // ButterKnife.bind must run before any bound view is used, and the deferred-state branch
        // below uses them.
        View result = inflater.inflate(R.layout.fragment_basket_pay_step, container, false);
        ButterKnife.bind(this, result);

        // Only in the deferred state is the container shown and the cook-now button wired.
        // Otherwise both keep the state set by the layout.
        if (presenter.isDeferredOrderState()) {
            deferredOrderContainer.setVisibility(View.VISIBLE);
            deferredOrderTime.setText(DateUtil.formatTime(presenter.getDeferredOrderTime()));
            processOrderNowBtn.setOnClickListener(this::onCookNowClick);
        }

        return result;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onPaymentSelect(PaymentsUIWrapper paymentsUIWrapper) {
        presenter.onPaymentSelect(paymentsUIWrapper);
    }

    /**
     * Each time the screen resumes, it reports step 2 to the activity's progress bar and to its
     * completed-step count.
     */
    @Override
    public void onResume() {
        super.onResume();

        activityListener.updateBasketProgressBarOnPositionChanged(2);
        activityListener.updateCompletedStepsCount(2, false);
    }

    /**
     * Runs after onCreateView has bound the views. The Google Pay button gets the debounced
     * helper, while the Samsung Pay button gets a plain listener. initRecycler creates the adapter
     * here, so calls that need the adapter must come after this.
     */
    @Override
    public void onViewCreated(@NonNull View version, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(version, savedInstanceState);
        vtbInfo.setOnClickListener(this::onVtbInfoClick);
        deferredOrderTimeContainer.setOnClickListener(this::onDeferredTimeClick);
        samsungPayBtn.setOnClickListener(this::onSamsungPayClick);
        ViewUtil.setDebouncedClickListener(this::onGooglePayClick, googlePayBtn);

        initRecycler();
    }

    /**
     * Only a TinkoffBankCard moves the selection to BANK_CARD. Any other payment method is
     * ignored.
     */
    public void onTinkoffCardSelected(@NotNull IPaymentMethod paymentMethod) {
        if (paymentMethod instanceof TinkoffBankCard) {
            presenter.preparePaymentSelection(BasketPayStepPresenter.PaymentSelector.BANK_CARD,
                                              BasketPayStepPresenter.PaymentSelector.BANK_CARD.index());
        }
    }

    /**
     * The token must be stored on the presenter before doCheckout runs.
     */
    public void onGoogleTokenReceived(String token) {
        presenter.setGoogleToken(token);
        presenter.doCheckout(null);
    }

    /**
     * If getActivity() returns null, the NullPointerException is caught here like any other
     * failure and reported through presenter.onPaymentError instead of crashing.
     */
    @Override
    public void runGooglePayRequest(@NotNull String paymentToken, long orderSumInTiyn) {
        try {
            GooglePaymentUtils.runGooglePayRequest(GooglePaymentUtils.getPaymentsClient(getActivity().getApplicationContext()),
                    paymentToken, orderSumInTiyn, getActivity(), 42);
        } catch (Exception e) {
            presenter.onPaymentError(e);
        }
    }

    /**
     * Each case chooses a button layout, then either its own child fragment or the shared
     * placeholder. The fixed methods also report a PaymentsUIWrapper they build to the presenter.
     * paymentMethods, bonusBalance, newUserCashBackTotalSumm and paymentForUseByDefault are used
     * only by BANK_CARD and SYROVEL, and shouldSpisatBallyFlag only by BANK_CARD.
     */
    @Override
    public void selectPaymentType(BasketPayStepPresenter.PaymentSelector paymentSelector,
                                  List<PaymentsUIWrapper> paymentMethods,
                                  long bonusBalance, long newUserCashBackTotalSumm,
                                  boolean shouldSpisatBallyFlag, PaymentsUIWrapper paymentForUseByDefault) {
        // The pay button is re-enabled on every switch. Only SYROVEL turns it off again below.
        ordinaryPayBtn.setEnabled(true);

        switch (paymentSelector) {
            case BANK_CARD:
                showOrdinaryPayLayout();
                BasketBankCardFragment bankCardFragment = new BasketBankCardFragment();
                // Data goes to the new child through fillPaymentMethods right after the replace
                // call, not through fragment arguments.
                replaceChildFragmentAllowingStateLoss(bankCardFragment, R.id.paymentPlaceholder, BasketBankCardFragment.TAG);
                bankCardFragment.fillPaymentMethods(paymentMethods, this, bonusBalance, newUserCashBackTotalSumm,
                        shouldSpisatBallyFlag, paymentForUseByDefault);
                break;

            case GOOGLE:
                showGooglePayLayout();
                showDefaultChildFragment();
                // The Google Pay token reaches the presenter separately, through
                // onGoogleTokenReceived.
                onPaymentSelect(new PaymentsUIWrapper(new GooglePayPaymentMethod(""), 8, false, "", ""));
                break;

            case SAMSUNG:
                showSamsungPayLayout();
                showDefaultChildFragment();
                onPaymentSelect(new PaymentsUIWrapper(new SamsungPayPaymentMethod(), 7, false, "", ""));
                break;

            case SYROVEL:
                showOrdinaryPayLayout();
                // The button stays disabled until showSyrovelPaymentAllowed enables it according
                // to authorization.
                ordinaryPayBtn.setEnabled(false);
                // No child fragment is placed here. The presenter answers through
                // showSyrovelPaymentAllowed, and that method performs the replace.
                presenter.checkIsRestaurantAllowsSyrovelPayments(paymentMethods, bonusBalance,
                                                                 paymentForUseByDefault,
                                                                 newUserCashBackTotalSumm);
                break;

            case VTB_BONUS:
                showOrdinaryPayLayout();
                showDefaultChildFragment();
                onPaymentSelect(new PaymentsUIWrapper(new VTBPaymentMethod(null), 11, false, "", ""));
                break;

            case COURIER_CARD:
                showOrdinaryPayLayout();
                showDefaultChildFragment();
                onPaymentSelect(new PaymentsUIWrapper(new DeliveryCardPaymentMethod(), 9, false, "", ""));
                break;

            case COURIER_CASH:
                showOrdinaryPayLayout();
                // Cash on delivery gets its own child fragment, while COURIER_CARD shows the
                // shared placeholder.
                BasketCourierFragment courierFragment = new BasketCourierFragment();
                replaceChildFragmentAllowingStateLoss(courierFragment, R.id.paymentPlaceholder, BasketCourierFragment.TAG);
                onPaymentSelect(new PaymentsUIWrapper(new DeliveryCashPaymentMethod(), 10, false, "", ""));
                break;
        }
    }

    /**
     * The total and the bonus are both optional, and each container is hidden when its value is
     * absent. The total text is set through post, so it runs later from the UI message queue. The
     * bonus text is set at once: for example, a bonus of 150 is shown as "+150".
     */
    @Override
    public void setBasketPrice(BasketPriceModel basketPrice) {
        if (basketPrice.getTotalSumm().isPresent()) {
            totalSummContainer.setVisibility(View.VISIBLE);
            totalSummValue.post(() -> showTotalSumm(basketPrice));
        } else {
            totalSummContainer.setVisibility(View.GONE);
        }

        if (basketPrice.getBonus().isPresent()) {
            totalBonusContainerKingClub.setVisibility(View.VISIBLE);
            coronaBonusValueTv.setText(String.format(Locale.getDefault(), "+%s",
                    basketPrice.getBonus().get()));
        } else {
            totalBonusContainerKingClub.setVisibility(View.GONE);
        }
    }

    /**
     * Like changePaymentTypeSelection, this needs the adapter from initRecycler.
     */
    @Override
    public void setDefaultItem(int index) {
        paymentAdapter.selectItem(index);
    }

    /**
     * Data that arrives before initRecycler has created the adapter is dropped without error.
     */
    @Override
    public void setItems(List<BasketPaymentAdapter.PaymentOption> data) {
        if (paymentAdapter == null) {
            return;
        }
        paymentAdapter.setData(data);
    }

    /**
     * Example: false while Samsung Pay is visible shows the loader and disables doPayBtn but
     * leaves its alpha unchanged. False in the other layouts sets disabledAlpha and makes Google
     * Pay unclickable. doPayBtn's enabled flag follows isEnabled in both cases.
     */
    @Override
    public void setPayButtonEnabled(boolean isEnabled) {
        if (samsungPayBtn.getVisibility() == View.VISIBLE) {
            loaderIndicator.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
        } else {
            doPayBtn.setAlpha(isEnabled ? enabledAlpha : disabledAlpha);
            googlePayBtn.setClickable(isEnabled);
        }

        doPayBtn.setEnabled(isEnabled);
    }

    /**
     * The popup is queued under logTag plus " add new card". A YES result asks the presenter to
     * add a card, and every other result counts as later.
     */
    @Override
    public void showAddBankCardOrLaterPopup() {
        Bundle bundle = new Bundle();
        bundle.putString("msg.text", getString(R.string.add_bank_card_or_later_msg));
        bundle.putString("msg.btn.positive", getString(R.string.add_bank_card_add_card_btn));
        bundle.putString("msg.btn.negative", getString(R.string.add_bank_card_later_btn));

        InfoPopupQueueManager.showPopup(MessageBoxFragment.newInstance(bundle, new MessageBoxFragment.MessageBoxListener() {
            @Override
            public void onResult(@NotNull MessageBoxFragment.DialogResult result) {
                if (result == MessageBoxFragment.DialogResult.YES) {
                    presenter.onAddNewCardFromYandexPopupClick();
                } else {
                    presenter.onLaterAddCardClick();
                }
            }
        }, getChildFragmentManager()), logTag + " add new card");
    }

    /**
     * Only request code 5 sets the dialog's flag to true. The user's choice is then turned back
     * into screen code 5 or 1 in onAddBankCardResult.
     */
    @Override
    public void showAddBankCardScreen(int requestCode) {
        if (activityListener != null) {
            activityListener.showSyrovelConfirmationDialog(
                    DialogFragmentBase.ConfirmationDialogFactory.create(
                            requestCode == 5,
                            result -> onAddBankCardResult(result)
                    )
            );
        }
    }

    /**
     * Goes straight to the activity with code 5, with no confirmation dialog. activityListener
     * must already be set.
     */
    @Override
    public void showAddSberBankCardScreen() {
        activityListener.showAddBankCardScreen(5);
    }

    /**
     * Uses the picker built in the latest onCreateView, so its listener writes into the current
     * view's deferredOrderTime.
     */
    @Override
    public void showCookingDelaySelector() {
        presenter.logShowCookingDelayPickerFragment();
        activityListener.showOrderTimePicker(cookingDelayPicker, CookingDelayPickerFragment.Companion.getTAG());
    }

    /**
     * Turns the time text to the error colour and swaps in the error icon. It also disables pay,
     * and closeDeferredOrderTimeError reverses all of these.
     */
    @Override
    public void showDeferredOrderTimeError() {
        deferredOrderTimeError.setVisibility(View.VISIBLE);
        deferredOrderTime.setTextColor(getResources().getColor(R.color.RS_TXT_50));
        deferredOrderTimeClockIcon.setImageResource(R.drawable.deferred_order_clock_error);

        setPayButtonEnabled(false);
    }

    @Override
    public void showError(@NotNull String message, @Nullable final Function0<Unit> onCompleteAction) {
        activityListener.showError(message, onCompleteAction);
    }

    @Override
    public void showLoader() {
        if (activityListener != null) {
            activityListener.showLoading();
        }
    }

    @Override
    public void showLocalLoader() {
        loaderIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * When the dialog closes, the chosen card is tagged with the bonus type and balance captured
     * here, selected, and payment starts at once without pressing pay. Clicks on auxiliary items
     * reuse this fragment's onAuxItemClick.
     */
    @Override
    public void showMixedPayCardSelection(long bonusBalance, @NotNull final BonusType bonusType) {
        if (activityListener != null) {
            CardSelectFragment cardSelectFragment = CardSelectFragment.newInstance(new CardSelectFragment.CardSelectListener() {
                @Override
                public void onPaymentClosed(@NotNull PaymentsUIWrapper uiWrapper) {
                    uiWrapper.setBonusType(bonusType);
                    uiWrapper.setBonusValue(bonusBalance);
                    presenter.onPaymentSelect(uiWrapper);
                    presenter.startPaymentProcess();
                }

                @Override
                public void onAuxItemClick(PaymentsUIWrapper addNewCardItem) {
                    BasketPayStepFragment.this.onAuxItemClick(addNewCardItem);
                }
            });
            activityListener.showDialog(cardSelectFragment, CardSelectFragment.getTAG());
        }
    }

    /**
     * Completes the SYROVEL case of selectPaymentType. It replaces whatever child is shown and
     * passes this fragment as the listener both when creating the child and when filling it.
     */
    @Override
    public void showSyrovelPaymentAllowed(boolean isAuthorized,
                                          List<PaymentsUIWrapper> paymentMethods,
                                          long newUserCashBackTotalSumm,
                                          PaymentsUIWrapper finalPrimaryPaymentCard,
                                          long checkoutSum,
                                          boolean shouldSpisatBallyFlag) {

        final BasketSyrovelCardFragment cardFragment = BasketSyrovelCardFragment.Companion.newInstance(
                isAuthorized, this);
        replaceChildFragmentAllowingStateLoss(cardFragment, R.id.paymentPlaceholder, BasketSyrovelCardFragment.TAG);
        cardFragment.fillPaymentMethods(paymentMethods, this, newUserCashBackTotalSumm, checkoutSum,
                shouldSpisatBallyFlag, finalPrimaryPaymentCard);
        // A user who is not authorized gets the Syrovel child but cannot press pay.
        ordinaryPayBtn.setEnabled(isAuthorized);
    }

    /**
     * Reuses showAddBankCardScreen with code 5, so the confirmation dialog opens with its flag set
     * to true.
     */
    @Override
    public void showSyrovelPaymentSelection() {
        showAddBankCardScreen(5);
    }

    /**
     * Registered under SubmitPayDialog.TAG, the same tag that showSubmitPay uses. Confirm goes on
     * with payment, and cancel only logs.
     */
    @Override
    public void showSubmitDeliveryPay(String title, String desc, boolean buttonsVisibility) {
        if (activityListener != null) {
            activityListener.showModalFragment(SubmitDeliveryPayDialog.Companion.newInstance(title, desc, new PopupCallback() {
                @Override
                public void onConfirm() {
                    presenter.checkCrownsAndProceedPayment();
                }

                @Override
                public void onCancel() {
                    presenter.onPopupButtonClickLog("ОТМЕНА");
                }
            }, buttonsVisibility), SubmitPayDialog.TAG);
        }
    }

    /**
     * Deferred orders get a dialog variant that also carries the deferred time, with the same
     * callbacks. onSubmitPaymentPopupShown is called even when activityListener is null and no
     * dialog was shown.
     */
    @Override
    public void showSubmitPay(String title, String desc) {
        if (activityListener != null) {
            if (presenter.isDeferredOrderState()) {
                activityListener.showModalFragment(SubmitPayDialog.Companion.newDeferredInstance(title, desc, presenter.getDeferredOrderTime(),
                        new PopupCallback() {
                            @Override
                            public void onConfirm() {
                                presenter.checkCrownsAndProceedPayment();
                            }

                            @Override
                            public void onCancel() {
                                presenter.onPopupButtonClickLog("ОТМЕНА");
                            }
                }), SubmitPayDialog.TAG);
            } else {
                activityListener.showModalFragment(SubmitPayDialog.Companion.newInstance(title, desc, new PopupCallback() {
                    @Override
                    public void onConfirm() {
                        presenter.checkCrownsAndProceedPayment();
                    }

                    @Override
                    public void onCancel() {
                        presenter.onPopupButtonClickLog("ОТМЕНА");
                    }
                }), SubmitPayDialog.TAG);
            }
        }
        presenter.onSubmitPaymentPopupShown();
    }

    /**
     * Of the four flag combinations, only (false, true) shows the banner. The other three hide it.
     */
    @Override
    public void showVtbState(boolean isVtbAvailable, boolean isMixedPayAvailable) {
        if (isMixedPayAvailable) {
            if (!isVtbAvailable) {
                vtbUnavailableState.setVisibility(View.VISIBLE);
            } else {
                // isAvailable = true
                vtbUnavailableState.setVisibility(View.GONE);
            }
        } else {
            // Mixed pay switched off
            vtbUnavailableState.setVisibility(View.GONE);
        }
    }

    /**
     * Whether the section is shown follows presenter.isDelivery, not the cost. For example, a cost
     * of 250 shows as the formatted price at 20sp. A cost of 0 or less shows the generic
     * delivery_cost text at 14sp.
     */
    @Override
    public void updateDeliveryInfo(long deliveryCost) {
        detailsPayDelivery.setVisibility(presenter.isDelivery() ? View.VISIBLE : View.GONE);

        if (deliveryCost > 0) {
            detailsPayDeliveryCost.setTextSize(20f);
            detailsPayDeliveryCost.setText(ModelUtil.formatPriceText(getString(R.string.cost_placeholder, ModelUtil.formatPrice(deliveryCost))));
        } else {
            detailsPayDeliveryCost.setTextSize(14f);
            detailsPayDeliveryCost.setText(getString(R.string.delivery_cost));
        }
    }

    /**
     * Only a Syrovel child receives updated wallet methods. Any other child, or none, ignores
     * them.
     */
    @Override
    public void updatePaymentMethods(@NotNull List<? extends IPaymentMethod> newWalletPaymentMethods) {
        // Finds the child fragment currently in the payment container, if there is one.
        Fragment fragment =  getChildFragmentManager().findFragmentById(R.id.paymentPlaceholder);
        if (fragment instanceof BasketSyrovelCardFragment) {
            ((BasketSyrovelCardFragment) fragment).updatePaymentMethods(newWalletPaymentMethods);
        }
    }

    public static BasketPayStepFragment newInstance() {
        return new BasketPayStepFragment();
    }

    /**
     * Starts payment first, then logs the press with the deferred-time context.
     */
    private void onPayButtonClick() {
        presenter.startPaymentProcess();
        presenter.onButtonClickedWithDeferTimeLog("ОПЛАТИТЬ");
    }

    /**
     * Returns Unit.INSTANCE so the method fits the Kotlin function type that the adapter's click
     * listener expects.
     */
    private Unit onPaymentSectionSelected(final Integer sectionId) {
        presenter.onPaymentSectionSelect(sectionId);
        return Unit.INSTANCE;
    }

    /**
     * Hides the deferred container and its error, then puts the presenter into cook-now state.
     */
    private void onCookNowClick(final View v) {
        deferredOrderContainer.setVisibility(View.GONE);
        deferredOrderTimeError.setVisibility(View.GONE);
        presenter.setCookNowState();
    }

    private void onVtbInfoClick(final View v) {
        Context context = getContext();
        // Throws if the fragment is no longer attached to a context.
        Objects.requireNonNull(context);
        TextUtil.showMessage(context, getString(ru.welnonix.R.string.sber_puk18));
    }

    private void onDeferredTimeClick(final View v) {
        presenter.onDelayCookingClick();
    }

    private Unit onSamsungPayConfirmed(Boolean confirmed)
    {
        // Payment starts only when the Samsung Pay status check reports true.
        if(confirmed)
        {
            presenter.startPaymentProcess();
        }
        return null;
    }

    /**
     * The press is logged whether or not the status check later confirms it.
     */
    private void onSamsungPayClick(final View v) {
        SamsungPaymentUtils.checkSamsungPayStatus(requireContext(), true, this::onSamsungPayConfirmed);

        presenter.onButtonClickedWithDeferTimeLog("Samsung Pay");
    }
    
    /**
     * Reached only through the debounced listener set in onViewCreated, and follows the same
     * start-then-log order as onPayButtonClick.
     */
    private void onGooglePayClick() {
        presenter.startPaymentProcess();
        presenter.onButtonClickedWithDeferTimeLog("Google Pay");
    }

    /**
     * Uses three columns with 8dp spacing converted to pixels. For example, at density 2.0 this
     * gives round(16.0) = 16 px. The adapter survives when the view is recreated, and each new
     * RecyclerView gets a single decoration.
     */
    private void initRecycler() {
        GridSpacingItemDecoration do24ItemDecorator = new GridSpacingItemDecoration(
                3,
                Math.round(8 * getResources().getDisplayMetrics().density),
                false
        );

        if(paymentAdapter == null) {
            paymentAdapter = new BasketPaymentAdapter();
        }

        paymentRecycler.setAdapter(paymentAdapter);
        paymentRecycler.addItemDecoration(do24ItemDecorator);
        paymentRecycler.setHasFixedSize(true);
    }

    private void showTotalSumm(BasketPriceModel basketPrice) {
        // Called only from setBasketPrice's branch that has already checked that the total is
        // present.
        totalSummValue.setText(basketPrice.getTotalSumm().get());
    }

    /**
     * A true result maps to screen code 5 and a false one to 1.
     */
    private Unit onAddBankCardResult(Boolean result) {
        activityListener.showAddBankCardScreen(result ? 5 : 1);
        return Unit.INSTANCE;
    }

    private void showDefaultChildFragment() {
        replaceChildFragmentAllowingStateLoss(placeholderFragment, R.id.paymentPlaceholder, PaymentPlaceholderFragment.TAG);
    }

    /**
     * Each of the three layout methods makes one of ordinaryPayBtn, googlePayBtnContainer and
     * samsungPayBtn visible and hides the other two.
     */
    private void showGooglePayLayout() {
        ordinaryPayBtn.setVisibility(View.GONE);
        googlePayBtnContainer.setVisibility(View.VISIBLE);
        samsungPayBtn.setVisibility(View.GONE);
    }

    private void showOrdinaryPayLayout() {
        ordinaryPayBtn.setVisibility(View.VISIBLE);
        googlePayBtnContainer.setVisibility(View.GONE);
        samsungPayBtn.setVisibility(View.GONE);
    }

    private void showSamsungPayLayout() {
        ordinaryPayBtn.setVisibility(View.GONE);
        googlePayBtnContainer.setVisibility(View.GONE);

        // Converts an earlier dimmed, disabled state into the Samsung Pay form, with full alpha
        // and the loader shown. This matches what setPayButtonEnabled(false) shows once
        // samsungPayBtn is visible.
        if (!doPayBtn.isEnabled()) {
            doPayBtn.setAlpha(enabledAlpha);
            loaderIndicator.setVisibility(View.VISIBLE);
        }

        samsungPayBtn.setVisibility(View.VISIBLE);
    }
}
