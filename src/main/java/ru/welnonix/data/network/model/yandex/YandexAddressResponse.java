/*
 * Describes, as Gson-mapped classes, a nested JSON geocoding reply: a collection carries a found
 * count and a list of feature members, each holding a geo object with its address metadata and a
 * point. Callers walk response, geoObjectCollection, featureMember and geoObject in turn, then
 * read address components through the lookup helpers on Address or split the point's coordinate
 * string. Keys missing from the JSON leave their fields null, or 0 for found, so each step of that
 * walk may need a null check.
 */
package ru.welnonix.data.network.model.yandex;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YandexAddressResponse {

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

    public static class MetaDataProperty {

        @SerializedName("GeocoderResponseMetaData")
        public GeocoderResponseMetaData geocoderResponseMetaData;

    }

    public static class GeocoderResponseMetaData {

        /**
         * Match count as the reply states it; stays 0 when the key is absent.
         */
        @SerializedName("found")
        public int found;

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

    public static class GeoObjectMetaData {

        @SerializedName("GeocoderMetaData")
        public GeocoderMetaData geocoderMetaData;

    }

    public static class GeocoderMetaData {

        @SerializedName("Address")
        public Address address;
        @SerializedName("text")
        public String text;

    }

    public static class Point {
        /**
         * Holds both coordinates in one space-separated string.
         */
        @SerializedName("pos")
        public String pos;

        /**
         * Splits on a single space, so "37.6 55.7" gives two elements in the string's own order;
         * pos must be non-null.
         */
        public String[] splitPos() {
            return pos.split(" ");
        }
    }

    public static class Address {

        @SerializedName("Components")
        public List<Component> components;
        @SerializedName("formatted")
        public String formatted;

        /**
         * Returns the first component whose kind is "locality", or null when none matches;
         * components and every kind checked must be non-null.
         */
        @Nullable
        public Component getCity(){
            for(Component component : components){
                if(component.kind.equals("locality")) return component;
            }
            return null;
        }

        @Nullable
        public Component getStreet(){
            for(Component component : components){
                if(component.kind.equals("street")) return component;
            }
            return null;
        }

        /**
         * Unlike the other lookups this keeps scanning, so with several "district" entries the
         * last one in the list is returned.
         */
        @Nullable
        public Component getDistrict(){
            Component result = null;
            for(Component component : components){
                if(component.kind.equals("district")) result = component;
            }
            return result;
        }

        @Nullable
        public Component getHouse(){
            for(Component component : components){
                if(component.kind.equals("house")) return component;
            }
            return null;
        }

    }

    public static class Component {

        @SerializedName("kind")
        public String kind;
        @SerializedName("name")
        public String name;

    }

}
