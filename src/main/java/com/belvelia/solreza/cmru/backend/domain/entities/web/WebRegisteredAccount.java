package com.belvelia.solreza.cmru.backend.domain.entities.web;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

/**
 * Entity Class for WebRegisteredAccount.
 *
 */

public class WebRegisteredAccount implements Parcelable{
    /* email address associated with initial account registration    */
    public final String email;

    /* boolean indicating the login status of the CLM account                            */
    public final boolean loggedInClm;

    /* boolean indicating the login status of the NIS account                            */
    public final boolean loggedInNis;

    /* boolean indicating the login status of the NCAS account                            */
    public final boolean ncasLoggedIn;

    /**
     * Constructor with all args.
     * @param email email address associated with initial account registration
     * @param loggedInClm boolean indicating the login status of the CLM account
     * @param loggedInNis boolean indicating the login status of the NIS account
     * @param ncasLoggedIn boolean indicating the login status of the NCAS account
     */
    public WebRegisteredAccount(
        final String email,
        final boolean loggedInClm,
        final boolean loggedInNis,
        final boolean ncasLoggedIn) {
        this.email = email;
        this.loggedInClm = loggedInClm;
        this.loggedInNis = loggedInNis;
        this.ncasLoggedIn = ncasLoggedIn;
    }

    /**
     * get the email address associated with initial account registration.
     * @return the email address
     */
    public String getEmail() {
        return email;
    }

    /**
     * Counts as logged in only when both CLM and NIS are logged in; the NCAS status plays no part
     * here.
     */
    public boolean isLoggedIn() {
        return loggedInClm && loggedInNis;
    }

    /**
     * get the boolean indicating the login status of the CLM account.
     * @return the boolean indicating the login status of the CLM account
     */
    public boolean isLoggedInClm() {
        return loggedInClm;
    }

    /**
     * get the boolean indicating the login status of the NIS account.
     * @return the boolean indicating the login status of the NIS account
     */
    public boolean isLoggedInNis() {
        return loggedInNis;
    }

    /**
     * get the boolean indicating the login status of the NCAS account.
     * @return the boolean indicating the login status of the NCAS account
     */
    public boolean isNcasLoggedIn() {
        return ncasLoggedIn;
    }

    /**
     * get the string indicating attributes .
     * @return the string indicating attributes
     */
    @Override
    public String toString() {
        // The output includes the email address in plain text, so anything that logs this string
        // records it.
        return StringUtil.format("{email=%s, isLoggedInClm=%s, isLoggedInNis=%s, isNcasLoggedIn=%s}",
            this.email,
            this.loggedInClm,
            this.loggedInNis,
            this.ncasLoggedIn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as one byte each, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeString(this.email);
        dest.writeByte((byte) (this.loggedInClm ? 1 : 0));
        dest.writeByte((byte) (this.loggedInNis ? 1 : 0));
        dest.writeByte((byte) (this.ncasLoggedIn ? 1 : 0));
    }

    /**
     * Must read the email first and then the three flags in the order CLM, NIS, NCAS, matching
     * writeToParcel, or the flags land in the wrong fields.
     */
    public WebRegisteredAccount(Parcel in) {
        this.email = in.readString();
        this.loggedInClm = in.readByte() != 0;
        this.loggedInNis = in.readByte() != 0;
        this.ncasLoggedIn = in.readByte() != 0;
    }

    public static final Creator<WebRegisteredAccount> CREATOR = new Creator<WebRegisteredAccount>() {
        @Override
        public WebRegisteredAccount createFromParcel(Parcel source) {
            return new WebRegisteredAccount(source);
        }

        @Override
        public WebRegisteredAccount[] newArray(int size) {
            return new WebRegisteredAccount[size];
        }
    };
}
