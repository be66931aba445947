/*
 * Declares Retrofit GET calls that geocode in both directions, each emitting one parsed reply as
 * an RxJava Single, plus the Gson classes that reply is mapped into. Every call sends the API key
 * and a geocode query string on top of a fixed query. The two pairs differ only in base URL,
 * MAPS_API_URL or MAPS_API_URL_SECONDARY. The nested classes follow the JSON nesting: response,
 * then GeoObjectCollection, then the featureMember list, then GeoObject. A GeoObject holds a Point
 * with the position and metadata whose Address helpers pick components by kind.
 */
package ru.welnonix.model.api.api_interface.rest_schema;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IApiYandex {

    String MAPS_API_URL = "https://orderapp-geocoder.fastfood.example/request";
    String MAPS_API_URL_SECONDARY = "https://geocode-maps.yandex.ru/1.x";

    /**
     * The two primary methods build identical requests, so whether the geocode value is read as
     * coordinates or as an address depends only on what the caller passes.
     */
    @GET(MAPS_API_URL + "?format=json&king=house&lang=ru_RU&sco=latlong&results=1")
    Single<YandexAddressResponse> getAddressByCoordinates(@Query("apikey") String apiKey,
                                                          @Query("geocode") String latLong);

    @GET(MAPS_API_URL + "?format=json&king=house&lang=ru_RU&sco=latlong&results=1")
    Single<YandexAddressResponse> getCoordinatesByAddress(@Query("apikey") String apiKey,
                                                          @Query("geocode") String address);

    /**
     * Same parameters and fixed query as the primary pair, sent to MAPS_API_URL_SECONDARY instead.
     */
    @GET(MAPS_API_URL_SECONDARY + "?format=json&king=house&lang=ru_RU&sco=latlong&results=1")
    Single<YandexAddressResponse> getAddressByCoordinatesSecondary(@Query("apikey") String apiKey,
                                                                    @Query("geocode") String latLong);

    @GET(MAPS_API_URL_SECONDARY + "?format=json&king=house&lang=ru_RU&sco=latlong&results=1")
    Single<YandexAddressResponse> getCoordinatesByAddressSecondary(@Query("apikey") String apiKey,
                                                                    @Query("geocode") String address);

    class YandexAddressResponse {
        @SerializedName("response")
        public Response response;

        public static class Response {
            @SerializedName("GeoObjectCollection")
            public GeoObjectCollection geoObjectCollection;
        }

        public static class GeoObjectCollection {
            @SerializedName("metaDataProperty")
            public MetaDataProperty metaDataProperty;
            @SerializedName("featureMember")
            public List<FeatureMember> featureMember;
        }

        public static class FeatureMember {
            @SerializedName("GeoObject")
            public GeoObject geoObject;
        }

        public static class GeoObject {
            @SerializedName("metaDataProperty")
            public GeoObjectMetaData metaDataProperty;
            @SerializedName("Point")
            public Point point;
        }

        public static class MetaDataProperty {
            @SerializedName("GeocoderResponseMetaData")
            public GeocoderResponseMetaData geocoderResponseMetaData;
        }

        /**
         * Count of matches reported in the collection metadata, separate from how many
         * featureMember entries were parsed.
         */
        public static class GeocoderResponseMetaData {
            @SerializedName("found")
            public int found;
        }

        public static class GeoObjectMetaData {
            @SerializedName("GeocoderMetaData")
            public GeocoderMetaData geocoderMetaData;
        }

        public static class Point {
            @SerializedName("pos")
            public String pos;

            /**
             * Splits on a single space and keeps the order of the text, so "a b" gives two
             * elements; a null pos throws NullPointerException.
             */
            public String[] splitPos() {
                return pos.split(" ");
            }
        }

        public static class GeocoderMetaData {
            @SerializedName("text")
            public String text;
            @SerializedName("Address")
            public Address address;
        }

        public static class Address {
            @SerializedName("formatted")
            public String formatted;
            @SerializedName("Components")
            public List<Component> components;

            /**
             * Unlike the other helpers, this scans the whole list and returns the last match: for
             * components [district A, district B] it returns B. It returns null when there is no
             * match. A null components list or a component with a null kind throws
             * NullPointerException.
             */
            public @Nullable Component getDistrict() {
                Component result = null;
                for (Component current : components) {
                    if (current.kind.equals("district")) {
                        result = current;
                    }
                }
                return result;
            }

            /**
             * Returns the first component of kind "locality", or null; the other two getters below
             * follow the same first-match rule.
             */
            public @Nullable Component getCity() {
                for (Component current : components) {
                    if (current.kind.equals("locality")) {
                        return current;
                    }
                }
                return null;
            }

            public @Nullable Component getStreet() {
                for (Component current : components) {
                    if (current.kind.equals("street")) {
                        return current;
                    }
                }
                return null;
            }

            public @Nullable Component getHouse() {
                for (Component current : components) {
                    if (current.kind.equals("house")) {
                        return current;
                    }
                }
                return null;
            }

        }

        /**
         * One address part; kind is compared with exact, case-sensitive equals by the Address
         * getters.
         */
        public static class Component {
            @SerializedName("kind")
            public String kind;
            @SerializedName("name")
            public String name;
        }
    }
}
