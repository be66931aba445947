/*
 * Drives the payment step of the three-step basket. It shows the payment method list, the price
 * summary, the cooking time block and a set of slide-down dialogs, and it forwards user actions to
 * BasketPayStepPresenter, which answers through the BasketPayStepView methods. The host activity,
 * cast to BasketThreeStepFragmentListener, decides where popups, loaders and add-card screens
 * appear, so the dialogs built in initDialogs are created once and handed to it each time. Pay
 * buttons share one 3-second click gate in lastClickTime. The adapter's wasPreselect flag lets the
 * first automatic selection set up state without starting Google Pay, Samsung Pay, the TaldaVel
 * pay step or card pickers.
 */
package ru.welnonix.feature.basket.pay;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import dagger.hilt.android.AndroidEntryPoint;

import binding.BasketPayStepBinding;

import decoration.SpacingItemDecoration2;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

import kotlin.Unit;

import moxy.presenter.InjectPresenter;

import org.joda.time.DateTime;

import ru.welnonix.R;
import ru.welnonix.common.message_controller.MessageController;
import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.common.ui.view_provider.ViewProvider;
import ru.welnonix.domain.interactor.basket.BasketInteractor;
import ru.welnonix.domain.model.payment.googlepay.GooglePayPaymentMethod;
import ru.welnonix.domain.model.payment.googlepay.GooglePaymentUtils;
import ru.welnonix.domain.model.payment.samsungpay.SamsungPayPaymentMethod;
import ru.welnonix.domain.model.payment.samsungpay.SamsungPaymentUtils;
import ru.welnonix.domain.model.payment.sberbank.TaldaVelMethod;
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard;
import ru.welnonix.domain.model.payment.sbp.SbpBank;
import ru.welnonix.domain.model.payment.sbp.SbpPaymentMethod;
import ru.welnonix.domain.model.profile.BonusType;
import ru.welnonix.feature.base.BaseSlideDownDialog;
import ru.welnonix.ui.activity.BasketThreeStepActivity;
import ru.welnonix.feature.basket.BasketThreeStepFragmentListener;
import ru.welnonix.feature.basket.common.CookingDelayPickerSlideDownDialog;
import ru.welnonix.feature.basket.common.cardpicker.CardPickerMode;
import ru.welnonix.feature.basket.common.cardpicker.CardPickerSlideDownDialog;
import ru.welnonix.feature.basket.common.syrovel.SberbankHolder;
import ru.welnonix.feature.basket.common.syrovel.SyrovelBonusesSlideDownDialog;
import ru.welnonix.feature.basket.pay.card.CardSelectSlideDownDialog;
import ru.welnonix.feature.basket.pay.card.CheckoutCardCarousel;
import ru.welnonix.feature.basket.pay.errors.EmitentErrorSlideDownDialog;
import ru.welnonix.feature.basket.pay.errors.MoneyNotEnoughErrorSlideDownDialog;
import ru.welnonix.feature.basket.pay.errors.NoBankAppFoundErrorSlideDownDialog;
import ru.welnonix.feature.basket.pay.sbp.SbpBanksSlideDownDialog;
import ru.welnonix.feature.basket.pay.vtb.VtbLinkedSlideDownDialog;
import ru.welnonix.feature.basket.pay.vtb.VtbNotEnoughBonusesSlideDownDialog;
import ru.welnonix.feature.basket.pay.vtb.VtbOtpSlideDownDialog;
import ru.welnonix.feature.basket.total.DeliveryTotalAmountArgs;
import ru.welnonix.feature.profile.cards.ProfileCardsDialogs;
import ru.welnonix.util.DateUtil;
import ru.welnonix.util.ModelUtil;

import ui.ClickUtils;

@AndroidEntryPoint(BaseMvpFragment.class)
public class BasketPayStepFragment extends Hilt_BasketPayStepFragment implements BasketPayStepView, CheckoutCardCarousel.CardCarouselListener, SberbankHolder.DisclaimerListener, VtbOtpSlideDownDialog.Listener, VtbLinkedSlideDownDialog.Listener, VtbNotEnoughBonusesSlideDownDialog.Listener, BaseSlideDownDialog.OnCloseListener, ViewProvider {
    public static final String TAG = "BasketPayStepFragment";

    /**
     * The host activity viewed as the basket listener. It is set in onActivityCreated, so methods
     * that call it without a null check assume that callback has already run.
     */
    private BasketThreeStepFragmentListener basketListener;

    /**
     * Built once in initDialogs and passed to the host's time picker by showCookingDelaySelector.
     */
    private CookingDelayPickerSlideDownDialog cookingDelayDialog;
    /**
     * The three pickers are one dialog class in different modes: bank cards, syrovel cards, and
     * the subtitle-mode picker that showNotEnoughBonuses opens when bonuses fall short.
     */
    private CardPickerSlideDownDialog bankCardPicker;
    private CardPickerSlideDownDialog syrovelCardPicker;
    private CardPickerSlideDownDialog bonusCardPicker;

    /**
     * Placeholder child fragment that showPaymentMethodsFragment puts into
     * paymentFragmentContainer. Each replace reuses this same instance.
     */
    private Fragment emptyFragment = new EmptyFragment();

    @Inject
    MessageController messageController;
    @Inject
    network.ConnectivityChecker connectivityChecker;
    /**
     * Raw provider; createPresenter casts its result, so it must yield a BasketPayStepPresenter.
     */
    @Inject
    javax.inject.Provider presenterProvider;

    /**
     * Assigned by the presenter binder from createPresenter. bindCookingDelay and initDialogs read
     * it in onViewCreated, so binding must already have happened by then.
     */
    @InjectPresenter
    BasketPayStepPresenter presenter;

    /**
     * Time in milliseconds of the last accepted pay click. Starting at 3000 lets the first click
     * through, because the current time minus 3000 is far above the 3000 ms window.
     */
    private AtomicLong lastClickTime = new AtomicLong(3000L);

    /**
     * Set in onCreateView and cleared in onDestroy. showPriceDetails and setTitleText check it for
     * null because they can run once it is gone.
     */
    private BasketPayStepBinding binding;

    private BasketPaymentAdapter paymentAdapter;

    /**
     * Read from dimension resources at the end of onViewCreated; both fields are 0 until then.
     * updatePayButtonState and showSamsungPayState apply them to the pay buttons.
     */
    private float enabledAlpha;
    private float disabledAlpha;

    private SyrovelBonusesSlideDownDialog syrovelBonusesDialog;
    private VtbOtpSlideDownDialog vtbRegisterOtpDialog;
    private VtbOtpSlideDownDialog vtbPayOtpDialog;
    /**
     * Unlike the other dialogs, a new instance is made on each showSbpBanks call, and the field is
     * cleared when that dialog calls clearSbpBanksDialog.
     */
    private SbpBanksSlideDownDialog sbpBanksDialog;
    /**
     * The field is read inside its own listener, which is why that listener checks it for null.
     */
    private MoneyNotEnoughErrorSlideDownDialog moneyNotEnoughDialog;
    private EmitentErrorSlideDownDialog emitentErrorDialog;
    private NoBankAppFoundErrorSlideDownDialog noBankAppDialog;

    public static BasketPayStepFragment newInstance() {
        return new BasketPayStepFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fails at once if the host cannot receive basket callbacks, since most of this class
        // calls basketListener.
        if (!(getActivity() instanceof BasketThreeStepFragmentListener)) {
            throw new RuntimeException(getActivity().toString() + " must implement BasketThreeStepFragmentListener");
        } else {
            basketListener = (BasketThreeStepFragmentListener) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is not attached to the container here; the fragment manager adds the returned
        // root itself.
        binding = BasketPayStepBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        binding = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports step position 2 to the host every time the page resumes, so coming back to this
        // page updates the progress bar and the completed-step count again.
        basketListener.updateBasketProgressBarOnPositionChanged(2);
        basketListener.updateCompletedStepsCount(2, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before anything that can show or query the dialogs. updatePayButtonState reads
        // bankCardPicker, syrovelCardPicker and moneyNotEnoughDialog and would throw if they were
        // still null.
        initDialogs();

        // Reads presenter.isDeferredOrder, so the presenter must already be bound.
        bindCookingDelay();
        bindClickListeners();

        // The adapter outlives the view. initRecycler creates it only when it is null and attaches
        // it to each new list.
        initRecycler();

        // Debounced by ClickUtils only; unlike the pay buttons, it does not go through
        // passesClickDebounce.
        ClickUtils.setOnDebouncedClickListener(this::onDelayCookingClicked, binding.delayCookingButton);

        disabledAlpha = ClickUtils.getFloatDimen(this, R.dimen.basket_payment_button_disabled);
        enabledAlpha = ClickUtils.getFloatDimen(this, R.dimen.basket_payment_button_enabled);
    }

    /**
     * Asks the presenter to proceed with payment, then records the click under the Google Pay
     * label.
     */
    private void payWithGoogle() {
        presenter.onPaymentNeeded();
        presenter.payButtonClick("Google Pay");
    }

    @Override
    public void onDismissed() {
        // Runs when a slide-down dialog that was given this fragment as its listener is dismissed,
        // and hands control back to the presenter through onPaymentNeeded.
        presenter.onPaymentNeeded();
    }

    /**
     * Called by the presenter binder when Moxy needs a new presenter instance.
     */
    public BasketPayStepPresenter createPresenter() {
        return (BasketPayStepPresenter) presenterProvider.get();
    }

    @Override
    public void onBonusDisclaimerClicked() {
        presenter.trackButtonClick("bonus_disclaimer");
    }

    @Override
    public void showTotalAmountDialog(DeliveryTotalAmountArgs deliveryTotalAmountArgs) {
        basketListener.showTotalAmountDialog(deliveryTotalAmountArgs);
    }

    @Override
    public void showAddBankCardScreen(int itemIndex) {
        if (basketListener != null) {
            // Index 5 selects the syrovel variant of the add-card chooser; any other index selects
            // the plain bank-card variant. Nothing happens while basketListener is unset.
            boolean isSyrovel = (itemIndex == 5);
            // The syrovel flag goes to analytics and into the chooser. When a choice is made, it
            // comes back through onAddCardRequested, which opens the host's own add-card screen.
            presenter.trackAddSberClick(isSyrovel);
            var creator = ProfileCardsDialogs.INSTANCE;
            creator.create(isSyrovel, this::onAddCardRequested)
                    .show(requireActivity().getSupportFragmentManager(), creator.getTag());
        }
    }

    @Override
    public void showSubmitPopup(String title, String message) {
        if (basketListener != null) {
            // Deferred orders get the dialog variant that also receives the chosen cooking time;
            // other orders get the simple variant. Both listeners confirm with submitOrder, and on
            // cancel they record the cancel label and then call onSubmitPopupCancelled.
            if (presenter.isDeferredOrder()) {
                basketListener.showPopupInContainer(BasketSubmitSlideDownDialog.Companion.create(title, message, presenter.getDeferredOrderTime(), new SubmitResultListener() {
                    @Override
                    public void onConfirm() {
                        presenter.submitOrder();
                    }

                    @Override
                    public void onCancel() {
                        presenter.trackSubmitPopupButtonClick("ОТМЕНА");
                        presenter.onSubmitPopupCancelled();
                    }
                }, this), BasketSubmitSlideDownDialog.TAG);
            } else {
                basketListener.showPopupInContainer(BasketSubmitSlideDownDialog.Companion.createSimple(title, message, new SubmitResultListener() {
                    @Override
                    public void onConfirm() {
                        presenter.submitOrder();
                    }

                    @Override
                    public void onCancel() {
                        presenter.trackSubmitPopupButtonClick("ОТМЕНА");
                        presenter.onSubmitPopupCancelled();
                    }
                }, this), BasketSubmitSlideDownDialog.TAG);
            }
        }
        // Runs even when basketListener is null and no popup was shown.
        presenter.onSubmitPopupShown();
    }

    /**
     * After register VTB.
     */
    @Override
    public void showPopupAfterRegisterVTB(Long limit) {
        // The presenter decides from the limit whether the linked-card dialog is worth showing. If
        // not, the VTB flow continues without any popup.
        if (presenter.canShowAfterRegister(limit)) {
            showVtbLinkedDialog(limit);
        } else {
            presenter.continueAfterVtbRegistration();
        }
    }

    @Override
    public void showCookingDelaySelector() {
        basketListener.showOrderTimePicker(cookingDelayDialog, CookingDelayPickerSlideDownDialog.Companion.getTag());
    }

    @Override
    public void bindPickerListeners() {
        // The pay button is debounced twice: by ClickUtils, and by the 3-second gate in
        // onPayClickDebounced.
        ClickUtils.setOnDebouncedClickListener(this::onPayClickDebounced, binding.payButton);

        // Before initRecycler has created the adapter, only the pay button gets its listener.
        if (paymentAdapter == null) {
            return;
        }
        paymentAdapter.setOnClickListener(this::onPaymentItemSelected);
    }

    @Override
    public void resetPayAttemptTimer() {
        // Moving the last-click time back to 3000 ms after the epoch reopens the gate, so the next
        // pay click passes passesClickDebounce at once.
        lastClickTime.set(3000L);
    }

    @Override
    public void onOtpDialogClosed() {
        // Closing an OTP dialog reopens the click gate, so the user can start paying again without
        // waiting 3 seconds.
        resetPayAttemptTimer();
    }

    @Override
    public void showNoBankAppDialog() {
        // Nothing is shown if initDialogs has not run yet.
        if (noBankAppDialog == null) {
            return;
        }

        basketListener.showPopupInContainer(noBankAppDialog, NoBankAppFoundErrorSlideDownDialog.TAG);
    }

    @Override
    public void closeBasketWithSuccessResult() {
        if (basketListener != null) {
            basketListener.closeBasketWithSuccessResult();
        }
    }

    @Override
    public void showVtbOtpDialog(VtbOtpSlideDownDialog.Action action, long otpWaitingTime) {
        // Each action has its own dialog instance. The isAdded check keeps a dialog that is
        // already shown from being added a second time, and any other action or state does
        // nothing.
        if (action == VtbOtpSlideDownDialog.Action.REGISTER && !vtbRegisterOtpDialog.isAdded()) {
            basketListener.showPopupInContainer(vtbRegisterOtpDialog, VtbOtpSlideDownDialog.TAG);
        } else if (action == VtbOtpSlideDownDialog.Action.PAY && !vtbPayOtpDialog.isAdded()) {
            basketListener.showPopupInContainer(vtbPayOtpDialog, VtbOtpSlideDownDialog.TAG);
        }
    }

    public void showVtbLinkedDialog(Long limit) {
        // The presenter is told about the popup before a new linked dialog is built with the limit
        // and the current total. This fragment serves as both listeners of that dialog.
        presenter.openPopupAfterRegisterVtb();
        basketListener.showPopupInContainer(VtbLinkedSlideDownDialog.Companion.create(limit, presenter.getTotalAmount(), this, this), VtbLinkedSlideDownDialog.TAG);
    }

    @Override
    public void showMirCashbackPopup() {
        basketListener.openMirCashbackPopup();
    }

    @Override
    public void showPriceDetails(PriceDetails priceDetails, boolean isCampaignActive) {
        // Price updates can arrive after onDestroy has cleared the binding; they are then ignored.
        if (binding == null) {
            return;
        }

        // The total text is set in a post, so it is applied later on the UI thread. setTitleText
        // checks binding again because the view may be gone by then.
        if (priceDetails.getTotalAmount().isPresent()) {
            String totalAmount = String.format(getString(R.string.basket_total_amount_message), priceDetails.getTotalAmount().get());
            binding.totalAmountContainer.setVisibility(View.VISIBLE);
            binding.totalAmountText.post(() -> setTitleText(totalAmount));
        } else {
            binding.totalAmountContainer.setVisibility(View.GONE);
        }

        if (priceDetails.getBonuses().isPresent()) {
            // Adds a plus sign in front of the value; for example, bonuses of 150 become "+150".
            String priceBonuses = String.format(Locale.getDefault(), "+%s", priceDetails.getBonuses().get());
            binding.bonusesText.setVisibility(View.VISIBLE);
            binding.bonusesText.setText(priceBonuses);
        } else {
            // INVISIBLE keeps the bonuses text's space in the layout, while the total container
            // above uses GONE and gives its space up.
            binding.bonusesText.setVisibility(View.INVISIBLE);
        }

        // During a campaign the total turns red, the old amount is shown struck through, and the
        // payment summary title is rewritten with the total, or with an empty string when there is
        // no total.
        if (isCampaignActive) {
            binding.totalAmountText.setTextColor(ContextCompat.getColor(requireContext(), R.color.basket_total_amount_red));
            binding.oldAmountText.setText(priceDetails.getOldAmount().orElse(""));
            binding.oldAmountText.setPaintFlags(binding.oldAmountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.oldAmountText.setVisibility(View.VISIBLE);

            setPaymentAmountText(priceDetails.getTotalAmount().orElse(""));
        } else {
            binding.totalAmountText.setTextColor(ContextCompat.getColor(requireContext(), R.color.basket_total_amount));
            binding.oldAmountText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPaymentMethods(List<BasketPaymentMethod> paymentMethods) {
        // Payment methods that arrive before initRecycler are dropped.
        if (paymentAdapter == null) {
            return;
        }

        paymentAdapter.setData(paymentMethods);
    }

    @Override
    public void showNotEnoughBonuses(List<BasketPaymentMethod> cards, BasketPaymentMethod selectedCard) {
        // With no cards and no selection, the VTB not-enough-bonuses dialog is offered. Otherwise
        // the subtitle-mode bonus picker is shown under the same tag and filled with the total,
        // the cards and the selection after it is handed to the host.
        if (cards.isEmpty() && selectedCard == null) {
            var dialog = VtbNotEnoughBonusesSlideDownDialog.Companion.create(this, this);
            basketListener.showPopupInContainer(dialog, VtbNotEnoughBonusesSlideDownDialog.TAG);

        } else {
            basketListener.showPopupInContainer(bonusCardPicker, VtbNotEnoughBonusesSlideDownDialog.TAG);
            bonusCardPicker.setData(presenter.getTotalAmount(), cards, selectedCard);
        }
    }

    @Override
    public void setPaymentAmountText(String text) {
        // The text fills the basket_payment_method template, for example with the formatted total.
        binding.selectedPaymentButton.title.setText(String.format(getString(R.string.basket_payment_method), text));
    }

    @Override
    public void setBonusInfoVisible(boolean visible) {
        binding.bonusInfo.infoButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMoneyNotEnoughDialog() {
        basketListener.showPopupInContainer(moneyNotEnoughDialog, MoneyNotEnoughErrorSlideDownDialog.TAG);
    }

    @Override
    public void updatePayButtonState(boolean canProceedToNextState) {
        // The presenter's nextBtnBlockState can veto the request. Any value other than NO_BLOCK
        // forces the disabled look even when true is passed.
        canProceedToNextState = canProceedToNextState && presenter.nextBtnBlockState == BasketInteractor.NextBtnBlockState.NO_BLOCK;

        // While the Samsung Pay button is visible, a blocked state is shown by the overlay on top
        // of it. Otherwise it is shown by the pay button's alpha and by whether the Google Pay
        // button is clickable.
        if (binding.samsungPayButton.getRoot().getVisibility() == View.VISIBLE) {
            binding.payButtonOverlay.setVisibility(canProceedToNextState ? View.GONE : View.VISIBLE);
        } else {
            binding.payButton.setAlpha(canProceedToNextState ? enabledAlpha : disabledAlpha);
            binding.googlePayButton.getRoot().setClickable(canProceedToNextState);
        }
        // The pay button's enabled flag is set in both branches, and showSamsungPayState later
        // reads it.
        binding.payButton.setEnabled(canProceedToNextState);

        // Whichever of the two card pickers and the money-not-enough dialog are open copy the same
        // state onto their own pay buttons. The fields must not be null here, which initDialogs
        // ensures.
        if (bankCardPicker.isVisible()) {
            bankCardPicker.setPayBtnEnabled(canProceedToNextState);
        }
        if (syrovelCardPicker.isVisible()) {
            syrovelCardPicker.setPayBtnEnabled(canProceedToNextState);
        }
        if (moneyNotEnoughDialog.isVisible()) {
            moneyNotEnoughDialog.setRepeatPaymentBtnEnabled(canProceedToNextState, canProceedToNextState ? enabledAlpha : disabledAlpha);
        }
    }

    public void selectPaymentItem(int index) {
        // Throws if the adapter has not been created yet.
        paymentAdapter.selectItem(index);
    }

    @Override
    public void onSbpCashbackChanged(boolean enable) {
        paymentAdapter.setSbpCashbackEnabled(enable);
    }

    @Override
    public void onSbpDiscountChanged(boolean enable) {
        paymentAdapter.setSbpDiscountEnabled(enable);
    }

    @Override
    public void onConfirmClick() {
        // A confirm from a dialog that uses this fragment as its listener leads into the
        // add-bank-card flow.
        onAddPaymentMethod(BasketPayStepPresenter.PaymentMethod.BANK_CARD);
    }

    @Override
    public void setTotalClickListener(DeliveryTotalAmountArgs args) {
        // A null argument hides the details button and removes its listener, so a stale args
        // object cannot be opened.
        if (args != null) {
            binding.totalDetailsButton.setOnClickListener(view -> onTotalClicked(args, view));
            binding.totalDetailsButton.setVisibility(View.VISIBLE);
        } else {
            binding.totalDetailsButton.setOnClickListener(null);
            binding.totalDetailsButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearVtbBonus() {
        // The presenter is reset first. updateVtbBonus(null) then rebuilds the VTB item and, if
        // VTB is the selected item, switches to its add view.
        presenter.resetVtbBonus();
        updateVtbBonus(null);
    }

    @Override
    public void onAddSyrovelCard() {
        // 5 is the index that showAddBankCardScreen and onAddCardRequested use for the syrovel
        // add-card variant.
        basketListener.showAddBankCardScreen(5);
        presenter.trackButtonClick("ДОБАВИТЬ НОВУЮ КАРТУ");
    }

    @Override
    public void showEmitentError() {
        basketListener.showPopupInContainer(emitentErrorDialog, EmitentErrorSlideDownDialog.TAG);
    }

    /**
     * Callback when the payment method page is changed.
     */
    @Override
    public void onPaymentMethodChanged(BasketPayStepPresenter.PaymentMethod checkoutPaymentMethod,
                                       List<BasketPaymentMethod> cards,
                                       long maxUsedBonuses,
                                       boolean showPopupOnBonusNotEnough,
                                       BasketPaymentMethod prevMethod,
                                       BasketPaymentMethod method) {

        // Highlights the item and enables the summary button. SBER_SYROVEL disables it again until
        // onSyrovelCardsLoaded sets it from the loaded selection.
        selectPaymentItem(checkoutPaymentMethod.index());
        binding.selectedPaymentButton.getRoot().setEnabled(true);

        // Payment types not listed below change nothing beyond the highlight and the enabled
        // summary button set above.
        switch (checkoutPaymentMethod) {
            // The wallet types (GOOGLE, SAMSUNG and SBER_PAY) switch the button slot to their own
            // button, place the empty child fragment, and then let selectPaymentMethod set a fixed
            // method and maybe start paying.
            case GOOGLE:
                showGooglePayState();
                showPaymentMethodsFragment();
                selectPaymentMethod(checkoutPaymentMethod);
                break;
            case VTB_BONUS:
                // Resolve VTB bonuses
                handleCardSelection(checkoutPaymentMethod, cards, method);

                // Shows the summary view for a real card and the add view otherwise. The fallback
                // passed to onPageChanged below is built with id -1, the id that
                // updatePaymentCardView treats as no card.
                updatePaymentCardView(checkoutPaymentMethod, method);
                showPaymentMethodsFragment();

                // Set VTB card info
                setCardInfo(checkoutPaymentMethod, method);

                // Set payment method
                onPageChanged(method != null ? method : presenter.createVtbPaymentMethod(null, -1));
                break;
            // Unlike VTB, no child fragment is placed, and the current method is set only by
            // handleCardSelection.
            case BANK_CARD:
                handleCardSelection(BasketPayStepPresenter.PaymentMethod.BANK_CARD, cards, method);

                updatePaymentCardView(checkoutPaymentMethod, method);

                // Set Bank card info
                setCardInfo(checkoutPaymentMethod, method);
                break;
            // The syrovel flow shows the summary or add view first, then asks the presenter to
            // load bonuses for the given cards and limit.
            case SBER_SYROVEL:
                updatePaymentCardView(checkoutPaymentMethod, method);
                binding.selectedPaymentButton.getRoot().setEnabled(false);
                presenter.loadSyrovelBonuses(cards, maxUsedBonuses, method);
                setCardInfo(BasketPayStepPresenter.PaymentMethod.SBER_SYROVEL, method);
                break;
            case SAMSUNG:
                showSamsungPayState();
                showPaymentMethodsFragment();
                selectPaymentMethod(checkoutPaymentMethod);
                break;
            case SBER_PAY:
                showTaldaVelState();
                showPaymentMethodsFragment();
                selectPaymentMethod(checkoutPaymentMethod);
                break;
            // SBP uses the summary view rather than a wallet button. selectPaymentMethod then
            // calls payWithSbp even on the first automatic selection.
            case SBP:
                bindSelectedPaymentView(checkoutPaymentMethod, method);
                showPaymentMethodsFragment();
                selectPaymentMethod(checkoutPaymentMethod);
                break;
        }
    }

    @Override
    public void showCardSelect(long maxUsedBonuses, BonusType bonusType) {
        if (basketListener != null) {
            // This dialog goes through the host's showDialog rather than showPopupInContainer.
            basketListener.showDialog(CardSelectSlideDownDialog.newInstance(new CardSelectSlideDownDialog.CardSelectListener() {
                        @Override
                        public void onCardSelected(BasketPaymentMethod basketPaymentMethod) {
                            BasketPayStepFragment.this.onCardSelected(basketPaymentMethod);
                        }

                        @Override
                        public void onCardDismissed(BasketPaymentMethod baseBasketPaymentMethod) {
                            // On dismiss, the card left in the dialog receives the bonus type and
                            // bonus cap captured from this call, becomes the current method, and
                            // payment proceeds through onPaymentNeeded.
                            baseBasketPaymentMethod.setBonusType(bonusType);
                            baseBasketPaymentMethod.setMaxUsedBonuses(maxUsedBonuses);
                            BasketPayStepFragment.this.presenter.setCurrentPaymentMethod(baseBasketPaymentMethod);
                            BasketPayStepFragment.this.presenter.onPaymentNeeded();
                        }
                    }),
                    CardSelectSlideDownDialog.getTAG());
        }
    }

    @Override
    public void onCardSelected(BasketPaymentMethod card) {
        presenter.onCardSelected(card);
    }

    @Override
    public void onPayClick() {
        // The pay action of the VTB dialogs that use this fragment as their listener goes straight
        // to the VTB bonus payment.
        presenter.payWithVtbBonuses();
    }

    @Override
    public void updateVtbBonus(Long bonusAmount) {
        // Rebuilds the VTB method for the given amount and refreshes its list item on every call.
        // The button slot and the current method change only when VTB is the adapter's selected
        // item, as returned by getDefItemId.
        var vtbMethod = presenter.getVtbPaymentMethod(bonusAmount);

        var paymentType = BasketPayStepPresenter.PaymentMethod.VTB_BONUS;

        // Update VTB card data
        setCardInfo(paymentType, vtbMethod);

        // Update payment method item
        if (paymentAdapter.getDefItemId() == paymentType.index()) {
            // No bonus amount means there is nothing to pay with, so the add view is shown in
            // place of the summary.
            if (bonusAmount == null) {
                bindEmptyPaymentView(paymentType);
            } else {
                bindSelectedPaymentView(paymentType, vtbMethod);
            }

            onPageChanged(vtbMethod);
        }
    }

    @Override
    public void hideCookingDelay() {
        // isShown is false unless the warning and all its ancestors are visible. When it is
        // hidden, nothing is restored, including the pay button state and the listeners.
        if (binding.cookingDelayWarning.isShown()) {
            // Hide cooking delay block and restore its default colors
            binding.cookingDelayWarning.setVisibility(View.GONE);
            binding.cookingTimeText.setTextColor(getResources().getColor(R.color.primary_text));
            binding.cookingTimeIcon.setImageResource(R.drawable.ic_delayed_order_day);

            // Restore proceed button default state
            updatePayButtonState(true);

            // Bind picker listeners again
            bindPickerListeners();
        }
    }

    @Override
    public void showCookingDelay() {
        // Show cooking delay block and change its colors to warning ones
        binding.cookingDelayWarning.setVisibility(View.VISIBLE);
        binding.cookingTimeText.setTextColor(getResources().getColor(R.color.warning_color_primary));
        binding.cookingTimeIcon.setImageResource(R.drawable.ic_delayed_order_day_orange);

        // Pay buttons stay disabled until hideCookingDelay or a cook-now choice enables them
        // again, and the presenter's block state still applies then.
        updatePayButtonState(false);
    }

    /**
     * Sets a fixed wallet or SBP method as current; the ids 7, 8 and 12 and the empty strings are
     * passed as given. On the first automatic call wasPreselect is false, so Samsung Pay, Google
     * Pay and TaldaVel only set the method, while later calls also start paying.
     */
    private void selectPaymentMethod(BasketPayStepPresenter.PaymentMethod paymentType) {
        switch (paymentType) {
            case SAMSUNG:
                onPageChanged(new BasketPaymentMethod(new SamsungPayPaymentMethod(), 7, "", ""));
                if (paymentAdapter.getWasPreselect()) {
                    payWithSamsungPay();
                }
                break;

            case GOOGLE:
                onPageChanged(new BasketPaymentMethod(new GooglePayPaymentMethod(""), 8, "", ""));
                if (paymentAdapter.getWasPreselect()) {
                    payWithGoogle();
                }
                break;

            case SBP:
                onPageChanged(new BasketPaymentMethod(new SbpPaymentMethod(), 12, "", ""));
                presenter.payWithSbp();
                break;

            case SBER_PAY:
                onPageChanged(new BasketPaymentMethod(new TaldaVelMethod(), 12, "", ""));
                if (paymentAdapter.getWasPreselect()) {
                    submitSelectedPayment();
                }
                break;
        }

        // This flag is shared with handleCardSelection. Whichever of the two runs first uses up
        // the automatic selection, and later calls through either one act on the choice.
        if (!paymentAdapter.getWasPreselect()) {
            paymentAdapter.setWasPreselect(true);
        }
    }

    @Override
    public void onPageChanged(BasketPaymentMethod selectedPage) {
        // Carousel page changes simply become the presenter's current method.
        presenter.setCurrentPaymentMethod(selectedPage);
    }

    @Override
    public void hideLoader() {
        if (basketListener != null) {
            basketListener.hideLoading();
        }
    }

    @Override
    public void hideLoaderFragment() {
        basketListener.hideLoaderFragment();
    }

    @Override
    public void requestGooglePay(String token, long sum) {
        // Any exception while building the client or starting the request is passed to
        // onGooglePayError instead of crashing. That includes a null activity, which fails on
        // getActivity().getApplicationContext(). The value 42 is passed to runGooglePayRequest
        // unchanged.
        try {
            var paymentsClient = GooglePaymentUtils.getPaymentsClient(getActivity().getApplicationContext());
            GooglePaymentUtils.runGooglePayRequest(paymentsClient, token, sum, getActivity(), 42);
        } catch (Exception e) {
            presenter.onGooglePayError(e);
        }
    }

    @Override
    public void showSyrovelBonuses(BasketPaymentMethod sberAccount, long availableBonuses, long maxPayment, Long newUsedBonuses, boolean isNewUsedBonusesValid, boolean selected) {
        // Shows the syrovel bonuses dialog that initDialogs built once.
        basketListener.showPopupInContainer(syrovelBonusesDialog, SyrovelBonusesSlideDownDialog.TAG);
    }

    public void reselectDefaultPayment() {
        // Replays the adapter's selected item through the presenter: getByIndex turns the item
        // index back into the enum, and true is passed as the third argument.
        presenter.onPaymentMethodChanged(BasketPayStepPresenter.PaymentMethod.getByIndex(paymentAdapter.getDefItemId()), paymentAdapter.getDefItemId(), true);
    }

    private void setTitleText(String text) {
        if (binding != null) {
            binding.totalAmountText.setText(text);
        }
    }

    private void showPaymentMethodsFragment() {
        replaceChildFragmentAllowingStateLoss(
                emptyFragment,
                binding.paymentFragmentContainer.getId(),
                EmptyFragment.ANIMATION
        );
    }

    /**
     * Callback for the submit dialogs. Each listener made in this class confirms with submitOrder
     * and, on cancel, records the cancel label and calls onSubmitPopupCancelled.
     */
    public interface SubmitResultListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Updates the UI view for the selected payment method.
     *
     * @param paymentType     Type of the payment method.
     * @param checkoutPayment User data for payment.
     */
    private void updatePaymentCardView(BasketPayStepPresenter.PaymentMethod paymentType, BasketPaymentMethod checkoutPayment) {
        // An id of -1 marks "no card". For example, the VTB fallback from
        // createVtbPaymentMethod(null, -1) leads to the add view, and so does a null method.
        if (checkoutPayment != null && checkoutPayment.getId() != -1) {
            bindSelectedPaymentView(paymentType, checkoutPayment);
        } else {
            bindEmptyPaymentView(paymentType);
        }
    }

    /**
     * Shows Google Pay content state.
     */
    private void showGooglePayState() {
        // The five button containers share one slot. Each of the state and bind methods makes one
        // of them visible and hides the other four.
        binding.taldaVelButton.getRoot().setVisibility(View.GONE);
        binding.selectedPaymentButton.getRoot().setVisibility(View.GONE);
        binding.googlePayButton.getRoot().setVisibility(View.VISIBLE);
        binding.samsungPayButton.getRoot().setVisibility(View.GONE);
        binding.addPaymentButton.getRoot().setVisibility(View.GONE);
    }

    /**
     * Shows Samsung Pay content state.
     */
    private void showSamsungPayState() {
        binding.taldaVelButton.getRoot().setVisibility(View.GONE);
        binding.selectedPaymentButton.getRoot().setVisibility(View.GONE);
        binding.googlePayButton.getRoot().setVisibility(View.GONE);
        // A disabled pay button is drawn at full alpha with the overlay over it, the same way
        // updatePayButtonState shows a blocked state while Samsung Pay is visible.
        if (!binding.payButton.isEnabled()) {
            binding.payButton.setAlpha(enabledAlpha);
            binding.payButtonOverlay.setVisibility(View.VISIBLE);
        }
        binding.samsungPayButton.getRoot().setVisibility(View.VISIBLE);
        binding.addPaymentButton.getRoot().setVisibility(View.GONE);
    }

    /**
     * Shows TaldaVel content state.
     */
    private void showTaldaVelState() {
        binding.taldaVelButton.getRoot().setVisibility(View.VISIBLE);
        binding.selectedPaymentButton.getRoot().setVisibility(View.GONE);
        binding.googlePayButton.getRoot().setVisibility(View.GONE);
        binding.samsungPayButton.getRoot().setVisibility(View.GONE);
        binding.addPaymentButton.getRoot().setVisibility(View.GONE);
    }

    /**
     * Bind selected payment method item.
     *
     * @param paymentType     Type of the payment method.
     * @param checkoutPayment User data for payment.
     */
    private void bindSelectedPaymentView(BasketPayStepPresenter.PaymentMethod paymentType, BasketPaymentMethod checkoutPayment) {
        var paymentSummaryBinding = binding.selectedPaymentButton;
        TextView title = paymentSummaryBinding.title;
        ImageView imageView = paymentSummaryBinding.icon;

        switch (paymentType) {
            case BANK_CARD:
            case SBP:
                // For BANK_CARD and SBP, the summary is rewritten only when the current method is
                // not SBP. With SBP current, the title, background and icon from the last bind
                // stay in place.
                var method = presenter.getCurrentPaymentMethod();
                if (method == null || method.getPaymentMethod() == null || !(method.getPaymentMethod() instanceof SbpPaymentMethod)) {
                    // The total is shown with thousands separators inside the
                    // basket_payment_method template.
                    title.setText(String.format(getString(R.string.basket_payment_method), ModelUtil.getThousandsSeparatedString(presenter.getTotalAmount())));
                    binding.selectedPaymentButton.getRoot().setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.basket_info_border, null));
                    imageView.setImageDrawable(null);
                    imageView.setVisibility(View.GONE);
                }
                break;
            case SBER_SYROVEL:
                // Full-payment syrovel methods get the fixed full-payment title; partial ones show
                // the formatted total like bank cards.
                if (checkoutPayment.isFullPayment()) {
                    title.setText(getString(R.string.basket_syrovel_pay_full));
                } else {
                    title.setText(String.format(getString(R.string.basket_payment_method), ModelUtil.getThousandsSeparatedString(presenter.getTotalAmount())));
                }
                binding.selectedPaymentButton.getRoot().setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.basket_info_border, null));
                imageView.setImageDrawable(null);
                imageView.setVisibility(View.GONE);
                break;
            case VTB_BONUS:
                // VTB uses its own title, its branded background and a visible logo in place of
                // the hidden icon used by the other types.
                title.setText(getString(R.string.basket_vtb_buttton));
                binding.selectedPaymentButton.getRoot().setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.basket_delivery_item_vtb_background, null));
                imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.vtb_logo, null));
                imageView.setVisibility(View.VISIBLE);
                break;

        }
        binding.taldaVelButton.getRoot().setVisibility(View.GONE);
        binding.selectedPaymentButton.getRoot().setVisibility(View.VISIBLE);
        binding.googlePayButton.getRoot().setVisibility(View.GONE);
        binding.samsungPayButton.getRoot().setVisibility(View.GONE);
        binding.addPaymentButton.getRoot().setVisibility(View.GONE);
    }

    /**
     * Bind another payment method item.
     *
     * @param paymentType Type of the payment method.
     */
    private void bindEmptyPaymentView(BasketPayStepPresenter.PaymentMethod paymentType) {
        TextView bankTitle = binding.addPaymentButton.title;
        ImageView bankImg = binding.addPaymentButton.icon;

        // Types without a case here keep the title, background and icon from the previous bind,
        // but still make the add button visible.
        switch (paymentType) {
            case BANK_CARD:
                bankTitle.setText(getString(R.string.add_card));
                binding.addPaymentButton.getRoot().setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.basket_info_border, null));
                bankImg.setImageDrawable(null);
                bankImg.setVisibility(View.GONE);
                break;
            case SBER_SYROVEL:
                bankTitle.setText(getString(R.string.basket_syrovel_add_button));
                binding.addPaymentButton.getRoot().setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.basket_info_border, null));
                bankImg.setImageDrawable(null);
                bankImg.setVisibility(View.GONE);
                break;
            case VTB_BONUS:
                bankTitle.setText(getString(R.string.basket_vtb_button_add));
                binding.addPaymentButton.getRoot().setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.basket_delivery_item_vtb_background, null));
                bankImg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.vtb_logo, null));
                bankImg.setVisibility(View.VISIBLE);
                break;
        }

        // The tag stores the payment type, and onPaymentMethodClicked reads it to pick the add
        // flow to start.
        binding.addPaymentButton.getRoot().setTag(paymentType);
        binding.taldaVelButton.getRoot().setVisibility(View.GONE);
        binding.selectedPaymentButton.getRoot().setVisibility(View.GONE);
        binding.googlePayButton.getRoot().setVisibility(View.GONE);
        binding.samsungPayButton.getRoot().setVisibility(View.GONE);
        binding.addPaymentButton.getRoot().setVisibility(View.VISIBLE);
    }

    private void bindCookingDelay() {
        // Only deferred orders show the cooking time block, and this is where the cook-now button
        // gets its listener.
        if (presenter.isDeferredOrder()) {
            // Show delivery timer screen
            binding.cookingTimeContainer.setVisibility(View.VISIBLE);

            // Set current cooking delay text
            binding.cookingTimeText.setText(DateUtil.INSTANCE.getTimeString(presenter.getDeferredOrderTime()));
            binding.cookNowButton.setOnClickListener(this::onCookNowClicked);
        }
    }

    private void onCookNowClicked(View view) {
        onCookNowSelected();
    }

    /**
     * Shared by the cook-now button and the picker's onCookNow. It hides both the time block and
     * the warning, switches the presenter to cook now, and asks for an enabled pay button, which
     * nextBtnBlockState can still veto.
     */
    private void onCookNowSelected() {
        binding.cookingTimeContainer.setVisibility(View.GONE);
        binding.cookingDelayWarning.setVisibility(View.GONE);

        presenter.setCookNowState();
        updatePayButtonState(true);
    }

    private void payWithSamsungPay() {
        // The click is recorded right after the status check starts. onPaymentNeeded runs only
        // from the callback, and only when Samsung Pay is reported available.
        SamsungPaymentUtils.checkSamsungPayStatus(requireContext(), true, this::onSamsungPayStatusChecked);
        presenter.payButtonClick("Samsung Pay");
    }

    /**
     * Updates a card item in the payment list.
     *
     * @param paymentType     Type of the payment method.
     * @param checkoutPayment User data for payment.
     */
    @Override
    public void setCardInfo(BasketPayStepPresenter.PaymentMethod paymentType, BasketPaymentMethod checkoutPayment) {
        // List items are addressed by the payment type's index, the same index that getDefItemId
        // returns for the selected item.
        paymentAdapter.setCardInfo(paymentType.index(), checkoutPayment);
    }

    public void applyPaymentChoice(String defaultPayment) {
        // The default payment is stored before the reload so that loadPaymentMethods, called with
        // null, can use it.
        presenter.setDefaultPayment(defaultPayment);
        presenter.loadPaymentMethods(null);
    }

    @Override
    public void onSyrovelCardsLoaded(boolean selected, List<BasketPaymentMethod> sberAccounts, long maxPayment, boolean hasDiscount, BasketPaymentMethod checkoutPayment) {
        // Syrovel cards go through the same preselect and picker logic as the other card types.
        // The summary button is then enabled only when selected is true.
        handleCardSelection(BasketPayStepPresenter.PaymentMethod.SBER_SYROVEL, sberAccounts, checkoutPayment);
        binding.selectedPaymentButton.getRoot().setEnabled(selected);
    }

    private void onPayClickDebounced() {
        // The second gate on top of the ClickUtils debounce set in bindPickerListeners.
        if (passesClickDebounce()) {
            submitSelectedPayment();
        }
    }

    private void submitSelectedPayment() {
        // Dispatches on the adapter's selected item. Syrovel, VTB and SBP have their own pay
        // calls; any other item goes through onPaymentNeeded and records the click under the pay
        // label.
        if (paymentAdapter.getDefItemId() == BasketPayStepPresenter.PaymentMethod.SBER_SYROVEL.index()) {
            presenter.payWithSyrovel();
        } else if (paymentAdapter.getDefItemId() == BasketPayStepPresenter.PaymentMethod.VTB_BONUS.index()) {
            presenter.payWithVtbBonuses();
        } else if (paymentAdapter.getDefItemId() == BasketPayStepPresenter.PaymentMethod.SBP.index()) {
            presenter.payWithSbp();
        } else {
            presenter.onPaymentNeeded();
            presenter.payButtonClick("ОПЛАТИТЬ");
        }
    }

    // Lets a click through only if more than 3 seconds have passed since the last accepted one
    private boolean passesClickDebounce() {
        // Example: with the last accepted click at 10000, a click at 12500 is rejected because
        // 2500 is not above 3000. A click at 13001 passes and becomes the new reference. Rejected
        // clicks never move the timer.
        long now = System.currentTimeMillis();
        if ((now - lastClickTime.get()) > 3000L) {
            lastClickTime.set(now);
            return true;
        }
        return false;
    }

    /**
     * Callback of checkSamsungPayStatus; when Samsung Pay is unavailable, nothing happens.
     */
    private Unit onSamsungPayStatusChecked(Boolean samsungPayAvailable) {
        if (samsungPayAvailable) {
            presenter.onPaymentNeeded();
        }
        return null;
    }

    private void onTotalClicked(DeliveryTotalAmountArgs args, View view) {
        presenter.onTotalClicked(args);
    }

    private void onDelayCookingClicked() {
        presenter.onDelayCookingClick();
    }

    private Unit onAddCardRequested(Boolean isSyrovel) {
        // Uses the same indices as showAddBankCardScreen in this class: 5 for syrovel, 1
        // otherwise.
        basketListener.showAddBankCardScreen(isSyrovel ? 5 : 1);
        // Returned because the chooser's callback is a Kotlin function that returns Unit.
        return Unit.INSTANCE;
    }

    private void initDialogs() {
        // A picked time is stored in the presenter and announced as a change before the shown text
        // is updated. Every PickError, whatever its kind, shows the same pick-date message.
        var pickerListener = new CookingDelayPickerSlideDownDialog.EventListener() {
            @Override
            public void onTimeSelected(DateTime cookingDelay) {
                presenter.onDeferredOrderTimePicked(cookingDelay);
                presenter.onCookingDelayChanged();
                binding.cookingTimeText.setText(DateUtil.INSTANCE.getTimeString(cookingDelay));
            }

            @Override
            public void onCookNow() {
                onCookNowSelected();
            }

            @Override
            public void onError(CookingDelayPickerSlideDownDialog.PickError error) {
                showInfoMessage(new Message(
                        getResources().getString(R.string.error_message_pick_date), ""));
            }
        };
        cookingDelayDialog = CookingDelayPickerSlideDownDialog.Companion.create(pickerListener);

        // In each of the three pickers, closing dismisses the picker and opens the add flow for
        // that picker's payment type.
        CardPickerSlideDownDialog.Listener bankCardPickerListener = new CardPickerSlideDownDialog.Listener() {
            @Override
            public void onPayClicked() {
                presenter.onPaymentNeeded();
            }

            @Override
            public void onCardSelected(BasketPaymentMethod card) {
                // selectBankCard updates the bank card item, the syrovel item when the card
                // supports it, and both presenter fields.
                selectBankCard(card);
            }

            @Override
            public void onCloseClicked() {
                bankCardPicker.dismiss();
                onAddPaymentMethod(BasketPayStepPresenter.PaymentMethod.BANK_CARD);
            }

            @Override
            public void onTitleChanged(String title) {
                presenter.onCardPickerTitleChanged(title);
            }
        };
        bankCardPicker = CardPickerSlideDownDialog.Companion.create(CardPickerMode.DefaultMode.INSTANCE, bankCardPickerListener, this);

        CardPickerSlideDownDialog.Listener syrovelCardPickerListener = new CardPickerSlideDownDialog.Listener() {
            @Override
            public void onPayClicked() {
                // Pay in the syrovel picker goes straight to the syrovel payment instead of
                // onPaymentNeeded.
                presenter.payWithSyrovel();
            }

            @Override
            public void onCardSelected(BasketPaymentMethod card) {
                // A syrovel card is also a bank card, so both items show it.
                setCardInfo(BasketPayStepPresenter.PaymentMethod.SBER_SYROVEL, card);
                setCardInfo(BasketPayStepPresenter.PaymentMethod.BANK_CARD, card);

                presenter.setSelectedBankCard(card);
                presenter.setCurrentPaymentMethod(card);
            }

            @Override
            public void onCloseClicked() {
                syrovelCardPicker.dismiss();
                onAddPaymentMethod(BasketPayStepPresenter.PaymentMethod.SBER_SYROVEL);
            }

            @Override
            public void onTitleChanged(String title) {
                presenter.onCardPickerTitleChanged(title);
            }
        };
        syrovelCardPicker = CardPickerSlideDownDialog.Companion.create(CardPickerMode.SyrovelMode.INSTANCE, syrovelCardPickerListener, this);

        CardPickerSlideDownDialog.Listener bonusCardPickerListener = new CardPickerSlideDownDialog.Listener() {
            @Override
            public void onPayClicked() {
                // If a card was chosen, the flow switches to bank card: list item, summary view
                // and selected card. onPaymentNeeded runs even when no card was chosen.
                var method = bonusCardPicker.getSelectedCard();
                if (method != null) {
                    paymentAdapter.selectItem(BasketPayStepPresenter.PaymentMethod.BANK_CARD.index());
                    updatePaymentCardView(BasketPayStepPresenter.PaymentMethod.BANK_CARD, method);
                    selectBankCard(method);
                }

                presenter.onPaymentNeeded();
            }

            @Override
            public void onCardSelected(BasketPaymentMethod card) {
                // Picking a card here changes only the presenter's current method; the list and
                // summary change only when pay is pressed.
                presenter.setCurrentPaymentMethod(card);
            }

            @Override
            public void onCloseClicked() {
                bonusCardPicker.dismiss();
                onAddPaymentMethod(BasketPayStepPresenter.PaymentMethod.BANK_CARD);
            }

            @Override
            public void onTitleChanged(String title) {
                presenter.onCardPickerTitleChanged(title);
            }
        };
        bonusCardPicker = CardPickerSlideDownDialog.Companion.create(CardPickerMode.SubtitleMode.INSTANCE, bonusCardPickerListener, this);

        // Both OTP dialogs receive the total as it is when the view is created.
        vtbRegisterOtpDialog = VtbOtpSlideDownDialog.Companion.create(VtbOtpSlideDownDialog.Action.REGISTER, presenter.getTotalAmount(), this, this);
        vtbPayOtpDialog = VtbOtpSlideDownDialog.Companion.create(VtbOtpSlideDownDialog.Action.PAY, presenter.getTotalAmount(), this, this);
        syrovelBonusesDialog = SyrovelBonusesSlideDownDialog.Companion.create(this::onSyrovelDismissed, this, this, this);
        moneyNotEnoughDialog = MoneyNotEnoughErrorSlideDownDialog.Companion.create(new MoneyNotEnoughErrorSlideDownDialog.Listener() {
            @Override
            public void onConfirm() {
                // The listener reads the field, which is assigned only after create returns, hence
                // the null checks in all three callbacks.
                if (moneyNotEnoughDialog == null) {
                    return;
                }
                moneyNotEnoughDialog.closeWithAnimation();
            }

            @Override
            public void onCancel() {
                if (moneyNotEnoughDialog == null) {
                    return;
                }
                // Cancel closes the dialog and sends the host back to basket position 0.
                moneyNotEnoughDialog.onClosed();
                basketListener.setCurrentFragmentPosition(0);
            }

            @Override
            public void onRepeatPayment() {
                if (moneyNotEnoughDialog == null) {
                    return;
                }
                // Repeat closes the dialog and submits the order again.
                moneyNotEnoughDialog.onClosed();
                presenter.submitOrder();
            }
        });
        emitentErrorDialog = EmitentErrorSlideDownDialog.Companion.create(this::closeEmitentErrorDialog);
        noBankAppDialog = NoBankAppFoundErrorSlideDownDialog.Companion.create(this::closeNoBankAppDialog);
    }

    private Unit onPaymentItemSelected(Integer selectedIndex) {
        // Adapter item clicks reach the presenter as an index; the Unit return fits the adapter's
        // Kotlin callback.
        presenter.onPaymentItemSelected(selectedIndex);
        return Unit.INSTANCE;
    }

    private void bindClickListeners() {
        // Google Pay is debounced by ClickUtils and by the 3-second gate. The Samsung Pay and add
        // buttons use plain listeners with the gate, and the info button has no gate.
        ClickUtils.setOnDebouncedClickListener(this::onGooglePayClicked, binding.googlePayButton.getRoot());
        binding.samsungPayButton.getRoot().setOnClickListener(this::onSamsungPayClicked);
        binding.addPaymentButton.getRoot().setOnClickListener(this::onPaymentMethodClicked);
        binding.bonusInfo.infoButton.setOnClickListener(this::onPaymentInfoClicked);
    }

    private void onGooglePayClicked() {
        if (passesClickDebounce()) {
            payWithGoogle();
        }
    }

    private void onSamsungPayClicked(View view) {
        if (passesClickDebounce()) {
            payWithSamsungPay();
        }
    }

    private void onPaymentMethodClicked(View view) {
        if (passesClickDebounce()) {
            // The tag is the payment type that bindEmptyPaymentView stored on this button.
            onAddPaymentMethod((BasketPayStepPresenter.PaymentMethod) view.getTag());
        }
    }

    private void onPaymentInfoClicked(View view) {
        presenter.onBonusInfoClicked();
    }

    private Unit onSyrovelDismissed() {
        presenter.onPaymentNeeded();
        return null;
    }

    private void closeEmitentErrorDialog() {
        if (emitentErrorDialog == null) {
            return;
        }
        emitentErrorDialog.closeWithAnimation();
    }

    private void closeNoBankAppDialog() {
        if (noBankAppDialog == null) {
            return;
        }
        noBankAppDialog.closeWithAnimation();
    }

    private void initRecycler() {
        // Each view brings a new RecyclerView, so the decoration is added once per view while the
        // adapter instance is reused.
        RecyclerView.ItemDecoration itemDecoration = new SpacingItemDecoration2(1, 10, false, getResources().getDisplayMetrics().density);
        if (paymentAdapter == null) {
            paymentAdapter = new BasketPaymentAdapter();
        }

        binding.paymentMethodsList.setAdapter(paymentAdapter);
        binding.paymentMethodsList.addItemDecoration(itemDecoration);
        // Tells the RecyclerView its size does not depend on adapter content changes, so data
        // updates skip a relayout of the list itself.
        binding.paymentMethodsList.setHasFixedSize(true);
    }

    private void onAddPaymentMethod(BasketPayStepPresenter.PaymentMethod paymentMethod) {
        // BANK_CARD goes through showAddBankCardScreen, which tracks the click and shows the
        // chooser. SBER_SYROVEL goes straight to the host. For VTB_BONUS, registered users fetch
        // bonuses and the rest register.
        if (paymentMethod == BasketPayStepPresenter.PaymentMethod.BANK_CARD) {
            showAddBankCardScreen(1);
        } else if (paymentMethod == BasketPayStepPresenter.PaymentMethod.SBER_SYROVEL) {
            basketListener.showAddBankCardScreen(5);
        } else if (paymentMethod == BasketPayStepPresenter.PaymentMethod.VTB_BONUS) {
            if (presenter.isVtbRegistered()) {
                presenter.requestVtbBonuses();
            } else {
                requestVtbRegistration();
            }
        }

        // Every call records the add-card label and reports the click to the presenter, including
        // types not handled above.
        presenter.trackButtonClick("ДОБАВИТЬ НОВУЮ КАРТУ");
        presenter.onAddPaymentMethodClicked();
    }

    @Override
    public void showSbpBanks(List<SbpBank> banks, long amount, long amountWithDiscount, int bonuses) {
        // A new dialog is made for each call. Dismissing it returns to onPaymentNeeded, and
        // picking a bank sends that bank to the presenter.
        var dialogListener = new SbpBanksSlideDownDialog.Listener() {
            @Override
            public void onDismissed() {
                presenter.onPaymentNeeded();
            }

            @Override
            public void onBankSelected(SbpBank bank) {
                presenter.onSbpBankSelected(bank);
            }
        };
        sbpBanksDialog = SbpBanksSlideDownDialog.Companion.create(dialogListener, this::clearSbpBanksDialog);
        sbpBanksDialog.setBanks(banks);
        sbpBanksDialog.setTotalAmount(amount);
        sbpBanksDialog.setTotalAmountWithDiscount(amountWithDiscount);
        sbpBanksDialog.setBonusesAmount(bonuses);

        // The presenter learns that the banks are shown before the host displays the dialog.
        presenter.onSbpBanksShown();

        basketListener.showPopupInContainer(sbpBanksDialog, SbpBanksSlideDownDialog.Companion.getTag());
    }

    private void clearSbpBanksDialog() {
        sbpBanksDialog = null;
    }

    @Override
    public void showDeliverySubmit(int addressId, int deliveryPrice, String bonusPayment, boolean isPreorder) {
        if (basketListener != null) {
            // Same confirm and cancel behaviour as showSubmitPopup, with the address, delivery
            // price, bonus payment and preorder flag passed to the delivery dialog.
            basketListener.showPopupInContainer(BasketSubmitDeliverySlideDownDialog.Companion.create(
                    addressId,
                    deliveryPrice,
                    bonusPayment,
                    new BasketPayStepFragment.SubmitResultListener() {
                        @Override
                        public void onConfirm() {
                            presenter.submitOrder();
                        }

                        @Override
                        public void onCancel() {
                            presenter.trackSubmitPopupButtonClick("ОТМЕНА");
                            presenter.onSubmitPopupCancelled();
                        }
                    },
                    isPreorder,
                    this
            ), BasketSubmitDeliverySlideDownDialog.TAG);
        }
    }

    private void requestVtbPayment() {
        // Without a connection nothing happens here, while requestVtbRegistration shows an error
        // and reopens the click gate in that case.
        if (connectivityChecker.isConnected()) {
            // The cast expects the host to be BasketThreeStepActivity; any other host throws
            // ClassCastException.
            BasketThreeStepActivity activity = (BasketThreeStepActivity) getActivity();
            // While the activity's resend timer runs, the PAY OTP dialog is shown again instead of
            // asking the presenter to pay. The total is passed in the otpWaitingTime position.
            if (activity != null && activity.isResendTimerStarted()) {
                showVtbOtpDialog(VtbOtpSlideDownDialog.Action.PAY, presenter.getTotalAmount());
            } else {
                presenter.payWithVtbBonuses();
            }
        }
    }

    private void requestVtbRegistration() {
        if (connectivityChecker.isConnected()) {
            BasketThreeStepActivity activity = (BasketThreeStepActivity) getActivity();
            if (activity != null && activity.isResendTimerStarted()) {
                // While the resend timer runs, the REGISTER OTP dialog is shown again instead of
                // starting a new registration.
                showVtbOtpDialog(VtbOtpSlideDownDialog.Action.REGISTER, 0);
            } else {
                presenter.registerVtb();
            }
        } else {
            showInfoMessage(new Message(getString(R.string.internet_error), ""));
            // Reopens the click gate, so the user can retry as soon as the connection returns.
            resetPayAttemptTimer();
        }
    }

    @Override
    public void showLoaderFragment() {
        basketListener.showLoaderFragment();
    }

    @Override
    public void showLoader() {
        if (basketListener != null) {
            basketListener.showLoading();
        }
    }

    @Override
    public void showErrorMessage(Message message) {
        // Errors and info messages are shown the same way, with both extra arguments null.
        messageController.showInfoMessage(message, null, null);
    }

    @Override
    public void showInfoMessage(Message message) {
        messageController.showInfoMessage(message, null, null);
    }

    /**
     * Makes the given card the current bank card payment.
     */
    private void selectBankCard(BasketPaymentMethod card) {
        // Set bank card title
        setCardInfo(BasketPayStepPresenter.PaymentMethod.BANK_CARD, card);

        // Set syrovel card title
        if (card.getPaymentMethod() instanceof SberbankBankCard) {
            // Only SberbankBankCard methods with syrovel support also update the SBER_SYROVEL
            // item.
            if (((SberbankBankCard) card.getPaymentMethod()).getSupportSyrovel()) {
                setCardInfo(BasketPayStepPresenter.PaymentMethod.SBER_SYROVEL, card);
            }
        }

        // Set current card
        presenter.setSelectedBankCard(card);
        // The card becomes both the selected bank card and the current method.
        presenter.setCurrentPaymentMethod(card);
    }

    /**
     * Convenience method for resolving cards.
     */
    private void resolveCards(BasketPayStepPresenter.PaymentMethod
                                      paymentType, List<BasketPaymentMethod> cards, BasketPaymentMethod method) {
        // An empty list opens the add flow for the type. With cards but no selected method,
        // nothing happens.
        if (cards.isEmpty()) {
            onAddPaymentMethod(paymentType);
        } else {
            if (method != null) {
                showCardPicker(paymentType, cards, method);
            }
        }
    }

    /**
     * Convenience method for showing card picker.
     */
    private void showCardPicker(BasketPayStepPresenter.PaymentMethod paymentType, List<BasketPaymentMethod> cards, BasketPaymentMethod
            selectedCard) {
        if (paymentType == BasketPayStepPresenter.PaymentMethod.BANK_CARD) {
            basketListener.showPopupInContainer(bankCardPicker, "${CardPickerPopupFragment.TAG}_bank_cards");
            // The picker is handed to the host first and filled afterwards with the total, the
            // cards and the selection.
            bankCardPicker.setData(presenter.getTotalAmount(), cards, selectedCard);
        } else if (paymentType == BasketPayStepPresenter.PaymentMethod.SBER_SYROVEL) {
            basketListener.showPopupInContainer(syrovelCardPicker, "${CardPickerPopupFragment.TAG}_syrovel_cards");
            syrovelCardPicker.setData(presenter.getTotalAmount(), cards, selectedCard);


        } else if (paymentType == BasketPayStepPresenter.PaymentMethod.VTB_BONUS) {
            // VTB has no picker; an available selected card starts the VTB payment request.
            // selectedCard is not null here because resolveCards checks it first.
            if (selectedCard.isAvailable()) {
                requestVtbPayment();
            }
        }
    }

    /**
     * Handles card selection by different payment methods.
     */
    private void handleCardSelection(BasketPayStepPresenter.PaymentMethod
                                             paymentType, List<BasketPaymentMethod> cards, BasketPaymentMethod selectedCard) {

        // apply runs on every call, including the first automatic one. Pickers and add flows wait
        // until wasPreselect is set.
        apply(selectedCard);

        if (paymentAdapter.getWasPreselect()) {
            resolveCards(paymentType, cards, selectedCard);
        } else {
            // The first call only sets the flag, so the initial selection neither opens a picker
            // nor starts an add flow.
            paymentAdapter.setWasPreselect(true);
        }
    }

    private void apply(BasketPaymentMethod selectedCard) {
        // A null card clears the presenter's current card, passing 0, instead of setting a method.
        if (selectedCard != null) {
            presenter.setCurrentPaymentMethod(selectedCard);
        } else {
            presenter.setCurrentCard(null, 0L);
        }
    }
}
