/*
 * A thin facade over the CLM request classes. Each public method builds a fresh request object
 * bound to the callback given at construction, passes its arguments on unchanged and returns the
 * boolean from that object's call. No request object is stored, so only the callback is shared
 * between calls, and nothing here can reach a request once it has started. The two loginClm
 * overloads are the exception: they build no request and always return false.
 */
package com.belvelia.solreza.cmru.communication.server.clm;

import com.belvelia.solreza.cmru.communication.server.clm.data.NkLClmApiProductInfo;
import com.belvelia.solreza.cmru.communication.server.clm.func.NkLClmApiAbstract;
import com.belvelia.solreza.cmru.communication.server.clm.func.NkLClmApiClmPresence;
import com.belvelia.solreza.cmru.communication.server.clm.func.NkLClmApiMaster;
import com.belvelia.solreza.cmru.communication.server.clm.func.NkLClmApiNisCheckPasswordNISUserToCLM;
import com.belvelia.solreza.cmru.communication.server.clm.func.NkLClmApiNisPresence;
import com.belvelia.solreza.cmru.communication.server.clm.func.NkLClmApiNisSignIn;
import com.belvelia.solreza.cmru.communication.server.clm.func.NkLClmApiProductsNew;
import com.belvelia.solreza.cmru.communication.server.clm.func.NkLClmApiSignUp;
import com.belvelia.solreza.cmru.communication.server.clm.func.NkLClmApiTerms;
import com.belvelia.solreza.cmru.communication.server.clm.func.NkLClmApiTermsAgree;

/**
 * CLM server API: each request runs in its own API object and reports to the callback.
 */
public class NkLClmApi {

    /**
     * Set once and handed to every request object, so every response from this instance goes to
     * the same listener.
     */
    private final NkLClmApiAbstract.NklClmApiCallback callback;

    public NkLClmApi(NkLClmApiAbstract.NklClmApiCallback callback) {
        this.callback = callback;
    }

    public boolean agreeTerms(String token, String countryCode, String agreedVer) {
        return new NkLClmApiTermsAgree(callback).call(token, countryCode, agreedVer);
    }

    public boolean checkNisPasswordUser(String email, String password) {
        return new NkLClmApiNisCheckPasswordNISUserToCLM(callback).call(email, password);
    }

    public boolean getMaster() {
        return new NkLClmApiMaster(callback).call();
    }

    public boolean getTerms(String countryCode, String langCode) {
        return new NkLClmApiTerms(callback).call(countryCode, langCode);
    }

    /**
     * The tree holds no CLM login API, so no login request can be started.
     */
    public boolean loginClm(String token) {
        return false;
    }

    /**
     * Like the token overload, it ignores its arguments and returns false without building any
     * request.
     */
    public boolean loginClm(String email, String password) {
        return false;
    }

    public boolean presenceClm(String email) {
        return new NkLClmApiClmPresence(callback).call(email);
    }

    public boolean presenceNis(String email) {
        return new NkLClmApiNisPresence(callback).call(email);
    }

    /**
     * The token is passed first and then the product record, the same order agreeTerms uses for
     * its token.
     */
    public boolean registerProduct(String token, NkLClmApiProductInfo product) {
        return new NkLClmApiProductsNew(callback).call(token, product);
    }

    /**
     * The arguments are passed to the NIS sign-in request in this exact order, ending with product
     * and specialOffersNewsletter.
     */
    public boolean signInNis(String email, String password, String countryOfResidence, String timezone,
                             String language, NkLClmApiProductInfo product, String specialOffersNewsletter) {
        return new NkLClmApiNisSignIn(callback).call(email, password, countryOfResidence, timezone, language,
                product, specialOffersNewsletter);
    }

    /**
     * All arguments except product are Strings, so a swap such as addresFrom with timestamp still
     * compiles. The order must therefore match the request's call signature exactly.
     */
    public boolean signUpClm(String email, String passwd, String addresFrom, String timestamp, String langCode,
                             NkLClmApiProductInfo product, String mailNews, String mailNewsNis) {
        return new NkLClmApiSignUp(callback).call(email, passwd, addresFrom, timestamp, langCode, product,
                mailNews, mailNewsNis);
    }
}
