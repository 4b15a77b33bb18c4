/*
 * Wi-Fi action kinds; NOT_ACTION has ordinal 0, ahead of the five actions.
 */
package app.wifi;

/**
 * The Wi-Fi station action that finished, as passed to ActionCallback.
 */
public enum ActionType {
    NOT_ACTION,
    CONNECT_ACTION,
    CONNECT_CANCEL_ACTION,
    DISCONNECT_ACTION,
    WIFI_PAIRING_ACTION,
    WIFI_UNPAIRING_ACTION
}
