/*
 * Turns a payment or bonus entry of an order into a bonus operation with spent and earned amounts.
 * One constructor builds a spend from a bonus type and value; the other sorts a server payment
 * response by its type string into REMOVE, ADD or UNKNOWN and zeroes the amounts when the entry is
 * not recognized. getActualBonusAmount and getJsonRequest read the sorted amounts, while the
 * cancel getters use the raw type and amount taken before sorting.
 */
package ru.welnonix.model.api.api_impl;

import androidx.annotation.NonNull;

import ru.welnonix.model.api.api_impl.json_model.JsonOrderPaymentRequest;
import ru.welnonix.model.api.api_impl.json_model.JsonOrderPaymentResponse;
import ru.welnonix.model.api.api_interface.BonusType;
import ru.welnonix.model.api.api_interface.IOrderDiscount;

public class OrderDiscount implements IOrderDiscount
{
    /**
     * Payment types whose entries may not be cancelled, matched exactly and case-sensitively
     * against the raw response type.
     */
    private static final String[] NOT_ALLOWED_TO_CANCEL_PAYMENTS = new String[]{
            "sberbank_web",
            "sberbank_delivery"
    };

    private long mRemoveBonus;
    private long mAddBonus;
    private String mType;
    private String mTypeForCancelPayment;
    private long mPriceForCancelPayment;
    private BonusOperation mOperation;
    private String mCardNumber;
    private String mStartPartCardNumber;
    private String mEndPartCardNumber;
    private String bonusType;

    public OrderDiscount(@NonNull BonusType bonusType, long value)
    {
        mType = bonusType.getTypeString();
        // Only a positive value gives a spend; zero or a negative value gives UNKNOWN with both
        // amounts 0, so getActualBonusAmount returns 0.
        if (value > 0){
            mOperation = BonusOperation.REMOVE;
            mRemoveBonus = value;
        }
        else {
            mOperation = BonusOperation.UNKNOWN;
        }
    }

    public OrderDiscount(@NonNull JsonOrderPaymentResponse jsonPayment)
    {
        mAddBonus = jsonPayment.getAmountBonus();
        mRemoveBonus = jsonPayment.getAmount();
        // The cancel fields are taken before sorting and are not zeroed by the UNKNOWN branches,
        // so an unrecognized entry of 300 still reports 300 for cancellation.
        mTypeForCancelPayment = jsonPayment.getType() == null ? "" : jsonPayment.getType();
        mPriceForCancelPayment = jsonPayment.getAmount();
        bonusType = jsonPayment.getBonusType();

        // Branch order matters: the two special types come before the generic lookups and count as
        // spends even with amount 0. Next, a known type with amount above 0 is a spend; otherwise
        // a known bonusType with an earned amount above 0 is an accrual. Example: unknown type,
        // known bonusType, amount 0, earned 150 gives ADD with 150.
        if (jsonPayment.getType() == null){
            mOperation = BonusOperation.UNKNOWN;
            mType = "";
            mAddBonus = 0;
            mRemoveBonus = 0;
        }
        else if (jsonPayment.getType().equals("sberbank_syrovel")){
            mType = jsonPayment.getType();
            mOperation = BonusOperation.REMOVE;
        }
        else if(jsonPayment.getType().equals("mindbox_split")) {
            // This type is recorded under the EBONUSES type string instead of its own, which
            // changes what getBonusType and getJsonRequest return.
            mType = BonusType.EBONUSES.getTypeString();
            mOperation = BonusOperation.REMOVE;
        }
        else if (!BonusType.getByTypeString(jsonPayment.getType()).equals(BonusType.NONE)
                && mRemoveBonus > 0){  // тип и снятие
            mType = jsonPayment.getType();
            mOperation = BonusOperation.REMOVE;
        }
        else if (!BonusType.getByTypeString(jsonPayment.getBonusType()).equals(BonusType.NONE)
                && mAddBonus > 0){  // бонус и начисление
            mType = jsonPayment.getType();
            mOperation = BonusOperation.ADD;
        }
        else {
            mOperation = BonusOperation.UNKNOWN;
            mType = "";
            mAddBonus = 0;
            mRemoveBonus = 0;
        }

        // A value such as "1234|5678" gives start "1234" and end "5678"; without a pipe both parts
        // stay null and only the full value is kept.
        if (jsonPayment.getCardNumber() != null && jsonPayment.getCardNumber().contains("|")){
            String strs[] = jsonPayment.getCardNumber().split("\\|");
            mStartPartCardNumber = strs[0];
            mEndPartCardNumber = strs[1];
        }
        mCardNumber = jsonPayment.getCardNumber();
    }

    @Override
    public long getAmountSpent()
    {
        return mRemoveBonus;
    }

    @Override
    public long getAmountEarned()
    {
        return mAddBonus;
    }

    @Override
    public BonusType getBonusType()
    {
        return BonusType.getByTypeString(mType);
    }

    @Override
    public long getActualBonusAmount()
    {
        // Returns the amount that matches the sorted operation; BOTH and UNKNOWN give 0.
        switch (mOperation)
        {
            case ADD:
                return mAddBonus;
            case REMOVE:
                return mRemoveBonus;
            default:
                return 0;
        }
    }

    @Override
    public BonusOperation getOperation()
    {
        return mOperation;
    }

    @Override
    public JsonOrderPaymentRequest getJsonRequest()
    {
        JsonOrderPaymentRequest jsonPayment = new JsonOrderPaymentRequest();
        // The request sends the spent amount with the sorted type, even for ADD entries.
        jsonPayment.setAmount(getAmountSpent());
        jsonPayment.setType(mType);
        return jsonPayment;
    }

    @Override
    public long getPriceForCancelPayment()
    {
        return mPriceForCancelPayment;
    }

    @Override
    public String getTypeAsStringForCancelPayment()
    {
        return mTypeForCancelPayment == null ? "" : mTypeForCancelPayment;
    }

    @Override
    public boolean isEligibleForCancel()
    {
        final String type = getTypeAsStringForCancelPayment();

        for (String notAllowedType : NOT_ALLOWED_TO_CANCEL_PAYMENTS)
        {
            if (type.equals(notAllowedType))
            {
                return false;
            }
        }

        return true;
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    public String getStartPartCardNumber() {
        return mStartPartCardNumber;
    }

    public String getEndPartCardNumber() {
        return mEndPartCardNumber;
    }

    public static final String KING_CLUB_BONUS_KEY = "kingclub";
    public static final String TYPE_PLUSTECH = "plustech";

    public enum BonusOperation
    {
        UNKNOWN,
        ADD,
        REMOVE,
        BOTH;

        /**
         * Matches the two exact strings; anything else, including null, gives UNKNOWN.
         */
        public static BonusOperation from(String operation)
        {
            if ("Bonus Add".equals(operation))
            {
                return ADD;
            }
            if ("Bonus Remove".equals(operation))
            {
                return REMOVE;
            }

            return UNKNOWN;
        }

        /**
         * Codes 0, 1 and 2 map to UNKNOWN, ADD and REMOVE; any other code, such as 3, gives
         * UNKNOWN, so BOTH never comes from here.
         */
        public static BonusOperation from(int operation)
        {
            switch (operation)
            {
                case 0:
                    return UNKNOWN;
                case 1:
                    return ADD;
                case 2:
                    return REMOVE;
            }

            return UNKNOWN;
        }
    }

    public Boolean isKingClubBonusExists(){
        // Ignores case, so "KingClub" counts; a null bonusType gives false.
        return KING_CLUB_BONUS_KEY.equalsIgnoreCase(bonusType);
    }
}
