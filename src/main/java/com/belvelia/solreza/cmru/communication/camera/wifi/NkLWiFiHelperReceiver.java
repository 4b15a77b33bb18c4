/*
 * Relays broadcasts from a helper service to an Observer supplied at construction, which is the
 * receiver's only state. setIntentFilter adds all 28 action strings to a caller's IntentFilter, so
 * a receiver registered with that filter gets each of them. onReceive then matches the incoming
 * action and makes one Observer call for it. Success and failure actions for the same operation
 * share one callback, told apart by a boolean, while error and state-change actions call
 * single-argument callbacks. Unlisted actions, and every broadcast that arrives while the observer
 * is null, are ignored.
 */
package com.belvelia.solreza.cmru.communication.camera.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class NkLWiFiHelperReceiver extends BroadcastReceiver {

    /**
     * Each action string must match the action used by the sender of the broadcast character for
     * character. The switch in onReceive compares strings with String.equals, so a difference in
     * case or spelling sends the broadcast to the default branch.
     */
    private static final String ACTION_START_SUCCESS = "NkLWiFiHelperService.NKL_SVC_START_SUCCESS";
    private static final String ACTION_START_FAIL = "NkLWiFiHelperService.NKL_SVC_START_FAIL";
    private static final String ACTION_STOP_SUCCESS = "NkLWiFiHelperService.NKL_SVC_STOP_SUCCESS";
    private static final String ACTION_STOP_FAIL = "NkLWiFiHelperService.NKL_SVC_STOP_FAIL";
    private static final String ACTION_BIND_SUCCESS = "NkLWiFiHelperService.NKL_SVC_BIND_SUCCESS";
    private static final String ACTION_BIND_FAIL = "NkLWiFiHelperService.NKL_SVC_BIND_FAIL";
    private static final String ACTION_UNBIND_SUCCESS = "NkLWiFiHelperService.NKL_SVC_UNBIND_SUCCESS";
    private static final String ACTION_UNBIND_FAIL = "NkLWiFiHelperService.NKL_SVC_UNBIND_FAIL";
    /**
     * Unlike the paired actions around it, the service error action has no success or failure form
     * and maps to the single-argument onErrorService.
     */
    private static final String ACTION_SVC_ERROR = "NkLWiFiHelperService.NKL_SVC_ERROR";
    private static final String ACTION_ENABLE_SUCCESS = "NkLWiFiHelperService.NKL_DEV_ENABLE_SUCCESS";
    private static final String ACTION_ENABLE_FAIL = "NkLWiFiHelperService.NKL_DEV_ENABLE_FAIL";
    private static final String ACTION_DISABLE_SUCCESS = "NkLWiFiHelperService.NKL_DEV_DISABLE_SUCCESS";
    private static final String ACTION_DISABLE_FAIL = "NkLWiFiHelperService.NKL_DEV_DISABLE_FAIL";
    private static final String ACTION_OPEN_SUCCESS = "NkLWiFiHelperService.NKL_DEV_OPEN_SUCCESS";
    private static final String ACTION_OPEN_FAIL = "NkLWiFiHelperService.NKL_DEV_OPEN_FAIL";
    private static final String ACTION_CLOSE_SUCCESS = "NkLWiFiHelperService.NKL_DEV_CLOSE_SUCCESS";
    private static final String ACTION_CLOSE_FAIL = "NkLWiFiHelperService.NKL_DEV_CLOSE_FAIL";
    private static final String ACTION_CONNECT_SUCCESS = "NkLWiFiHelperService.NKL_DEV_CONNECT_SUCCESS";
    private static final String ACTION_CONNECT_FAIL = "NkLWiFiHelperService.NKL_DEV_CONNECT_FAIL";
    private static final String ACTION_DISCONNECT_SUCCESS = "NkLWiFiHelperService.NKL_DEV_DISCONNECT_SUCCESS";
    private static final String ACTION_DISCONNECT_FAIL = "NkLWiFiHelperService.NKL_DEV_DISCONNECT_FAIL";
    private static final String ACTION_GET_INFO_SUCCESS = "NkLWiFiHelperService.NKL_DEV_GET_INFO_SUCCESS";
    private static final String ACTION_GET_INFO_FAIL = "NkLWiFiHelperService.NKL_DEV_GET_INFO_FAIL";
    private static final String ACTION_DEV_ERROR = "NkLWiFiHelperService.NKL_DEV_ERROR";
    /**
     * The four WLAN state actions report a change rather than the result of a request, so they map
     * to callbacks with no success flag.
     */
    private static final String ACTION_ENABLED = "NkLWiFiHelperService.NKL_WLAN_ENABLED";
    private static final String ACTION_DISABLED = "NkLWiFiHelperService.NKL_WLAN_DISABLED";
    private static final String ACTION_CONNECTED = "NkLWiFiHelperService.NKL_WLAN_CONNECTED";
    private static final String ACTION_DISCONNECTED = "NkLWiFiHelperService.NKL_WLAN_DISCONNECTED";

    /**
     * The observer may be null; the receiver then stays silent for every broadcast instead of
     * failing, because onReceive checks it first.
     */
    public NkLWiFiHelperReceiver(final Observer observer) {
        super();
        this.observer = observer;
    }

    /**
     * Receive information for the service.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // With no observer there is nobody to notify, so the whole dispatch is skipped, including
        // reading the action.
        if (observer != null) {
            // The action is not checked for null; a broadcast without an action would fail at the
            // switch.
            final String action = intent.getAction();
            // Pairs of actions collapse into one callback. For example, a broadcast with
            // ACTION_OPEN_FAIL reaches the case that calls onOpenDevice(intent, false), while
            // ACTION_OPEN_SUCCESS calls the same method with true. The intent is passed on
            // unchanged so the observer can read any extras.
            switch (action) {
            case ACTION_START_SUCCESS:
                observer.onStartService(intent, true);
                // Each case ends with break; dropping one would fall through and also fire the
                // next case's callback, for example onStartService with false right after true for
                // the same broadcast.
                break;
            case ACTION_START_FAIL:
                observer.onStartService(intent, false);
                break;
            case ACTION_STOP_SUCCESS:
                observer.onStopService(intent, true);
                break;
            case ACTION_STOP_FAIL:
                observer.onStopService(intent, false);
                break;
            case ACTION_BIND_SUCCESS:
                observer.onBindService(intent, true);
                break;
            case ACTION_BIND_FAIL:
                observer.onBindService(intent, false);
                break;
            case ACTION_UNBIND_SUCCESS:
                observer.onUnbindService(intent, true);
                break;
            case ACTION_UNBIND_FAIL:
                observer.onUnbindService(intent, false);
                break;
            case ACTION_SVC_ERROR:
                observer.onErrorService(intent);
                break;
            case ACTION_ENABLE_SUCCESS:
                observer.onEnableDevice(intent, true);
                break;
            case ACTION_ENABLE_FAIL:
                observer.onEnableDevice(intent, false);
                break;
            case ACTION_DISABLE_SUCCESS:
                observer.onDisableDevice(intent, true);
                break;
            case ACTION_DISABLE_FAIL:
                observer.onDisableDevice(intent, false);
                break;
            case ACTION_OPEN_SUCCESS:
                observer.onOpenDevice(intent, true);
                break;
            case ACTION_OPEN_FAIL:
                observer.onOpenDevice(intent, false);
                break;
            case ACTION_CLOSE_SUCCESS:
                observer.onCloseDevice(intent, true);
                break;
            case ACTION_CLOSE_FAIL:
                observer.onCloseDevice(intent, false);
                break;
            case ACTION_CONNECT_SUCCESS:
                observer.onConnectDevice(intent, true);
                break;
            case ACTION_CONNECT_FAIL:
                observer.onConnectDevice(intent, false);
                break;
            case ACTION_DISCONNECT_SUCCESS:
                observer.onDisconnectDevice(intent, true);
                break;
            case ACTION_DISCONNECT_FAIL:
                observer.onDisconnectDevice(intent, false);
                break;
            case ACTION_GET_INFO_SUCCESS:
                observer.onGetDeviceInfo(intent, true);
                break;
            case ACTION_GET_INFO_FAIL:
                observer.onGetDeviceInfo(intent, false);
                break;
            case ACTION_DEV_ERROR:
                observer.onErrorDevice(intent);
                break;
            case ACTION_ENABLED:
                observer.onEnabled(intent);
                break;
            case ACTION_DISABLED:
                observer.onDisabled(intent);
                break;
            case ACTION_CONNECTED:
                observer.onConnected(intent);
                break;
            case ACTION_DISCONNECTED:
                observer.onDisconnected(intent);
                break;
            // Any action not listed, such as one a caller added to the same filter for its own
            // use, is ignored rather than reported.
            default:
                break;
            }
        }
    }

    /**
     * Set intent.
     * @param filter
     */
    public void setIntentFilter(IntentFilter filter) {
        // A null filter is ignored without any error, and nothing is added. The method only adds
        // actions to the filter it is given and does not register the receiver, so the caller must
        // register this receiver with the same filter for onReceive to see these broadcasts.
        if (filter != null) {
            // start service
            filter.addAction(ACTION_START_SUCCESS);
            filter.addAction(ACTION_START_FAIL);
            // stop service
            filter.addAction(ACTION_STOP_SUCCESS);
            filter.addAction(ACTION_STOP_FAIL);
            // bind service
            filter.addAction(ACTION_BIND_SUCCESS);
            filter.addAction(ACTION_BIND_FAIL);
            // unbind service
            filter.addAction(ACTION_UNBIND_SUCCESS);
            filter.addAction(ACTION_UNBIND_FAIL);
            // error service
            filter.addAction(ACTION_SVC_ERROR);
            // enable device
            filter.addAction(ACTION_ENABLE_SUCCESS);
            filter.addAction(ACTION_ENABLE_FAIL);
            // disable device
            filter.addAction(ACTION_DISABLE_SUCCESS);
            filter.addAction(ACTION_DISABLE_FAIL);
            // open device
            filter.addAction(ACTION_OPEN_SUCCESS);
            filter.addAction(ACTION_OPEN_FAIL);
            // close device
            filter.addAction(ACTION_CLOSE_SUCCESS);
            filter.addAction(ACTION_CLOSE_FAIL);
            // connect device
            filter.addAction(ACTION_CONNECT_SUCCESS);
            filter.addAction(ACTION_CONNECT_FAIL);
            // disconnect device
            filter.addAction(ACTION_DISCONNECT_SUCCESS);
            filter.addAction(ACTION_DISCONNECT_FAIL);
            // get info device
            filter.addAction(ACTION_GET_INFO_SUCCESS);
            filter.addAction(ACTION_GET_INFO_FAIL);
            // error device
            filter.addAction(ACTION_DEV_ERROR);
            // enabled
            filter.addAction(ACTION_ENABLED);
            // disabled
            filter.addAction(ACTION_DISABLED);
            // connected
            filter.addAction(ACTION_CONNECTED);
            // disconnected
            filter.addAction(ACTION_DISCONNECTED);
        }
    }

    /**
     * This listener is called up when a service event is received.
     */
    public interface Observer {
        /**
         * Callbacks with a success flag receive true for the action ending in _SUCCESS and false
         * for the one ending in _FAIL; every callback gets the broadcast intent itself.
         */
        void onStartService(Intent intent, boolean success);

        void onStopService(Intent intent, boolean success);

        void onBindService(Intent intent, boolean success);

        void onUnbindService(Intent intent, boolean success);

        void onErrorService(Intent intent);

        void onEnableDevice(Intent intent, boolean success);

        void onDisableDevice(Intent intent, boolean success);

        void onOpenDevice(Intent intent, boolean success);

        void onCloseDevice(Intent intent, boolean success);

        void onConnectDevice(Intent intent, boolean success);

        void onDisconnectDevice(Intent intent, boolean success);

        void onGetDeviceInfo(Intent intent, boolean success);

        void onErrorDevice(Intent intent);

        void onEnabled(Intent intent);

        void onDisabled(Intent intent);

        void onConnected(Intent intent);

        void onDisconnected(Intent intent);
    }

    /**
     * Although declared after the constructor, this initializer runs before the constructor body,
     * so the value passed to the constructor is the one kept; no other code here assigns it.
     */
    private Observer observer = null;
}
