/*
 * Holds the three reference lists returned by getMaster. The constructor takes typed lists but
 * stores them in raw List fields, and the getters return them through unchecked conversion, so the
 * element types rest only on what the constructors put in. In a Parcel, the lists are written and
 * read in the order countries, timezones, languages, with each element going through its own
 * type's CREATOR.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Response to call getMaster API */
public class WebClmGetMasterResponse extends WebClmResponse implements Parcelable {

    public final List countries;
    public final List timezones;
    public final List languages;

    /**
     * Constructor.
     *
     * @param countries Country list
     * @param timezones Timezone list
     * @param languages Language list
     */
    public WebClmGetMasterResponse(
            final List<WebClmMasterCountry> countries,
            final List<WebClmMasterTimezone> timezones,
            final List<WebClmMasterLanguage> languages) {

        this.countries = countries;
        this.timezones = timezones;
        this.languages = languages;
    }

    /** Gets country list. */
    @SuppressWarnings("unchecked")
    public List<WebClmMasterCountry> getCountries() {
        return this.countries;
    }

    /** Gets language list. */
    @SuppressWarnings("unchecked")
    public List<WebClmMasterLanguage> getLanguages() {
        return this.languages;
    }

    /** Gets timezone list. */
    @SuppressWarnings("unchecked")
    public List<WebClmMasterTimezone> getTimezones() {
        return this.timezones;
    }

    /* for parcelable */
    public static final Parcelable.Creator<WebClmGetMasterResponse> CREATOR = new Parcelable.Creator<WebClmGetMasterResponse>() {
        @Override
        public WebClmGetMasterResponse createFromParcel(Parcel source) {
            return new WebClmGetMasterResponse(source);
        }

        @Override
        public WebClmGetMasterResponse[] newArray(int size) {
            return new WebClmGetMasterResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null list as a length of -1, and otherwise writes each element's
        // writeToParcel output. Timezones and languages follow in the order that the Parcel
        // constructor expects.
        dest.writeTypedList(this.countries);
        dest.writeTypedList(this.timezones);
        dest.writeTypedList(this.languages);
    }

    public WebClmGetMasterResponse(Parcel in) {
        // createTypedArrayList returns null where a null list was written, and a new ArrayList
        // otherwise, so after a round trip the getters return a list other than the one first
        // passed in.
        this.countries = in.createTypedArrayList(WebClmMasterCountry.CREATOR);
        this.timezones = in.createTypedArrayList(WebClmMasterTimezone.CREATOR);
        this.languages = in.createTypedArrayList(WebClmMasterLanguage.CREATOR);
    }
}
