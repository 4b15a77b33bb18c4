/*
 * Declares the device location source. Continuous updates go to listeners added with
 * addLocationListener between startLocationService and stopLocationService, while getLocation
 * hands one fix to a LocationGetCallback.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.location;

import android.location.Location;

public interface LocationRepository {

    enum ErrorCode {
        LOCATION_PERMISSION_ERROR, LOCATION_SERVICE_SUSPENDED, LOCATION_SERVICE_ERROR,LOCATION_SERVICE_CONNECTING, LOCATION_GET_ERROR
    }

    enum LocationGetType {
        CURRENT_LOCATION, LAST_LOCATION
    }

    interface LocationChangeListener {
        void onChange(final Location location);
        void onError(final ErrorCode errorCode);
    }

    interface LocationGetCallback {
        void onSuccess(final Location location);
        /**
         * The one-shot callback's error method is named onError2, not onError as in
         * LocationChangeListener, so implementers must use this exact name.
         */
        void onError2(final ErrorCode errorCode);
    }

    /**
     * LocationServiceを開始する
     * listenerを利用してLocation情報を取得する
     */
    void startLocationService();

    // 単発
    void getLocation(final LocationGetCallback locationGetCallBack);

    /**
     * LocationServiceからInternalへ通知先の登録
     * @param locationChangeListener LocationChangeListener
     */
    void addLocationListener(LocationChangeListener locationChangeListener);

    void stopLocationService();

    void removeLocationListener(LocationChangeListener locationChangeListener);

    /**
     * Ends the repository's lifetime, separately from stopLocationService, which only stops the
     * service.
     */
    void destroy();
}
