// Stand-in for the old AppMetrica SDK 3.x (com.yandex.metrica): keeps the activation and the events it is given and
// sends nothing, since no analytics service is reached from here.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class YandexMetrica {
    private static YandexMetricaConfig config;
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, IReporter> reporters = new HashMap<>();

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig metricaConfig) {
        config = metricaConfig;
    }

    /**
     * The body is empty, so no activity is tracked, unlike AppMetrica, which follows the
     * application's activity starts and stops to count sessions.
     */
    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportEvent(String eventName, String jsonValue) {
        events.add(eventName + " " + jsonValue);
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        events.add(eventName + " " + attributes);
    }

    public static synchronized IReporter getReporter(Context context, String apiKey) {
        IReporter reporter = reporters.get(apiKey);
        if (reporter == null) {
            reporter = new IReporter() {
                @Override
                public void reportRevenue(Revenue revenue) {
                    events.add("revenue " + revenue.price + " " + revenue.currency);
                }
            };
            reporters.put(apiKey, reporter);
        }
        return reporter;
    }
}
