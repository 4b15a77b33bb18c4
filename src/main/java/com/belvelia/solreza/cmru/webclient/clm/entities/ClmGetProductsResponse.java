/*
 * Lists the products registered to the user, each a pair of model number and serial number,
 * together with the account duration. Jackson decodes these from the result, users_products and
 * account_duration keys.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Response for the user's registered products.
 *
 */
public class ClmGetProductsResponse extends ClmResponse {

    @JsonProperty("result")
    private final ClmResponseResult result;
    /**
     * Elements are ClmProduct objects, whose two keys match those sent by a product registration
     * request.
     */
    @JsonProperty("users_products")
    private final List<ClmProduct> usersProducts;
    /**
     * Primitive int, so with default Jackson settings an absent account_duration reads as 0 rather
     * than failing.
     */
    @JsonProperty("account_duration")
    private final int accountDuration;

    public ClmGetProductsResponse(@JsonProperty("result") ClmResponseResult result,
            @JsonProperty("users_products") List<ClmProduct> usersProducts,
            @JsonProperty("account_duration") int accountDuration) {
        this.result = result;
        this.usersProducts = usersProducts;
        this.accountDuration = accountDuration;
    }

    public int getAccountDuration() {
        return accountDuration;
    }

    public ClmResponseResult getResult() {
        return result;
    }

    public List<ClmProduct> getUsersProducts() {
        return usersProducts;
    }
}
