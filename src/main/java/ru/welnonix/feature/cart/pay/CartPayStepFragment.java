/*
 * Drives the payment step of the cart. It renders the chosen payment kind, opens pickers and error
 * dialogs, and forwards user actions to CartPayStepPresenter, which calls back through the
 * CartPayView methods. The presenter reaches the fragment through the Moxy binder. The host
 * activity, cast to CartActivityView in onActivityCreated, shows popups, loaders and the add-card
 * screen. The layout lives in a MainContentBinding, and each show*State method leaves exactly one
 * of its six sections visible. A shared three-second click throttle and the adapter's wasPreselect
 * flag decide whether a selection also starts payment.
 */
package ru.welnonix.feature.cart.pay;

import app.navigation.SlideDownHost;

import app.decoration.EvenGridSpacingDecoration;

import app.ui.binding.MainContentBinding;

import javax.inject.Provider;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import dagger.hilt.android.AndroidEntryPoint;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

import network.AppNetworkManager;

import kotlin.Unit;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import org.joda.time.DateTime;

import ru.welnonix.R;
import ru.welnonix.common.message_controller.MessageController;
import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.interactor.cart.CartInteractor;
import ru.welnonix.domain.model.payment.googlepay.GooglePayPaymentMethod;
import ru.welnonix.domain.model.payment.googlepay.GooglePaymentUtils;
import ru.welnonix.domain.model.payment.samsungpay.SamsungPayPaymentMethod;
import ru.welnonix.domain.model.payment.samsungpay.SamsungPaymentUtils;
import ru.welnonix.domain.model.payment.sberbank.TaldaVelMethod;
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard;
import ru.welnonix.domain.model.payment.sbp.SbpBank;
import ru.welnonix.domain.model.payment.sbp.SbpPaymentMethod;
import ru.welnonix.feature.base.BaseFragment;
import ru.welnonix.feature.base.BaseSlideDownDialogFragment;
import ru.welnonix.feature.cart.CartActivityView;
import ru.welnonix.feature.cart.common.CookingDelayPickerSlideDownDialog;
import ru.welnonix.feature.cart.common.cardpicker.CardPickerSlideDownDialog;
import ru.welnonix.feature.cart.common.cardpicker.FragmentMode;
import ru.welnonix.feature.cart.common.promocode.CancelPromocodeSlideDownDialog;
import ru.welnonix.feature.cart.common.promocode.PromocodeType;
import ru.welnonix.feature.cart.common.syrovel.SyrovelBonusesSlideDownDialog;
import ru.welnonix.feature.cart.pay.CartPayStepPresenter.PaymentKind;
import ru.welnonix.feature.cart.pay.card.CheckoutCardCarousel;
import ru.welnonix.feature.cart.pay.errors.EmitentErrorSlideDownDialog;
import ru.welnonix.feature.cart.pay.errors.MoneyNotEnoughErrorSlideDownDialog;
import ru.welnonix.feature.cart.pay.errors.NoBankAppFoundErrorSlideDownDialog;
import ru.welnonix.feature.cart.pay.sbp.SbpBanksSlideDownDialog;
import ru.welnonix.feature.cart.total.DeliveryTotalAmountDialogArgs;
import ru.welnonix.feature.profile.cards.SyrovelCardConfirmSlideDownDialog;
import ru.welnonix.util.ClickDebouncer;
import ru.welnonix.extension.FragmentExtensionsKt;
import ru.welnonix.util.DateUtil;
import ru.welnonix.util.ModelUtil;

@AndroidEntryPoint(BaseFragment.class)
public class CartPayStepFragment extends Hilt_CartPayStepFragment implements CartPayView, CheckoutCardCarousel.CardCarouselListener, BaseSlideDownDialogFragment.OnClosedListener, SyrovelBonusesSlideDownDialog.Listener, SlideDownHost {
    public static final String TAG = "CartPayStepFragment";
    /**
     * Built once per view in initDialogs. restoreState and saveState set their arguments just
     * before showing them.
     */
    private CartSubmitSlideDownDialog submitDialog;
    private CartSubmitDeliverySlideDownDialog deliverySubmitDialog;
    private CookingDelayPickerSlideDownDialog cookingDelayDialog;
    /**
     * Reassigned each time a picker opens. setRefreshing updates the pay button of whichever
     * picker is visible.
     */
    private CardPickerSlideDownDialog bankCardsDialog;
    private CardPickerSlideDownDialog syrovelCardsDialog;
    /**
     * Set by showPaymentSummary and reset to null by the dialog's dismiss callback through
     * clearSbpBanks.
     */
    private SbpBanksSlideDownDialog sbpBanksDialog;
    private EmitentErrorSlideDownDialog emitentErrorDialog;
    private MoneyNotEnoughErrorSlideDownDialog moneyNotEnoughDialog;
    private NoBankAppFoundErrorSlideDownDialog noBankAppDialog;

    /**
     * Inflated in onCreateView and set to null in onDestroy. showDeliveryOption checks for null,
     * but most other methods expect a live view.
     */
    private MainContentBinding binding;


    @Inject
    Provider<CartPayStepPresenter> presenterProvider;
    @Inject
    AppNetworkManager cartPaymentProvider;

    @InjectPresenter
    CartPayStepPresenter presenter;

    /**
     * Created once and kept across view recreations. initRecycler reattaches it to each new
     * RecyclerView.
     */
    private CartPaymentAdapter paymentAdapter;
    /**
     * Both alphas are read from dimension resources in onViewCreated. setRefreshing and
     * showSamsungPayState choose between them for the list container.
     */
    private float defaultAlpha;
    private float disabledAlpha;

    /**
     * A single instance is reused each time an SBP, Samsung, Google or TaldaVel state is shown, so
     * it is replaced into the footer container rather than recreated.
     */
    private Fragment childFragment = new CartPayFragment();

    @Inject
    MessageController messageController;

    /**
     * The host activity, set in onActivityCreated. It is null before then, which is why several
     * view callbacks check it.
     */
    private CartActivityView listener;

    /**
     * Time of the last accepted click, seeded with 3,000 ms so the first click passes. See
     * isClickAllowed.
     */
    private AtomicLong lastClickTime = new AtomicLong(DateUtils.SECOND_IN_MILLIS * 3L);

    /**
     * Footer taps pass through ClickDebouncer and then isClickAllowed. The list section acts as
     * the Samsung Pay button. The loading section is the add-method button, and its PaymentKind
     * tag is set by showAddPaymentState.
     */
    private void setupClickListeners() {
        // 1) Button Click
        ClickDebouncer.debounceClick(() -> onCheckoutClick(), binding.footerSection.getRoot());

        // 2) Samsung Pay Click
        binding.listSection.getRoot().setOnClickListener(this::onSamsungPayClick);
        // 3) Loading item (Add New payment method)
        binding.loadingSection.getRoot().setOnClickListener(this::onAddCardClick);
        // This Lottie asset is played by hideCartPayError and stopped by showSaveCardDialog.
        binding.animationView.setAnimation("add_to_cart_lottie.json");
    }

    /**
     * Both submit dialogs behave alike. Confirm pays, and cancel logs and then calls onDismissed,
     * which resets the click throttle so the user can tap pay again at once.
     */
    private void initDialogs() {
        deliverySubmitDialog = CartSubmitDeliverySlideDownDialog.Companion.newInstance(new SubmitListener() {
            @Override
            public void onConfirm() {
                presenter.pay();
            }

            @Override
            public void onCancel() {
                presenter.logPurchaseCancel();
                onDismissed();
            }
        });
        submitDialog = CartSubmitSlideDownDialog.Companion.newInstance(new SubmitListener() {
            @Override
            public void onConfirm() {
                presenter.pay();
            }

            @Override
            public void onCancel() {
                presenter.logPurchaseCancel();
                onDismissed();
            }
        });
        // onTimeSaved records the time and starts polling before it shows the time. onCookNow
        // takes the same path as the header's cook-now button.
        cookingDelayDialog = CookingDelayPickerSlideDownDialog.Companion.newInstance(new CookingDelayPickerSlideDownDialog.CookingDelayPickerCallback() {
            @Override
            public void onError(CookingDelayPickerSlideDownDialog.CookingDelayError error) {
                showInfoMessage(new Message(getResources().getString(R.string.cooking_delay_error), ""));
            }

            @Override
            public void onTimeSaved(@NonNull DateTime time) {
                presenter.onDeferredOrderTimePicked(time);
                presenter.startPollingIfIdle();
                binding.amountText.setText(DateUtil.INSTANCE.getTimeString(time));
            }

            @Override
            public void onCookNow() {
                onCookNowSelected();
            }
        });
        // The top button closes with animation. The bottom button closes and sends the cart flow
        // back to position 0. The footer button closes and retries payment. Each handler returns
        // early if the field is still null.
        moneyNotEnoughDialog = MoneyNotEnoughErrorSlideDownDialog.Companion.create(new MoneyNotEnoughErrorSlideDownDialog.Listener() {
            @Override
            public void onTopButtonClick() {
                if (moneyNotEnoughDialog == null) return;
                moneyNotEnoughDialog.closeWithAnimation();
            }

            @Override
            public void onBottomButtonClick() {
                if (moneyNotEnoughDialog == null) return;
                moneyNotEnoughDialog.onClosed();
                listener.setCurrentFragmentPosition(0);
            }

            @Override
            public void onFooterButtonClick() {
                if (moneyNotEnoughDialog == null) return;
                moneyNotEnoughDialog.onClosed();
                presenter.pay();
            }
        });
        // Both error dialogs only close themselves, and the close helpers return early if the
        // field is null.
        emitentErrorDialog = EmitentErrorSlideDownDialog.Companion.create(() -> closeEmitentError());
        noBankAppDialog = NoBankAppFoundErrorSlideDownDialog.Companion.create(() -> closeNoBankAppError());
    }

    /**
     * Selecting a card here fills both the Syrovel and the bank-card slots with the same item
     * before the presenter selects it.
     */
    @NonNull
    private CardPickerSlideDownDialog createSyrovelCardPicker(Long totalCost, List<CartPaymentItem> items, CartPaymentItem selectedItem) {
        syrovelCardsDialog = CardPickerSlideDownDialog.Companion.newInstance(FragmentMode.SyrovelMode.INSTANCE, new CardPickerSlideDownDialog.CardPickerListener() {
            @Override
            public void onPayClicked() {
                // The bank-card picker submits at once, but Pay in this picker opens the delivery
                // total popup.
                presenter.openDeliveryTotalPopup();
            }

            // Dismiss first, then open the add-card flow for Syrovel, so the picker is not left
            // under it.
            @Override
            public void onCancelClicked() {
                syrovelCardsDialog.dismiss();
                onAddPaymentMethod(PaymentKind.SBER_SYROVEL);
            }

            @Override
            public void onCardSelected(CartPaymentItem item) {
                updateCardInfo(PaymentKind.SBER_SYROVEL, item);
                updateCardInfo(PaymentKind.BANK_CARD, item);
                presenter.onPaymentItemSelected(item);
                presenter.selectPayment(item);
            }

            @Override
            public void setTitle(String text) {
                presenter.logPopup(text);
            }
        }, this, totalCost, items, selectedItem);
        return syrovelCardsDialog;
    }

    /**
     * With no card, no method is selected; instead the presenter's totals and total-amount
     * arguments are reset to 0.
     */
    private void applyBankCard(CartPaymentItem card) {
        if (card != null) {
            selectPaymentMethod(card);
        } else {
            presenter.updateTotals(null, 0L);
            presenter.updateTotalAmountArgs(0L);
        }
    }

    /**
     * Throttled by isClickAllowed, then dispatched by the adapter's default kind in
     * onPayWithSelected.
     */
    private void onPayClick() {
        if (isClickAllowed()) {
            onPayWithSelected();
        }
    }

    /**
     * Returns Unit because it serves as a Kotlin function-typed click listener for the adapter.
     * The true flag is passed through to selectByIndex.
     */
    private Unit onPaymentItemSelected(Integer position) {
        presenter.selectByIndex(position, true);
        return Unit.INSTANCE;
    }

    private void showSyrovelCardsPicker(List<CartPaymentItem> items, CartPaymentItem selectedItem) {
        listener.showCardsPickerDialog(
                createSyrovelCardPicker(presenter.getTotalCost(), items, selectedItem),
                "${CardPickerPopupFragment.TAG}_syrovel_cards"
        );
    }

    private void onCookNowClick(@NonNull View view) {
        onCookNowSelected();
    }

    private void onCheckoutClick() {
        if (isClickAllowed()) {
            submitOrder();
        }
    }

    private void onSamsungPayClick(@NonNull View view) {
        if (isClickAllowed()) {
            checkSamsungPay();
        }
    }

    /**
     * The kind comes from the tag that showAddPaymentState set. With no tag it is null, so
     * onAddPaymentMethod opens nothing but still logs the click.
     */
    private void onAddCardClick(@NonNull View view) {
        if (isClickAllowed()) {
            PaymentKind buttonKind = (PaymentKind) view.getTag();
            onAddPaymentMethod(buttonKind);
        }
    }

    private void closeEmitentError() {
        if (emitentErrorDialog == null) return;
        emitentErrorDialog.closeWithAnimation();
    }

    private void closeNoBankAppError() {
        if (noBankAppDialog == null) return;
        noBankAppDialog.closeWithAnimation();
    }

    private void onDelayCookingClick() {
        presenter.onDelayCookingClick();
    }

    /**
     * Only the given item's service fee is read, and updateTelnoTiaBonuses decides whether it is
     * shown.
     */
    private void onPaymentMethodBonus(PaymentKind kind, CartPaymentItem item) {
        Integer bonus = item.getServiceFee();
        updateTelnoTiaBonuses(bonus, kind);
    }

    /**
     * Maps the dialog's result back to a screen mode: true gives 5 and false gives 1.
     */
    private Unit onAddCardResult(Boolean isMultiCard) {
        listener.showAddBankCardScreen(isMultiCard ? 5 : 1);
        return Unit.INSTANCE;
    }

    /**
     * Adapts a Runnable to the Kotlin function type that CancelPromocodeSlideDownDialog expects.
     */
    private static Unit runAction(Runnable nextAction) {
        nextAction.run();
        return null;
    }

    /**
     * Dismiss callback of the SBP dialog. The next showPaymentSummary builds a fresh one.
     */
    private void clearSbpBanks() {
        sbpBanksDialog = null;
    }

    /**
     * Goes straight to the host's add-card screen with mode 5, without the confirmation dialog
     * that showAddBankCardScreen shows.
     */
    private void openAddSberCard() {
        listener.showAddBankCardScreen(5);
    }

    /**
     * Only a ready status submits the order. Otherwise nothing happens.
     */
    private Unit onSamsungPayStatus(Boolean isReady) {
        if (isReady) presenter.onSubmitClick();
        return null;
    }

    private void onTotalInfoClick(DeliveryTotalAmountDialogArgs args) {
        this.presenter.openTotalAmountDialog(args);
    }

    @NonNull
    public static CartPayStepFragment newInstance() {
        return new CartPayStepFragment();
    }

    /**
     * The first dotted line shows only for YANDEX_PAY with a nonzero fee, and the fee appears
     * thousands-separated inside the loyalty_bonuses string. Every other case hides the line, so
     * switching kinds clears an earlier value.
     */
    private void updateTelnoTiaBonuses(Integer bonus, PaymentKind kind) {
        if (kind == PaymentKind.YANDEX_PAY && !bonus.equals(0)) {
            binding.firstDottedLine.setVisibility(View.VISIBLE);
            String formatted = String.format(getString(R.string.loyalty_bonuses), ModelUtil.getThousandsSeparatedString(bonus));
            binding.firstDottedLine.setEndText(formatted);
        } else {
            binding.firstDottedLine.setVisibility(View.GONE);
        }
    }

    /**
     * The Syrovel slot is updated only for a SberbankBankCard whose getSupportSyrovel() is true.
     * Any other card fills the bank-card slot alone.
     */
    private void onSberCardPicked(CartPaymentItem item) {
        updateCardInfo(PaymentKind.BANK_CARD, item);
        if (item.getMethod() instanceof SberbankBankCard) {
            SberbankBankCard card = (SberbankBankCard) item.getMethod();
            if (card.getSupportSyrovel()) {
                updateCardInfo(PaymentKind.SBER_SYROVEL, item);
            }
        }
        presenter.onPaymentItemSelected(item);
        presenter.selectPayment(item);
    }

    /**
     * The same CartPayFragment instance goes into the footer container under CartPayFragment.TAG
     * on every call.
     */
    private void showChildFragment() {
        replaceChildFragmentAllowingStateLoss(childFragment, binding.footerContainer.getId(), CartPayFragment.TAG);
    }

    /**
     * A missing card, or one whose UI type is -1, counts as nothing selected, and the kind's
     * add-method button is shown.
     */
    private void showSelectedPayment(PaymentKind kind, CartPaymentItem card) {
        if (card == null || card.getUiType() == -1) {
            showAddPaymentState(kind);
        } else {
            showSelectedCardState(kind, card);
        }
    }

    /**
     * Leaves only the footer section visible.
     */
    private void showGooglePayState() {
        binding.emptyStateSection.getRoot().setVisibility(View.GONE);
        binding.summarySection.getRoot().setVisibility(View.GONE);
        binding.footerSection.getRoot().setVisibility(View.VISIBLE);
        binding.listSection.getRoot().setVisibility(View.GONE);
        binding.loadingSection.getRoot().setVisibility(View.GONE);
        binding.bottomBarSection.getRoot().setVisibility(View.GONE);
    }

    /**
     * The switch sets only the summary label and icon. The visibility block after it runs for
     * every kind, so the summary section appears even when the label update is skipped.
     */
    private void showSelectedCardState(PaymentKind kind, CartPaymentItem card) {
        TextView textView = binding.summarySection.label;
        ImageView cardImage = binding.summarySection.icon;
        switch (kind) {
            case BANK_CARD:
            case SBP:
                // If the presenter's current selection is an SBP method, the label is left as it
                // was. The break leaves only the switch, not the method.
                CartPaymentItem item = presenter.getSelectedPayment();
                if (item != null && item.getMethod() != null && item.getMethod() instanceof SbpPaymentMethod) {
                    break;
                }
                // The header_card format is filled with the presenter's total cost, written with
                // thousands separators.
                String title = String.format(getString(R.string.header_card), ModelUtil.getThousandsSeparatedString(presenter.getTotalCost()));
                textView.setText(title);
                binding.summarySection.getRoot().setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_card_picker_with_border, null));
                cardImage.setImageDrawable(null);
                cardImage.setVisibility(View.GONE);
                break;
            case SBER_SYROVEL:
                // A card valid for Syrovel gets the pay_with_syrovel label. Otherwise it gets the
                // same total label as a bank card.
                if (card.isSyrovelValid()) {
                    textView.setText(getString(R.string.pay_with_syrovel));
                } else {
                    textView.setText(String.format(getString(R.string.header_card), ModelUtil.getThousandsSeparatedString(presenter.getTotalCost())));
                }
                binding.summarySection.getRoot().setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_card_picker_with_border, null));
                cardImage.setImageDrawable(null);
                cardImage.setVisibility(View.GONE);
                break;
        }

        binding.emptyStateSection.getRoot().setVisibility(View.GONE);
        binding.summarySection.getRoot().setVisibility(View.VISIBLE);
        binding.footerSection.getRoot().setVisibility(View.GONE);
        binding.listSection.getRoot().setVisibility(View.GONE);
        binding.loadingSection.getRoot().setVisibility(View.GONE);
        binding.bottomBarSection.getRoot().setVisibility(View.GONE);
    }

    /**
     * If setRefreshing left the list container disabled, it is dimmed and the progress bar is
     * shown before the Samsung Pay section appears.
     */
    private void showSamsungPayState() {
        binding.emptyStateSection.getRoot().setVisibility(View.GONE);
        binding.summarySection.getRoot().setVisibility(View.GONE);
        binding.footerSection.getRoot().setVisibility(View.GONE);
        if (!binding.listContainer.isEnabled()) {
            binding.listContainer.setAlpha(disabledAlpha);
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        binding.listSection.getRoot().setVisibility(View.VISIBLE);
        binding.loadingSection.getRoot().setVisibility(View.GONE);
        binding.bottomBarSection.getRoot().setVisibility(View.GONE);
    }

    /**
     * The TaldaVel state uses the empty-state section alone.
     */
    private void showTaldaVelState() {
        binding.emptyStateSection.getRoot().setVisibility(View.VISIBLE);
        binding.summarySection.getRoot().setVisibility(View.GONE);
        binding.footerSection.getRoot().setVisibility(View.GONE);
        binding.listSection.getRoot().setVisibility(View.GONE);
        binding.loadingSection.getRoot().setVisibility(View.GONE);
        binding.bottomBarSection.getRoot().setVisibility(View.GONE);
    }

    /**
     * The Yandex Pay state shows only the bottom bar.
     */
    private void showTelnoTiaState() {
        binding.bottomBarSection.getRoot().setVisibility(View.VISIBLE);
        binding.emptyStateSection.getRoot().setVisibility(View.GONE);
        binding.summarySection.getRoot().setVisibility(View.GONE);
        binding.footerSection.getRoot().setVisibility(View.GONE);
        binding.listSection.getRoot().setVisibility(View.GONE);
        binding.loadingSection.getRoot().setVisibility(View.GONE);
    }

    /**
     * Kinds other than BANK_CARD and SBER_SYROVEL keep the previous label and icon.
     */
    private void showAddPaymentState(PaymentKind kind) {
        TextView textView = binding.loadingSection.label;
        ImageView cardImage = binding.loadingSection.icon;
        switch (kind) {
            case BANK_CARD:
                textView.setText(getString(R.string.add_bank_card));
                binding.loadingSection.getRoot().setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_card_picker_with_border, null));
                cardImage.setImageDrawable(null);
                cardImage.setVisibility(View.GONE);
                break;
            case SBER_SYROVEL:
                textView.setText(getString(R.string.attach_card));
                binding.loadingSection.getRoot().setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_card_picker_with_border, null));
                cardImage.setImageDrawable(null);
                cardImage.setVisibility(View.GONE);
                break;
        }
        // onAddCardClick reads this tag back, so the button opens the add flow for this kind.
        binding.loadingSection.getRoot().setTag(kind);
        binding.emptyStateSection.getRoot().setVisibility(View.GONE);
        binding.summarySection.getRoot().setVisibility(View.GONE);
        binding.footerSection.getRoot().setVisibility(View.GONE);
        binding.listSection.getRoot().setVisibility(View.GONE);
        binding.loadingSection.getRoot().setVisibility(View.VISIBLE);
        binding.bottomBarSection.getRoot().setVisibility(View.GONE);
    }

    /**
     * The adapter is created only once. The spacing decoration is scaled by the display density.
     */
    private void initRecycler() {
        EvenGridSpacingDecoration spacingDecoration = new EvenGridSpacingDecoration(1, 10, false, getResources().getDisplayMetrics().density);
        if (paymentAdapter == null) paymentAdapter = new CartPaymentAdapter();
        binding.recyclerView.setAdapter(paymentAdapter);
        binding.recyclerView.addItemDecoration(spacingDecoration);
    }

    private void submitOrder() {
        presenter.onSubmitClick();
    }

    /**
     * BANK_CARD opens the single-card confirmation dialog. SBER_SYROVEL passes openAddSberCard to
     * the presenter's Syrovel promocode check. Every kind, including the rest, logs the click.
     */
    private void onAddPaymentMethod(PaymentKind paymentKind) {
        if (paymentKind == PaymentKind.BANK_CARD) {
            showAddBankCardScreen(1);
        } else if (paymentKind == PaymentKind.SBER_SYROVEL) {
            presenter.checkPromocode(PromocodeType.SYROVEL, () -> openAddSberCard());
        }
        presenter.logAddCardClick();
    }

    /**
     * Compares the adapter's default item id with kind indexes. Syrovel goes through the promocode
     * check to the total popup, SBP loads banks, and anything else submits.
     */
    private void onPayWithSelected() {
        if (paymentAdapter.getDefItemId() == PaymentKind.SBER_SYROVEL.index()) {
            presenter.checkPromocode(PromocodeType.SYROVEL, presenter::openDeliveryTotalPopup);
        } else if (paymentAdapter.getDefItemId() == PaymentKind.SBP.index()) {
            presenter.loadSbpBanks();
        } else {
            presenter.onSubmitClick();
        }
    }

    /**
     * The status arrives on a callback, and onSamsungPayStatus submits only if it reports ready.
     */
    private void checkSamsungPay() {
        SamsungPaymentUtils.checkSamsungPayStatus(requireContext(), true, isReady -> onSamsungPayStatus(isReady));
    }

    /**
     * Callbacks for the two submit dialogs built in initDialogs.
     */
    public interface SubmitListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * When shown, the cashback view copies the pay badge's current visibility, so it stays hidden
     * while the badge is hidden.
     */
    private void setSbpCashbackVisibility(boolean isVisible) {
        if(isVisible) {
            binding.sbpCashbackView.setVisibility(binding.payBadgeView.getVisibility());
        } else {
            binding.sbpCashbackView.setVisibility(View.GONE);
        }
    }

    /**
     * Allows a click only if more than 3,000 ms have passed since the last accepted one, and then
     * records it. Example: a click is accepted at 10,000. At 12,500 the gap is 2,500, so the click
     * is refused. At 13,001 the gap is 3,001, so it passes. showCartPayError resets the stored
     * time to 3,000 so the next click passes.
     */
    private boolean isClickAllowed() {
        long currentTimestamp = System.currentTimeMillis();
        if (currentTimestamp - lastClickTime.get() > DateUtils.SECOND_IN_MILLIS * 3L) {
            lastClickTime.set(currentTimestamp);
            return true;
        }
        return false;
    }

    /**
     * Hides the deferred-time header and warning subtitle, then enables payment controls through
     * setRefreshing(true).
     */
    private void onCookNowSelected() {
        binding.headerLayout.setVisibility(View.GONE);
        binding.subtitleText.setVisibility(View.GONE);
        presenter.setCookNowState();
        setRefreshing(true);
    }

    /**
     * An empty list goes to the add-method flow. A non-empty list opens the picker only when an
     * item is selected, and otherwise does nothing.
     */
    private void handlePaymentList(PaymentKind kind, List<CartPaymentItem> items, CartPaymentItem item) {
        if (items.isEmpty()) {
            onAddPaymentMethod(kind);
        } else if (item != null) {
            showCardsPicker(kind, items, item);
        }
    }

    /**
     * Each case builds a fresh item for its kind and selects it. The follow-up action (load SBP
     * banks, pay, submit, check Samsung Pay) runs only if wasPreselect was already true. The first
     * call only sets the flag, so the first display selects without paying and a later show of the
     * same kind acts. Other kinds change no selection.
     */
    private void preselectPayment(PaymentKind kind) {
        switch (kind) {
            case SBP:
                CartPaymentItem sbpPayItem = new CartPaymentItem(new SbpPaymentMethod(), 12, "", "");
                selectPaymentMethod(sbpPayItem);
                if (paymentAdapter.getWasPreselect()) {
                    presenter.loadSbpBanks();
                }
                break;
            case SBER_PAY:
                CartPaymentItem taldaVelItem = new CartPaymentItem(new TaldaVelMethod(), 12, "", "");
                selectPaymentMethod(taldaVelItem);
                if (paymentAdapter.getWasPreselect()) {
                    onPayWithSelected();
                }
                break;
            case GOOGLE:
                CartPaymentItem googleItem = new CartPaymentItem(new GooglePayPaymentMethod(""), 8, "", "");
                selectPaymentMethod(googleItem);
                if (paymentAdapter.getWasPreselect()) {
                    submitOrder();
                }
                break;
            case SAMSUNG:
                CartPaymentItem samsungItem = new CartPaymentItem(new SamsungPayPaymentMethod(), 7, "", "");
                selectPaymentMethod(samsungItem);
                if (paymentAdapter.getWasPreselect()) {
                    checkSamsungPay();
                }
                break;
        }
        if (!paymentAdapter.getWasPreselect()) {
            paymentAdapter.setWasPreselect(true);
        }
    }

    /**
     * applyBankCard always runs. The picker or add flow opens only after an earlier call has set
     * wasPreselect, so the first display opens no dialog.
     */
    private void handleBankCardSelected(PaymentKind kind, List<CartPaymentItem> items, CartPaymentItem item) {
        applyBankCard(item);
        if (paymentAdapter.getWasPreselect()) {
            handlePaymentList(kind, items, item);
        } else {
            paymentAdapter.setWasPreselect(true);
        }
    }

    /**
     * Bank cards open their picker directly, and Syrovel opens its picker only after the promocode
     * check. Other kinds do nothing.
     */
    private void showCardsPicker(PaymentKind kind, List<CartPaymentItem> items, CartPaymentItem item) {
        if (kind == PaymentKind.BANK_CARD) {
            listener.showCardsPickerDialog(
                    createBankCardPicker(presenter.getTotalCost(), items, item),
                    "${CardPickerPopupFragment.TAG}_bank_cards"
            );
        } else if (kind == PaymentKind.SBER_SYROVEL) {
            presenter.checkPromocode(PromocodeType.SYROVEL, () -> showSyrovelCardsPicker(items, item));
        }
    }

    @NonNull
    private CardPickerSlideDownDialog createBankCardPicker(Long totalCost, List<CartPaymentItem> items, CartPaymentItem card) {
        // Pay here submits at once, and picking a card goes through onSberCardPicked.
        bankCardsDialog = CardPickerSlideDownDialog.Companion.newInstance(FragmentMode.PaymentMode.INSTANCE, new CardPickerSlideDownDialog.CardPickerListener() {
            @Override
            public void onPayClicked() {
                presenter.onSubmitClick();
            }

            @Override
            public void onCancelClicked() {
                // Dismissed before the add flow opens so the picker is not left open beneath it.
                bankCardsDialog.dismiss();
                onAddPaymentMethod(PaymentKind.BANK_CARD);
            }

            @Override
            public void onCardSelected(CartPaymentItem item) {
                onSberCardPicked(item);
            }

            @Override
            public void setTitle(String text) {
                presenter.logPopup(text);
            }
        }, this,
                totalCost, items, card);
        return bankCardsDialog;
    }

    /**
     * Only a deferred order shows the header with its time and wires the cook-now button.
     * Otherwise the header keeps its layout visibility.
     */
    private void setupDeliveryTime() {
        if (presenter.isDeferredOrder()) {
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.amountText.setText(DateUtil.INSTANCE.getTimeString(presenter.getDeferredTime()));
            binding.retryButton.setOnClickListener(this::onCookNowClick);
        }
    }

    @Override
    public void setPaymentEnabled(boolean isAllowed) {
        paymentAdapter.setSbpCashbackEnabled(isAllowed);
    }

    @Override
    public void showPaymentMethods(PaymentKind kind, CartPaymentItem card) {
        updateCardInfo(kind, card);
    }

    /**
     * The adapter stores the card under the kind's index, the same index that selectPaymentItem
     * and getDefItemId use.
     */
    public void updateCardInfo(PaymentKind kind, CartPaymentItem card) {
        paymentAdapter.setCardInfo(kind.index(), card);
    }

    @Override
    public void navigateToPayment() {
        this.listener.showAddBankCardScreen(5);
    }

    @Override
    public void onPaymentMethodSelected(CartPaymentItem cartPaymentItem) {
        selectPaymentMethod(cartPaymentItem);
    }

    /**
     * Resets the click throttle to its seed value so the next tap passes isClickAllowed at once.
     * onDismissed, and through it the submit dialogs' cancel, come here.
     */
    @Override
    public void showCartPayError() {
        lastClickTime.set(DateUtils.SECOND_IN_MILLIS * 3L);
    }

    /**
     * Hides both labels and plays the progress animation. showSaveCardDialog reverses exactly
     * these four changes.
     */
    @Override
    public void hideCartPayError() {
        binding.summarySection.label.setVisibility(View.GONE);
        binding.loadingSection.label.setVisibility(View.GONE);

        binding.progressContainer.setVisibility(View.VISIBLE);
        binding.animationView.playAnimation();
    }

    /**
     * Shows the no-bank-app dialog unless it is already added.
     */
    @Override
    public void showCartPayEmptyState() {
        if (noBankAppDialog == null) return;
        listener.showPopupInContainerIfNotAdded(noBankAppDialog, NoBankAppFoundErrorSlideDownDialog.TAG);
    }

    @Override
    public void onDialogClosed() {
        this.onDismissed();
    }

    /**
     * Maps the adapter's default item id back to a kind and passes both the kind and the id to the
     * presenter.
     */
    public void setupDeliveryTimeEntry() {
        presenter.selectIndexForKind(PaymentKind.getByIndex(paymentAdapter.getDefItemId()), paymentAdapter.getDefItemId(), true);
    }

    /**
     * Hands the string to updateGooglePayToken, then checks out with a null argument.
     */
    public void applyPromoCode(String promoCode) {
        presenter.updateGooglePayToken(promoCode);
        presenter.doCheckout(null);
    }

    @ProvidePresenter
    public CartPayStepPresenter providePresenter() {
        return presenterProvider.get();
    }

    /**
     * Acts only while the warning subtitle is shown, as clearPaymentForm leaves it. It restores
     * the green colour and normal icon, re-enables payment, and reinstalls the pay click handlers
     * through hideCookingDelaySelector.
     */
    @Override
    public void resetPaymentState() {
        if (binding.subtitleText.isShown()) {
            binding.subtitleText.setVisibility(View.GONE);
            binding.amountText.setTextColor(getResources().getColor(R.color.green));
            binding.iconView.setImageResource(R.drawable.cart_alert);
            setRefreshing(true);
            hideCookingDelaySelector();
        }
    }

    /**
     * Shows the warning subtitle with orange text and the alert icon, and disables payment through
     * setRefreshing(false).
     */
    @Override
    public void clearPaymentForm() {
        binding.subtitleText.setVisibility(View.VISIBLE);
        binding.amountText.setTextColor(getResources().getColor(R.color.errorOrange));
        binding.iconView.setImageResource(R.drawable.cart_delivery_time_alert);
        setRefreshing(false);
    }

    @Override
    public void onCardSelected(CartPaymentItem model) {
        presenter.onBankCardAction(model);
    }

    @Override
    public void closeCartWithSuccessResult() {
        if (listener != null) {
            listener.closeCartWithSuccessResult();
        }
    }

    @Override
    public void showDeliveryOption(CartPriceSummary summary, boolean isBonusPayAllowed, long cartTotal) {
        // Covers calls that arrive after onDestroy has cleared the binding.
        if (binding == null) {
            return;
        }
        Optional<String> original = summary.getTotalPrice();
        if (original.isPresent()) {
            // Both prices use the loyalty_bonuses format. The discounted price is passed only when
            // bonus pay is allowed and a value is present; otherwise it is null.
            String priceFormatted = String.format(getString(R.string.loyalty_bonuses), original.get());
            String discountFormatted = null;
            if (isBonusPayAllowed && summary.getTotalPriceWithDiscount().isPresent()) {
                discountFormatted = String.format(getString(R.string.loyalty_bonuses),
                        summary.getTotalPriceWithDiscount().get());
            }
            binding.secondDottedLine.setVisibility(View.VISIBLE);
            binding.secondDottedLine.setEndTextDiscountPriceFormatted(priceFormatted, discountFormatted);
        } else {
            binding.secondDottedLine.setVisibility(View.GONE);
        }
        Optional<String> optPlus = summary.getBonus();
        if (optPlus.isPresent()) {
            // Example: bonus "150" shows "+150". With no bonus the title becomes INVISIBLE, so it
            // keeps its space in the layout.
            String ofr = String.format(Locale.getDefault(), "+%s", optPlus.get());
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(ofr);
        } else {
            binding.titleText.setVisibility(View.INVISIBLE);
        }
        // The summary label gets the total price, or an empty string when there is none.
        showPromocode(summary.getTotalPrice().orElse(""));
        // cartTotal becomes a BigDecimal with scale 0 for the pay badge.
        binding.payBadgeView.setSum(BigDecimal.valueOf(cartTotal));
    }

    @Override
    public void setPayButtonVisible(boolean isAllowed) {
        paymentAdapter.setSbpDiscountEnabled(isAllowed);
    }

    /**
     * Always handled as SBER_SYROVEL, whatever the current kind. The summary section's enabled
     * state follows isCartEnabled.
     */
    @Override
    public void updatePaymentState(boolean isCartEnabled, List<CartPaymentItem> items, long cartTotal, boolean isBonusPayAllowed, CartPaymentItem selectedCard) {
        handleBankCardSelected(PaymentKind.SBER_SYROVEL, items, selectedCard);
        binding.summarySection.getRoot().setEnabled(isCartEnabled);
    }

    /**
     * Every selection path in this fragment makes both presenter calls, in this order.
     */
    public void selectPaymentMethod(CartPaymentItem item) {
        presenter.onPaymentItemSelected(item);
        presenter.selectPayment(item);
    }

    @Override
    public void onCardClick(CartPaymentItem card) {
        selectPaymentMethod(card);
    }

    @Override
    public void hideLoader() {
        if (listener != null) {
            listener.hideLoading();
        }
    }

    @Override
    public void hideLoaderFragment() {
        listener.hideLoaderFragment();
    }

    /**
     * Needs the host: without a listener the dialog gets no arguments and is not shown.
     */
    @Override
    public void restoreState(Bundle model) {
        if (listener != null) {
            deliverySubmitDialog.setArguments(model);
            listener.showPopupInContainerNow(deliverySubmitDialog, CartSubmitDeliverySlideDownDialog.TAG);
        }
    }

    @Override
    public void showOrderNumber(String orderNumber, long cartTotal) {
        // Any exception while starting the Google Pay request, including one from a missing
        // activity, goes to the presenter's error handler.
        try {
            GooglePaymentUtils.runGooglePayRequest(
                    GooglePaymentUtils.getPaymentsClient(getActivity().getApplicationContext()),
                    orderNumber,
                    cartTotal,
                    getActivity(),
                    42
            );
        } catch (Exception e) {
            presenter.handleError(e);
        }
    }

    @Override
    public void showTotalDetails(DeliveryTotalAmountDialogArgs args) {
        listener.showTotalAmountDialog(args);
    }

    /**
     * Shows the emitent error dialog built in initDialogs.
     */
    @Override
    public void hideBankCards() {
        listener.showPopupInContainerNow(emitentErrorDialog, EmitentErrorSlideDownDialog.TAG);
    }

    @Override
    public void showSaveCardDialog() {
        binding.summarySection.label.setVisibility(View.VISIBLE);
        binding.loadingSection.label.setVisibility(View.VISIBLE);
        binding.progressContainer.setVisibility(View.GONE);
        binding.animationView.cancelAnimation();
    }

    /**
     * The dialog is given nextAction wrapped by runAction, and the host shows it at once.
     */
    @Override
    public void showPromocodeDialog(PromocodeType type, Runnable nextAction) {
        CancelPromocodeSlideDownDialog dialog = CancelPromocodeSlideDownDialog.Companion.newInstance(type, () -> runAction(nextAction));
        listener.showPopupInContainerNow(dialog, CancelPromocodeSlideDownDialog.TAG);
    }

    /**
     * Installs the pay handlers. Debounced taps on the list container go to onPayClick, and
     * adapter item clicks select by index. The adapter part is skipped before initRecycler has
     * run.
     */
    @Override
    public void hideCookingDelaySelector() {
        ClickDebouncer.debounceClick(() -> onPayClick(), binding.listContainer);
        if (paymentAdapter == null) return;
        paymentAdapter.setOnClickListener(position -> onPaymentItemSelected(position));
    }

    /**
     * The host activity must implement CartActivityView; otherwise this fails at once with a
     * RuntimeException.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() instanceof CartActivityView) {
            listener = (CartActivityView) getActivity();
        } else {
            throw new RuntimeException(getActivity().toString()
                    + " must implement CartThreeStepFragmentListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MainContentBinding.inflate(inflater, container, false);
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
        // Reports step 2 to the host's progress bar and completed-steps count on every resume.
        listener.updateCartProgressBarOnPositionChanged(2);
        listener.updateCompletedStepsCount(2, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dialogs are built before the rest of the view setup so that later callbacks can show
        // them. The delay-cooking buttons are debounced like the footer.
        initDialogs();
        setupDeliveryTime();
        setupClickListeners();
        initRecycler();
        ClickDebouncer.debounceClick(() -> onDelayCookingClick(), binding.buttonsLayout);
        defaultAlpha = FragmentExtensionsKt.getFloatDimen(this, R.dimen.defaultAlpha);
        disabledAlpha = FragmentExtensionsKt.getFloatDimen(this, R.dimen.disabledAlpha);
    }

    /**
     * Closing a slide-down dialog resets the click throttle.
     */
    @Override
    public void onDismissed() {
        showCartPayError();
    }

    /**
     * A new SBP dialog is built and filled on every call before it is shown. Confirming submits,
     * and picking a bank is passed to the presenter.
     */
    @Override
    public void showPaymentSummary(List<SbpBank> banks, long totalAmount, long totalAmountWithDiscount, int bonusesAmount) {
        sbpBanksDialog = SbpBanksSlideDownDialog.Companion.create(new SbpBanksSlideDownDialog.DialogListener() {
            @Override
            public void onConfirmed() {
                presenter.onSubmitClick();
            }

            @Override
            public void onBankSelected(SbpBank pickedBank) {
                presenter.onSbpBankSelected(pickedBank);
            }
        }, () -> clearSbpBanks());
        sbpBanksDialog.setBanks(banks);
        sbpBanksDialog.setTotalAmount(totalAmount);
        sbpBanksDialog.setTotalAmountWithDiscount(totalAmountWithDiscount);
        sbpBanksDialog.setBonusesAmount(bonusesAmount);
        presenter.logAllBanksClick();
        listener.showPopupInContainerNow(sbpBanksDialog, SbpBanksSlideDownDialog.Companion.getTAG());
    }

    @Override
    public void showTotalState(DeliveryTotalAmountDialogArgs args) {
        // With args, the info button opens the total dialog through the presenter. With null, the
        // button is hidden.
        if (args != null) {
            binding.secondDottedLine.setOnInfoButtonClickListener(() -> onTotalInfoClick(args));
            binding.secondDottedLine.setInfoVisible(true);
        } else {
            binding.secondDottedLine.setInfoVisible(false);
        }
    }

    @Override
    public void saveState(Bundle activityModel) {
        if (listener != null) {
            submitDialog.setArguments(activityModel);
            listener.showPopupInContainerNow(submitDialog, CartSubmitSlideDownDialog.TAG);
        }
    }

    /**
     * Only mode 5 counts as multi-card. Example: onAddPaymentMethod passes 1, which gives a
     * single-card dialog. Its result true would map back to mode 5 in onAddCardResult.
     */
    @Override
    public void showAddBankCardScreen(int mode) {
        if (listener != null) {
            boolean isMultiCard = (mode == 5);
            presenter.logCardPopup(isMultiCard);
            SyrovelCardConfirmSlideDownDialog dialog = SyrovelCardConfirmSlideDownDialog.Companion.newInstance(isMultiCard, added -> onAddCardResult(added));
            dialog.show(requireActivity().getSupportFragmentManager(), SyrovelCardConfirmSlideDownDialog.Companion.getTAG());
        }
    }

    @Override
    public void showCookingDelaySelector() {
        this.listener.showOrderTimePicker(this.cookingDelayDialog, CookingDelayPickerSlideDownDialog.Companion.tag());
    }

    @Override
    public void showErrorMessage(Message message) {
        messageController.showErrorMessage(message, null, null, null,null);
    }

    @Override
    public void showInfoMessage(Message message) {
        messageController.showInfoMessage(message, null,null,true);
    }

    @Override
    public void showLoader() {
        if (listener != null) {
            listener.showLoading();
        }
    }

    @Override
    public void showLoaderFragment() {
        listener.showLoaderFragment();
    }

    @Override
    public void showPaymentMethodsList(List<CartPaymentAdapter.PaymentItemInfo> items) {
        if (paymentAdapter == null) return;
        paymentAdapter.setData(items);
    }

    public void selectPaymentItem(int index) {
        paymentAdapter.selectItem(index);
    }

    @Override
    public void showPromocode(String price) {
        binding.summarySection.label.setText(String.format(getString(R.string.header_card), price));
    }

    @Override
    public void showEmptyState() {
        listener.showPopupInContainerNow(moneyNotEnoughDialog, MoneyNotEnoughErrorSlideDownDialog.TAG);
    }

    @Override
    public void hideEmptyState() {
        // Shows the Syrovel bonuses dialog for the presenter's current selection, with this
        // fragment as its listener, unless it is already added.
        listener.showPopupInContainerIfNotAdded(SyrovelBonusesSlideDownDialog.newInstance(this, presenter.selectedPaymentItem), SyrovelBonusesSlideDownDialog.TAG);
    }

    @Override
    public void setRefreshing(boolean isAllowed) {
        // Controls are enabled only when isAllowed is true and the presenter has no block reason.
        // Example: isAllowed true with blockState other than NO_BLOCK still disables them.
        boolean isEnabled = isAllowed && presenter.blockState == CartInteractor.NextButtonBlockReason.NO_BLOCK;
        // While the Samsung Pay list section shows, only its progress bar toggles. Otherwise the
        // container alpha and footer clickability change.
        if (binding.listSection.getRoot().getVisibility() == View.VISIBLE) {
            binding.progressBar.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
        } else {
            binding.listContainer.setAlpha(isEnabled ? defaultAlpha : disabledAlpha);
            binding.footerSection.getRoot().setClickable(isEnabled);
        }
        binding.listContainer.setEnabled(isEnabled);
        if (bankCardsDialog != null && bankCardsDialog.isVisible()) {
            bankCardsDialog.setPayBtnEnabled(isEnabled);
        }
        if (syrovelCardsDialog != null && syrovelCardsDialog.isVisible()) {
            syrovelCardsDialog.setPayBtnEnabled(isEnabled);
        }
        // This dialog comes from initDialogs, so this call expects onViewCreated to have run.
        if (moneyNotEnoughDialog.isVisible()) {
            moneyNotEnoughDialog.setRepeatPaymentBtnEnabled(isEnabled, isEnabled ? defaultAlpha : disabledAlpha);
        }
    }

    @Override
    public void onNextButtonClicked() {
        presenter.onSubmitClick();
    }

    /**
     * The adapter selection and summary enablement are set before the per-kind branch.
     * SBER_SYROVEL then disables the summary again. The bonus is taken from the first item only.
     */
    @Override
    public void showPaymentScreen(PaymentKind kind, List<CartPaymentItem> items, long cartTotal, boolean isBonusPayAllowed, @Nullable CartPaymentItem selectedCard, boolean isSbpCashbackAllowed) {
        selectPaymentItem(kind.index());
        binding.summarySection.getRoot().setEnabled(true);
        setSbpCashbackVisibility(isSbpCashbackAllowed);
        items.stream().findFirst().ifPresent(paymentItem-> onPaymentMethodBonus(kind, paymentItem));
        switch (kind) {
            case BANK_CARD:
                // Bank card goes through handleBankCardSelected first, so on later shows the
                // picker or add flow can open.
                handleBankCardSelected(PaymentKind.BANK_CARD, items, selectedCard);
                showSelectedPayment(kind, selectedCard);
                updateCardInfo(kind, selectedCard);
                break;
            case SBP:
                // SBP, Samsung, Google and SBER_PAY each show their state, put CartPayFragment
                // into the footer, then preselect their method.
                showSelectedCardState(kind, selectedCard);
                showChildFragment();
                preselectPayment(kind);
                break;
            case SAMSUNG:
                showSamsungPayState();
                showChildFragment();
                preselectPayment(kind);
                break;
            case GOOGLE:
                showGooglePayState();
                showChildFragment();
                preselectPayment(kind);
                break;
            case YANDEX_PAY:
                // Yandex Pay selects the first item, if any, and marks preselection done without
                // starting payment.
                showTelnoTiaState();
                items.stream().findFirst().ifPresent(this::selectPaymentMethod);
                if (!paymentAdapter.getWasPreselect()) {
                    paymentAdapter.setWasPreselect(true);
                }
                break;
            case SBER_SYROVEL: {
                showSelectedPayment(kind, selectedCard);
                binding.summarySection.getRoot().setEnabled(false);
                // Opening the selector is left to the presenter, with the items, total and
                // selected card.
                presenter.openPaymentSelector(items, cartTotal, selectedCard);
                updateCardInfo(PaymentKind.SBER_SYROVEL, selectedCard);
                break;
            }
            case SBER_PAY:
                showTaldaVelState();
                showChildFragment();
                preselectPayment(kind);
                break;
        }
    }

}
