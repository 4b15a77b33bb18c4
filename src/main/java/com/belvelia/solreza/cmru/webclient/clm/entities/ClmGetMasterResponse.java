/*
 * Decodes the master data reply: a result status plus three lists of reference entries for
 * countries, time zones and languages. Each entry is a small immutable nested type that Jackson
 * builds through its annotated constructor. Country and Timezone share one shape, with a code,
 * Japanese and English names and an order, while Language has a single name and a boxed order. The
 * lists are stored as received, so a missing key leaves a list null rather than empty.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Response for the master data.
 *
 */
public class ClmGetMasterResponse extends ClmResponse {

    public static class Country {

        @JsonProperty("code")
        private final String code;
        @JsonProperty("name_ja")
        private final String nameJa;
        @JsonProperty("name_en")
        private final String nameEn;
        /**
         * Primitive int, so with default Jackson settings a missing or null order becomes 0 and
         * cannot be told apart from an explicit 0.
         */
        @JsonProperty("order")
        private final int order;

        public Country(@JsonProperty("code") String code,
                @JsonProperty("name_ja") String nameJa,
                @JsonProperty("name_en") String nameEn,
                @JsonProperty("order") int order) {
            this.code = code;
            this.nameJa = nameJa;
            this.nameEn = nameEn;
            this.order = order;
        }

        public String getCode() {
            return code;
        }

        public String getNameEn() {
            return nameEn;
        }

        public String getNameJa() {
            return nameJa;
        }

        public int getOrder() {
            return order;
        }
    }

    public static class Timezone {

        @JsonProperty("code")
        private final String code;
        @JsonProperty("name_ja")
        private final String nameJa;
        @JsonProperty("name_en")
        private final String nameEn;
        /**
         * Same primitive int as Country.order, so an absent value reads as 0.
         */
        @JsonProperty("order")
        private final int order;

        public Timezone(@JsonProperty("code") String code,
                @JsonProperty("name_ja") String nameJa,
                @JsonProperty("name_en") String nameEn,
                @JsonProperty("order") int order) {
            this.code = code;
            this.nameJa = nameJa;
            this.nameEn = nameEn;
            this.order = order;
        }

        public String getCode() {
            return code;
        }

        public String getNameEn() {
            return nameEn;
        }

        public String getNameJa() {
            return nameJa;
        }

        public int getOrder() {
            return order;
        }
    }

    /**
     * Language carries one name field rather than the name_ja and name_en pair used by Country and
     * Timezone.
     */
    public static class Language {

        @JsonProperty("code")
        private final String code;
        @JsonProperty("name")
        private final String name;
        /**
         * Boxed Integer, unlike Country and Timezone, so a missing order stays null. For example,
         * getOrder() on an entry decoded without order returns null, and unboxing it would throw.
         */
        @JsonProperty("order")
        private final Integer order;

        public Language(@JsonProperty("code") String code, @JsonProperty("name") String name,
                @JsonProperty("order") Integer order) {
            this.code = code;
            this.name = name;
            this.order = order;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public Integer getOrder() {
            return order;
        }
    }

    @JsonProperty("result")
    private final ClmResponseResult result;
    /**
     * Entries keep the order of the JSON array, and the order fields are carried but not applied
     * by this type.
     */
    @JsonProperty("countries")
    private final List<Country> countries;
    @JsonProperty("timezones")
    private final List<Timezone> timezones;
    @JsonProperty("languages")
    private final List<Language> languages;

    /**
     * Stores the list references directly with no copy, so a change to a passed list shows through
     * the getters.
     */
    public ClmGetMasterResponse(@JsonProperty("result") ClmResponseResult result,
            @JsonProperty("countries") List<Country> countries,
            @JsonProperty("timezones") List<Timezone> timezones,
            @JsonProperty("languages") List<Language> languages) {
        this.result = result;
        this.countries = countries;
        this.timezones = timezones;
        this.languages = languages;
    }

    /**
     * Returns the stored list itself, which may be null and is not wrapped as unmodifiable.
     */
    public List<Country> getCountries() {
        return countries;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public ClmResponseResult getResult() {
        return result;
    }

    public List<Timezone> getTimezones() {
        return timezones;
    }
}
