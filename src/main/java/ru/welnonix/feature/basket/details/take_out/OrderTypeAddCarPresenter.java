/*
 * Turns car details and a free-text note into one delivery comment, and can split such a comment
 * back into car info and note. Each composed or restored comment is kept in a field and also
 * written to the basket interactor, so both hold the same text. When the view first attaches, the
 * presenter logs a popup-open analytics event for cart step 2. It then loads the saved cars
 * asynchronously and hands them to the view on the main thread. View callbacks report an
 * empty-input error, a saved comment, restored car and comment info, and the loaded car list.
 */
package ru.welnonix.feature.basket.details.take_out;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import analytics.CartStep;

import cars.CarRepository;

import moxy.InjectViewState;

import ru.welnonix.R;
import ru.welnonix.common.analytics.common.AnalyticsTracker;
import ru.welnonix.domain.interactor.basket.BasketInteractor;
import ru.welnonix.model.other.ToParkingDeliveryType;
import ru.welnonix.domain.model.profile.SavedCar;
import ru.welnonix.feature.base.BasePresenter;

import events.PopupOpenEvent;

import schedulers.MainThreadScheduler;

import ru.welnonix.mvp.model.model_impl.ResourceManager;

@InjectViewState
public class OrderTypeAddCarPresenter extends BasePresenter<OrderTypeAddCarView> {

    Context context;

    BasketInteractor basketInteractor;
    ResourceManager resourceProvider;
    CarRepository carRepository;

    /**
     * Last comment composed by applyCarComment or restored by restoreComment, matching what was
     * last given to setDeliveryComment.
     */
    private String comment;

    AnalyticsTracker analyticsTracker;

    public OrderTypeAddCarPresenter(BasketInteractor basketInteractor, ResourceManager resourceProvider, CarRepository carRepository, AnalyticsTracker analyticsTracker, Context context) {
        this.basketInteractor = basketInteractor;
        this.resourceProvider = resourceProvider;
        this.carRepository = carRepository;
        this.analyticsTracker = analyticsTracker;
        this.context = context;
    }

    private String buildCarDescription(String carModel, String carColor, String licensePlate, String parkingNumber) {
        // The first entry of the colorCar array counts as "no colour", so a colour equal to it,
        // ignoring case, uses the colourless sentence.
        String defaultCarColor = context.getResources().getStringArray(R.array.colorCar)[0];
        if (!TextUtils.isEmpty(carColor) && !carColor.equalsIgnoreCase(defaultCarColor)) {
            return String.format(resourceProvider.getString(R.string.currentDevelop_addCarInfoSentenceWithColor), carModel, carColor, licensePlate, parkingNumber);
        }
        return String.format(resourceProvider.getString(R.string.currentDevelop_addCarInfoSentenceWithoutColor), carModel, licensePlate, parkingNumber);
    }

    private String formatCommentText(String comment) {
        return String.format(resourceProvider.getString(R.string.currentDevelop_addCarCommentFormat), comment);
    }

    private boolean isCarDataComplete(String carModel, String carColor, String licensePlate, String parkingNumber) {
        // All four fields must be non-empty, so saveComment, which passes four empty strings,
        // never yields a car description.
        return !carModel.isEmpty() && !carColor.isEmpty() && !licensePlate.isEmpty() && !parkingNumber.isEmpty();
    }

    public String getComment() {
        return comment;
    }

    public ToParkingDeliveryType getParkingDeliveryType() {
        return basketInteractor.getParkingDeliveryType();
    }

    public void setParkingDeliveryType(ToParkingDeliveryType toParkingDeliveryType) {
        basketInteractor.setParkingDeliveryType(toParkingDeliveryType);
    }

    // Splits a previously built delivery comment back into car info and the user's own comment
    public void restoreComment(String fullComment) {
        // Either prefix may be missing (-1), and each part is parsed only when its own prefix is
        // found.
        int carInfoStartIndex = fullComment.indexOf(resourceProvider.getString(R.string.currentDevelop_addCarKeyPrefix));
        int commentStartIndex = fullComment.indexOf(resourceProvider.getString(R.string.currentDevelop_addCarCommentKeyPrefix));

        if (carInfoStartIndex != -1) {
            // Car info runs from its prefix to two characters before the comment prefix, or to the
            // end when there is no comment part; the result is trimmed.
            String carInfo = fullComment.substring(carInfoStartIndex, commentStartIndex != -1 ? commentStartIndex - 2 : fullComment.length()).trim();
            SavedCar newCar = carRepository.getNewCarFromComment(carInfo);
            if (newCar != null) {
                getViewState().updateCarInfo(newCar);
            }
        }

        if (commentStartIndex != -1) {
            String comment = fullComment.substring(commentStartIndex);
            // Only the comment prefix is removed before the rest of the tail is shown, trimmed.
            getViewState().updateCommentInfo(comment.replace(resourceProvider.getString(R.string.currentDevelop_addCarCommentKeyPrefix), "").trim());
        }

        // The full input is stored unchanged, even when no car could be parsed from it.
        comment = fullComment;
        basketInteractor.setDeliveryComment(fullComment);
    }

    public void saveCarInfo(String carModel, String carColor, String licensePlate, String parkingNumber, String additionalComment) {
        applyCarComment(additionalComment, carModel, carColor, licensePlate, parkingNumber);
    }

    public void saveComment(String comment) {
        saveCarInfo("", "", "", "", comment);
    }

    private void applyCarComment(String comment, String carModel, String carColor, String licensePlate, String parkingNumber) {
        // Incomplete car data gives an empty description, the same as no car at all.
        String carDescription = isCarDataComplete(carModel, carColor, licensePlate, parkingNumber) ? buildCarDescription(carModel, carColor, licensePlate, parkingNumber) : "";

        // With an empty note and no description, nothing is stored and the view only gets an
        // error.
        if (comment.isEmpty() && carDescription.isEmpty()) {
            getViewState().onCommentFieldError();
        } else {
            String formattedComment = formatCommentText(comment);
            // Example: note "x" with no car stores the formatted note alone; an empty note with
            // full car data stores the bare description; both join via
            // orderDelivery_addressFormat.
            if (!comment.isEmpty()) {
                this.comment = carDescription.isEmpty()
                        ? formattedComment
                        : String.format(resourceProvider.getString(R.string.orderDelivery_addressFormat), carDescription, formattedComment);
            } else {
                this.comment = carDescription;
            }

            basketInteractor.setDeliveryComment(this.comment);
            getViewState().onCarListChanged();
        }
    }

    private void showSavedCars(List<SavedCar> savedCars) {
        getViewState().onSavedCarsLoaded(savedCars);
    }

    /**
     * The subscription is tracked in the disposables; on error the stack trace is printed and the
     * view receives no list.
     */
    private void loadSavedCars() {
        getDisposables().add(
                carRepository.getCars()
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(
                                this::showSavedCars,
                                Throwable::printStackTrace
                        )
        );
    }

    private void logOpenPopupEvent(String popupName) {
        PopupOpenEvent popupOpenEvent = new PopupOpenEvent(CartStep.CART_STEP_2, popupName);
        analyticsTracker.trackEvent(popupOpenEvent);
    }

    /**
     * Moxy calls this once, on the first view attach, so the event is logged and the cars are
     * loaded only once.
     */
    @Override
    protected void onFirstViewAttach() {
        logOpenPopupEvent(resourceProvider.getString(R.string.ga_cartStep2PopUpAutoOpen));
        loadSavedCars();
    }
}
