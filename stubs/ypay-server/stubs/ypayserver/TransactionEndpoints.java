// Stands in for the Yandex Pay server that the embedded com.yandex.pay SDK calls: payment transactions
// (StartTransactionRequest, CheckTransactionRequest and the 2FA code requests of tfacodechallenge).
package stubs.ypayserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * A transaction starts NEW; the first check decides it (the SDK polls until AUTHORIZED, CHARGED or
 * FAILED, TrxPollingHandler). It ends FAILED with reason CARD_OPERATION_NOT_AVAILABLE unless a test
 * made its order paid (YPayServer.setPaymentsPaid / markOrderPaid); then AUTHORIZED and the order
 * SUCCESS. While YPayServer.setThreeDsRequired is on, the first check asks for 3-D Secure instead
 * (THREEDS_CHALLENGE, action_url the bank page GET 3ds/{transactionId}), and the transaction is
 * decided once that page was opened.
 */
final class TransactionEndpoints {

    private TransactionEndpoints() {
    }

    static void register(YPayServer server, YPayStore store) {
        server.route("POST", "api/v1/orders/{checkoutOrderId}/transactions", call -> start(store, call));
        server.route("GET", "api/v1/transactions/{transactionId}", call -> check(store, call));
        server.route("GET", "3ds/{transactionId}", call -> challengePage(store, call));
        server.route("POST", "api/v1/transactions/{transactionId}/operations/passport_tfa_submit_challenge", call -> submitCode(store, call));
        server.route("POST", "api/v1/transactions/{transactionId}/operations/split_tfa_submit_challenge", call -> submitCode(store, call));
        server.route("POST", "api/v1/transactions/{transactionId}/operations/passport_tfa_retry_init_challenge", call -> resendCode(store, call));
        server.route("POST", "api/v1/transactions/{transactionId}/operations/split_tfa_retry_init_challenge", call -> resendCode(store, call));
    }

    /** StartTrxRequestDto {card_id, sbp_token_id, browser_data, challenge_return_path, ...} -> {transaction}. */
    private static Answer start(YPayStore store, Call call) {
        String token = call.oauthToken();
        if (token == null) {
            throw Call.Failure.unauthorized();
        }
        JsonObject body = call.json();
        if (!body.has("browser_data") || !body.get("browser_data").isJsonObject()) {
            throw Call.Failure.badRequest("browser_data is required");
        }
        // The SDK always sends the return path, empty when it follows the challenge itself (TrxPollingHandler).
        if (!body.has("challenge_return_path") || !body.get("challenge_return_path").isJsonPrimitive()) {
            throw Call.Failure.badRequest("challenge_return_path is required");
        }
        String cardId = YPayStore.text(body, "card_id");
        String sbpTokenId = YPayStore.text(body, "sbp_token_id");
        boolean split = YPayStore.text(body, "split_constructor") != null
            || (body.has("is_credlim") && body.get("is_credlim").getAsBoolean());
        synchronized (store) {
            YPayStore.User user = store.user(token);
            YPayStore.Order order = store.orderByCheckoutId(call.pathParam("checkoutOrderId"));
            if (order == null) {
                throw Call.Failure.orderExpired("Checkout order " + call.pathParam("checkoutOrderId") + " is unknown");
            }
            if ("SUCCESS".equals(order.status)) {
                throw Call.Failure.badRequest("Order " + order.orderId + " is already paid");
            }
            if (cardId != null && !user.cards.containsKey(cardId)) {
                throw Call.Failure.badRequest("Card " + cardId + " is not bound to user " + user.uid);
            }
            if (sbpTokenId != null && user.sbpTokens.stream().noneMatch(t -> t.get("id").getAsString().equals(sbpTokenId))) {
                throw Call.Failure.badRequest("SBP token " + sbpTokenId + " is not the user's");
            }
            if (split && !order.paymentMethods.contains("SPLIT")) {
                throw Call.Failure.badRequest("Split is not available for order " + order.orderId);
            }
            if (cardId == null && sbpTokenId == null && !split && !order.paymentMethods.contains("SBP")) {
                throw Call.Failure.badRequest("card_id or sbp_token_id is required");
            }
            YPayStore.Trx trx = new YPayStore.Trx();
            trx.id = "trx-" + store.nextId() + "-" + YPayStore.randomHex(8);
            trx.order = order;
            trx.uid = user.uid;
            trx.cardId = cardId;
            trx.sbpTokenId = sbpTokenId;
            store.transactions.put(trx.id, trx);
            order.lastTransaction = trx;
            if (order.ownerUid == null) {
                order.ownerUid = user.uid;
            }
            return Answer.data(wrap(trx));
        }
    }

    /** CheckTrxResponseDto {transaction}: decides a NEW transaction, then keeps answering its outcome. */
    private static Answer check(YPayStore store, Call call) {
        synchronized (store) {
            YPayStore.Trx trx = transaction(store, call);
            if ("NEW".equals(trx.status) && store.threeDsRequired) {
                trx.status = "THREEDS_CHALLENGE";
                trx.challengeUrl = call.origin() + "/3ds/" + trx.id;
                trx.version++;
            } else if ("NEW".equals(trx.status) || ("THREEDS_CHALLENGE".equals(trx.status) && trx.challengePassed)) {
                decide(store, trx);
            }
            return Answer.data(wrap(trx));
        }
    }

    /** The bank's 3-D Secure page: opening it passes the challenge. */
    private static Answer challengePage(YPayStore store, Call call) {
        synchronized (store) {
            YPayStore.Trx trx = store.transactions.get(call.pathParam("transactionId"));
            if (trx == null || !"THREEDS_CHALLENGE".equals(trx.status)) {
                return new Answer(404, "text/html; charset=utf-8", "<html>No challenge</html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            trx.challengePassed = true;
            return new Answer(200, "text/html; charset=utf-8", "<html>3-D Secure passed</html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    /** PrepaymentCheckTfaCodeRequestDto {code} -> TfaCodeChallengeResponseDto {operation_id}. */
    private static Answer submitCode(YPayStore store, Call call) {
        String code = OrderEndpoints.required(call.json(), "code");
        // The code's value is never compared with any code sent to the user: any 4 to 8 digits
        // pass here, and the operation's outcome comes only from decide. The real service checks
        // the code the user received.
        if (!code.matches("\\d{4,8}")) {
            throw Call.Failure.badRequest("code must be 4 to 8 digits");
        }
        synchronized (store) {
            YPayStore.Trx trx = transaction(store, call);
            if ("NEW".equals(trx.status)) {
                decide(store, trx);
            }
            return Answer.data(operation(store, trx, "AUTHORIZED".equals(trx.status) ? "finished" : "failed"));
        }
    }

    /** A new code is "sent": a pending operation. */
    private static Answer resendCode(YPayStore store, Call call) {
        synchronized (store) {
            // Nothing is sent to the user here. The stub only records a new pending operation and
            // bumps the transaction's version, whereas the real service sends the user a new code.
            return Answer.data(operation(store, transaction(store, call), "pending"));
        }
    }

    private static YPayStore.Trx transaction(YPayStore store, Call call) {
        String token = call.oauthToken();
        if (token == null) {
            throw Call.Failure.unauthorized();
        }
        YPayStore.Trx trx = store.transactions.get(call.pathParam("transactionId"));
        if (trx == null || trx.uid != store.user(token).uid) {
            throw Call.Failure.orderExpired("Transaction " + call.pathParam("transactionId") + " is unknown");
        }
        return trx;
    }

    /** Authorized when the test made the order paid, else declined by the bank. */
    private static void decide(YPayStore store, YPayStore.Trx trx) {
        // The outcome comes only from the test hooks that store.paid reads, not from any card or
        // bank. Without such a hook, every transaction ends FAILED with the one fixed
        // DECLINED_REASON.
        if (store.paid(trx.order)) {
            trx.status = "AUTHORIZED";
            trx.reasonCode = null;
            trx.order.status = "SUCCESS";
        } else {
            trx.status = "FAILED";
            trx.reasonCode = YPayStore.DECLINED_REASON;
        }
        trx.version++;
    }

    private static JsonObject operation(YPayStore store, YPayStore.Trx trx, String status) {
        JsonObject operation = new JsonObject();
        operation.addProperty("operation_id", "op-" + store.nextId());
        operation.addProperty("status", status);
        trx.operations.add(operation);
        trx.version++;
        JsonObject answer = new JsonObject();
        answer.addProperty("operation_id", operation.get("operation_id").getAsString());
        return answer;
    }

    /** TrxDto {version, status, transaction_id, reason_code, operations} under "transaction". */
    private static JsonObject wrap(YPayStore.Trx trx) {
        JsonObject transaction = new JsonObject();
        transaction.addProperty("version", trx.version);
        transaction.addProperty("status", trx.status);
        transaction.addProperty("transaction_id", trx.id);
        transaction.addProperty("reason_code", trx.reasonCode);
        if ("THREEDS_CHALLENGE".equals(trx.status)) {
            transaction.addProperty("action_url", trx.challengeUrl);
        }
        if (!trx.operations.isEmpty()) {
            JsonArray operations = new JsonArray();
            trx.operations.forEach(operation -> operations.add(operation.deepCopy()));
            transaction.add("operations", operations);
        }
        JsonObject data = new JsonObject();
        data.add("transaction", transaction);
        return data;
    }
}
