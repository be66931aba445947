/*
 * Builds Google Pay API 2.0 JSON requests for card payments in rubles and runs them through the
 * Wallet client. isReadyToPayRequest sends a card method without tokenization to ask whether the
 * device can pay, and reports a boolean through a listener. runGooglePayRequest builds the full
 * request (the card method plus gateway tokenization, transaction info and merchant info) and
 * hands the task to AutoResolveHelper, which shows the payment sheet over the given activity. The
 * activity's result intent is then given to processGooglePayToken, which extracts the gateway
 * token and returns it Base64-encoded. Every JSON builder is private and returns a new object on
 * each call.
 */
package ru.welnonix.domain.model.payment.googlepay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.welnonix.common.logging.local.Logger;

/**
 * Only static methods and no fields, so each request is rebuilt entirely from the arguments of the
 * call.
 */
public class GooglePaymentUtils {

    /**
     * Allows both plain card numbers and device tokens with a 3-D Secure cryptogram. The readiness
     * check and the payment request use the same list.
     */
    private static JSONArray getAllowedCardAuthMethods() {
        return new JSONArray()
                .put("PAN_ONLY")
                .put("CRYPTOGRAM_3DS");
    }

    /**
     * Only these two networks are declared. A card on any other network falls outside the allowed
     * set.
     */
    private static JSONArray getAllowedCardNetworks() {
        return new JSONArray()
                .put("MASTERCARD")
                .put("VISA");
    }

    /**
     * Card method without tokenizationSpecification. isReadyToPayRequest sends it as is, while
     * getCardPaymentMethod adds tokenization to it for the payment request.
     */
    private static JSONObject getBaseCardPaymentMethod() throws JSONException {
        JSONObject cardPaymentMethod = new JSONObject();
        cardPaymentMethod.put("type", "CARD");

        // CARD parameters
        JSONObject parameters = new JSONObject();
        parameters.put("allowedAuthMethods", getAllowedCardAuthMethods());
        parameters.put("allowedCardNetworks", getAllowedCardNetworks());

        cardPaymentMethod.put("parameters", parameters);

        return cardPaymentMethod;
    }

    /**
     * Version 2.0 header shared by the readiness and payment requests. Each caller gets a new
     * object, so fields added by one request do not leak into another.
     */
    private static JSONObject getBaseRequest() throws JSONException {
        JSONObject request = new JSONObject();
        request.put("apiVersion", 2);
        request.put("apiVersionMinor", 0);

        return request;
    }

    private static JSONObject getCardPaymentMethod(String googlePayMerchantId) throws JSONException {
        JSONObject cardPaymentMethod = getBaseCardPaymentMethod();
        cardPaymentMethod.put("tokenizationSpecification", getTokenizationSpecification(googlePayMerchantId));

        return cardPaymentMethod;
    }

    /**
     * The merchant ID string is also sent as the displayed merchantName.
     */
    private static JSONObject getMerchantInfo(String googlePayMerchantId) throws JSONException {
        return new JSONObject().put("merchantName", googlePayMerchantId);
    }

    /**
     * Combines the version header, one tokenized card method, the ruble amount and the merchant
     * info into the payment request. orderTotalCoins is in hundredths, for example 1000 for 10.00.
     */
    private static JSONObject getPaymentDataRequest(String googlePayMerchantId, long orderTotalCoins) throws JSONException {
        JSONObject paymentDataRequest = getBaseRequest();
        paymentDataRequest.put(
                "allowedPaymentMethods", new JSONArray().put(getCardPaymentMethod(googlePayMerchantId)));
        paymentDataRequest.put("transactionInfo", getTransactionInfo(orderTotalCoins));
        paymentDataRequest.put("merchantInfo", getMerchantInfo(googlePayMerchantId));

        Logger.d("GooglePay, Use merchant: " + googlePayMerchantId);
        return paymentDataRequest;
    }

    @NotNull
    public static PaymentsClient getPaymentsClient(Context context) {
        Logger.d("ENVIRONMENT_PRODUCTION");
        return Wallet.getPaymentsClient(context, new com.google.android.gms.wallet.Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build());
    }

    /**
     * Gateway tokenization: the returned token is produced for the fixed gateway name, and the
     * same merchant ID is passed as gatewayMerchantId.
     */
    private static JSONObject getTokenizationSpecification(String googlePayMerchantId) throws JSONException {
        JSONObject tokenizationSpecification = new JSONObject();
        tokenizationSpecification.put("type", "PAYMENT_GATEWAY");

        JSONObject parameters = new JSONObject()
                .put("gateway", "sberbank")
                .put("gatewayMerchantId", googlePayMerchantId);
        tokenizationSpecification.put("parameters", parameters);

        return tokenizationSpecification;
    }

    private static JSONObject getTransactionInfo(long orderTotalCoins) throws JSONException {
        JSONObject transactionInfo = new JSONObject();
        // The amount comes in hundredths of a ruble: 12345 becomes "123.45", and 1000 becomes
        // "10.00".
        transactionInfo.put("totalPrice", BigDecimal.valueOf(orderTotalCoins, 2).toPlainString());
        // FINAL marks the total as settled, and the currency below is fixed to RUB, which matches
        // the hundredths-of-a-ruble conversion.
        transactionInfo.put("totalPriceStatus", "FINAL");
        transactionInfo.put("currencyCode", "RUB");

        return transactionInfo;
    }

    /**
     * The answer arrives asynchronously in the listener, not as a return value. A JSONException
     * while building the request propagates to the caller.
     */
    public static void isReadyToPayRequest(@NotNull PaymentsClient paymentsClient, IsReadyToPayRequestListener isReadyToPayRequestListener) throws JSONException {
        JSONObject isReadyToPayJson = getBaseRequest();
        isReadyToPayJson.put("allowedPaymentMethods", new JSONArray().put(getBaseCardPaymentMethod()));

        IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString());
        Task<Boolean> task = paymentsClient.isReadyToPay(request);

        task.addOnCompleteListener(
                task1 -> {
                    try {
                        // getResult rethrows an ApiException stored in the task. That case is
                        // reported as false instead of being propagated.
                        isReadyToPayRequestListener.isReady(task1.getResult(ApiException.class));
                    } catch (ApiException exception) {
                        isReadyToPayRequestListener.isReady(false);
                    }
                });
    }

    /**
     * Returns null when the intent is null, when it holds no PaymentData, or when
     * paymentMethodData.tokenizationData.token is missing from the JSON.
     */
    public static String processGooglePayToken(Intent data) {
        if (data == null) {
            return null;
        }

        PaymentData googlePayData = PaymentData.getFromIntent(data);
        if (googlePayData == null) {
            return null;
        }

        String googleToken;
        try {
            JSONObject objectGoogle = new JSONObject(googlePayData.toJson());
            JSONObject paymentData = objectGoogle.getJSONObject("paymentMethodData");
            JSONObject paymentDataJSONObject = new JSONObject(paymentData.toString());
            googleToken = paymentDataJSONObject.getJSONObject("tokenizationData").getString("token");

            byte[] bytes = null;
            try {
                bytes = googleToken.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logger.e(e);
            }

            // NO_WRAP keeps the Base64 on one line. For example, the token {"a":1} becomes
            // eyJhIjoxfQ==.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (JSONException e) {
            Logger.e(e);
            return null;
        }
    }

    /**
     * The payment result does not come back here. AutoResolveHelper delivers it to the activity's
     * onActivityResult under googlePayRequestCode, where the intent can be passed to
     * processGooglePayToken. Errors while building the JSON propagate as JSONException.
     */
    public static void runGooglePayRequest(
            @NotNull PaymentsClient paymentsClient,
            @NotNull String googlePayMerchantId,
            long orderTotalCoins,
            @NotNull Activity activity,
            int googlePayRequestCode) throws JSONException {
        JSONObject paymentDataRequest = getPaymentDataRequest(googlePayMerchantId, orderTotalCoins);
        PaymentDataRequest request =
                PaymentDataRequest.fromJson(paymentDataRequest.toString());
        Task<PaymentData> task = paymentsClient.loadPaymentData(request);

        AutoResolveHelper.resolveTask(task, activity, googlePayRequestCode);
    }

    public interface IsReadyToPayRequestListener {
        void isReady(boolean isReady);
    }
}
