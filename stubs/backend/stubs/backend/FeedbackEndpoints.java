// Stands in for the app's feedback server (LorleBex forms: app.network.api.LorleBexApi, reached through
// LorleBexRemoteDataSource on the same base URL as the backend for the local server type).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashSet;
import java.util.Set;

/**
 * The questions come from the data file's "feedback" section: the order form's parameters and the
 * parameters each dish of the order is asked about. A guest's latest closed order whose feedback
 * is not finished waits for feedback (/firstOrder). POST opens the answers of a form, PUT replaces
 * them; both check each answer against the form (a known question, a rating of 1 to 5, a radio
 * value among its variables) and keep them with the order. "feedbackPassed" ends a form: its
 * later changes are refused, and finishing either form needs the order's rating (the integer question).
 */
final class FeedbackEndpoints {

    static final String FEEDBACK = "feedback";

    private FeedbackEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.get("/api/v1/firstOrder", request -> firstOrder(store, request));
        router.get("/api/v1/feedback/orders/{orderId}", request -> Reply.ok(orderForms(store, request)));
        router.post("/api/v1/feedback/orders/{orderId}", request -> submitOrder(store, request, false));
        router.put("/api/v1/feedback/orders/{orderId}", request -> submitOrder(store, request, true));
        router.get("/api/v1/feedback/dishes/{orderId}", request -> Reply.ok(dishForms(store, request)));
        router.post("/api/v1/feedback/dishes/{orderId}", request -> submitDishes(store, request, false));
        router.put("/api/v1/feedback/dishes/{orderId}", request -> submitDishes(store, request, true));
    }

    /** FirstOrderObj: the newest closed order of the caller whose feedback is not passed; no id when none. */
    private static Reply firstOrder(BackendStore store, Request request) {
        String userId = Accounts.userId(store, request);
        Long waiting = store.update(OrderEndpoints.ORDERS, orders -> {
            Long newest = null;
            for (String id : orders.keySet()) {
                JsonObject order = orders.getAsJsonObject(id);
                if (String.valueOf(Accounts.lng(order, "user_id", -1)).equals(userId)
                    && Accounts.lng(order, "status", -1) == OrderEndpoints.SUCCESS_CLOSE
                    && !Accounts.bool(feedbackOf(order), "order_passed")
                    && (newest == null || Long.parseLong(id) > newest)) {
                    newest = Long.parseLong(id);
                }
            }
            return newest;
        });
        JsonObject response = new JsonObject();
        response.addProperty("orderId", waiting);
        return Reply.ok(response);
    }

    private static JsonObject feedbackOf(JsonObject order) {
        if (!order.has(FEEDBACK)) {
            order.add(FEEDBACK, new JsonObject());
        }
        return order.getAsJsonObject(FEEDBACK);
    }

    /** Runs [change] on the caller's stored order of the {orderId} path piece; 404 for another's. */
    private static <T> T withOrder(BackendStore store, Request request, java.util.function.Function<JsonObject, T> change) {
        String userId = Accounts.userId(store, request);
        String orderId = request.pathParam("orderId");
        return store.update(OrderEndpoints.ORDERS, orders -> {
            JsonElement order = orders.get(orderId);
            if (order == null || !String.valueOf(Accounts.lng(order.getAsJsonObject(), "user_id", -1)).equals(userId)) {
                throw new Request.BadRequest(404, "No order " + orderId);
            }
            return change.apply(order.getAsJsonObject());
        });
    }

    /** FeedbackOrderFormsResponse. */
    private static JsonObject orderForms(BackendStore store, Request request) {
        JsonObject config = store.object(FEEDBACK);
        return withOrder(store, request, order -> {
            JsonObject feedback = feedbackOf(order);
            JsonObject forms = new JsonObject();
            forms.add("orderId", order.get("id"));
            forms.addProperty("feedbackPassed", Accounts.bool(feedback, "order_passed"));
            forms.addProperty("title", Accounts.str(config, "order_title"));
            forms.add("parameters", Accounts.array(config, "order_parameters"));
            forms.add("answerOrderParameters", feedback.has("order") ? feedback.get("order").deepCopy() : new JsonArray());
            return forms;
        });
    }

    /** FeedbackDishFormsResponse: one form for each dish of the order. */
    private static JsonObject dishForms(BackendStore store, Request request) {
        JsonObject config = store.object(FEEDBACK);
        return withOrder(store, request, order -> {
            JsonObject feedback = feedbackOf(order);
            JsonArray forms = new JsonArray();
            for (JsonElement element : Accounts.array(order, "dishes")) {
                JsonObject dish = element.getAsJsonObject();
                JsonObject form = new JsonObject();
                form.add("dishId", dish.get("id"));
                form.addProperty("title", Accounts.str(config, "dish_title"));
                form.add("dishCode", dish.get("code"));
                form.add("dishName", dish.get("name"));
                form.add("dishImage", dish.get("image"));
                form.add("parameters", Accounts.array(config, "dish_parameters"));
                forms.add(form);
            }
            JsonObject response = new JsonObject();
            response.add("orderId", order.get("id"));
            response.addProperty("feedbackPassed", Accounts.bool(feedback, "dishes_passed"));
            response.add("dishesForms", forms);
            response.add("answerForms", feedback.has("dishes") ? feedback.get("dishes").deepCopy() : new JsonArray());
            return response;
        });
    }

    /** FeedbackOrderFormsRequest {feedbackPassed, orderId, answerOrderParameters}. */
    private static Reply submitOrder(BackendStore store, Request request, boolean update) {
        JsonObject body = Accounts.body(request);
        JsonArray answers = Accounts.array(body, "answerOrderParameters");
        JsonArray questions = Accounts.array(store.object(FEEDBACK), "order_parameters");
        checkAnswers(answers, questions);
        if (Accounts.bool(body, "feedbackPassed") && !rated(answers, questions)) {
            throw new Request.BadRequest(422, "The order's rating is required");
        }
        withOrder(store, request, order -> {
            JsonObject feedback = open(order, update, "order");
            feedback.add("order", answers);
            if (Accounts.bool(body, "feedbackPassed")) {
                feedback.addProperty("order_passed", true);
            }
            return null;
        });
        return Reply.ok(new JsonPrimitive("ok"));
    }

    /** FeedbackDishFormsRequest {feedbackPassed, orderId, answerDishForms}: dishes of the order only. */
    private static Reply submitDishes(BackendStore store, Request request, boolean update) {
        JsonObject body = Accounts.body(request);
        JsonArray forms = Accounts.array(body, "answerDishForms");
        JsonArray parameters = Accounts.array(store.object(FEEDBACK), "dish_parameters");
        for (JsonElement form : forms) {
            checkAnswers(Accounts.array(form.getAsJsonObject(), "parameters"), parameters);
        }
        withOrder(store, request, order -> {
            Set<Long> dishIds = new HashSet<>();
            for (JsonElement dish : Accounts.array(order, "dishes")) {
                dishIds.add(Accounts.lng(dish.getAsJsonObject(), "id", -1));
            }
            for (JsonElement form : forms) {
                long dishId = Accounts.lng(form.getAsJsonObject(), "dishId", -1);
                if (!dishIds.contains(dishId)) {
                    throw new Request.BadRequest(422, "The order has no dish " + dishId);
                }
            }
            JsonObject feedback = open(order, update, "dishes");
            if (Accounts.bool(body, "feedbackPassed")
                && !rated(Accounts.array(feedback, "order"), Accounts.array(store.object(FEEDBACK), "order_parameters"))) {
                throw new Request.BadRequest(422, "The order's rating is required");
            }
            feedback.add("dishes", forms);
            if (Accounts.bool(body, "feedbackPassed")) {
                feedback.addProperty("dishes_passed", true);
            }
            return null;
        });
        return Reply.ok(new JsonPrimitive("ok"));
    }

    /** The order's feedback for a change of one form: refused once that form is passed. */
    private static JsonObject open(JsonObject order, boolean update, String form) {
        JsonObject feedback = feedbackOf(order);
        if (Accounts.bool(feedback, form + "_passed")) {
            throw new Request.BadRequest(409, "The feedback on this order is finished");
        }
        if (update && !feedback.has(form)) {
            feedback.add(form, new JsonArray());
        }
        return feedback;
    }

    /** Whether the answers hold one for the form's rating question. */
    private static boolean rated(JsonArray answers, JsonArray questions) {
        for (JsonElement question : questions) {
            if ("integer".equals(Accounts.str(question.getAsJsonObject(), "type"))) {
                for (JsonElement answer : answers) {
                    if (question.getAsJsonObject().get("id").equals(answer.getAsJsonObject().get("id"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Each answer names a question of the form and has a value of its type. */
    private static void checkAnswers(JsonArray answers, JsonArray questions) {
        for (JsonElement element : answers) {
            JsonObject answer = element.getAsJsonObject();
            String id = Accounts.str(answer, "id");
            JsonObject question = null;
            for (JsonElement candidate : questions) {
                if (candidate.getAsJsonObject().get("id").getAsString().equals(id)) {
                    question = candidate.getAsJsonObject();
                }
            }
            if (question == null) {
                throw new Request.BadRequest(422, "No question " + id);
            }
            JsonElement value = answer.get("value");
            switch (Accounts.str(question, "type")) {
                case "integer":
                    if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()
                        || value.getAsInt() < 1 || value.getAsInt() > 5) {
                        throw new Request.BadRequest(422, "The rating of " + id + " must be 1 to 5");
                    }
                    break;
                case "radio":
                    if (value != null && !value.isJsonNull() && !Accounts.array(question, "variables").contains(value)) {
                        throw new Request.BadRequest(422, "No such answer to " + id + ": " + value);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
