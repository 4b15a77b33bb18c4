/*
 * Wraps a product registration request as a backend notification whose action names a retry
 * receiver. Only the product's model and serial numbers cross the Parcel. The Parcel constructor,
 * reached through the separate creator class, rebuilds a new request and product from those two
 * strings.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmProduct;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmRegisterProductRequest;
import com.belvelia.solreza.cmru.backend.presentation.notification.BackendNotification;

public class WebClmRegisterProductNotification extends BackendNotification {
    public final WebClmRegisterProductRequest request;

    /**
     * Constructor.
     *
     * @param request Request arguments
     */
    public WebClmRegisterProductNotification(
            final WebClmRegisterProductRequest request) {
        this.request = request;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getAction() {
        // The receiver that handles this notification must match on this exact action string.
        return "com.belvelia.solreza.cmru.backend.presentation.services.web.receivers.RETRY_REGISTER_PRODUCT_RECEIVER";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // The write order, model number then serial number, must match the read order in the
        // Parcel constructor.
        dest.writeString(request.getProduct().getModelNumber());
        dest.writeString(request.getProduct().getSerialNumber());
    }

    public static final Parcelable.Creator<WebClmRegisterProductNotification> CREATOR = new
            WebClmRegisterProductNotificationCreator();

    /**
     * Constructors used in WebClmRegisterProductNotificationCreator
     *
     * @param in Parcelable object
     */
    public WebClmRegisterProductNotification(final Parcel in) {
        // Java evaluates arguments left to right, so the first string read becomes the model
        // number and the second the serial number, matching writeToParcel.
        request = new WebClmRegisterProductRequest(
                new WebClmProduct(in.readString(), in.readString()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int describeContents() {
        return 0;
    }
}
