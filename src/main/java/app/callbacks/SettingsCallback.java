package app.callbacks;

/**
 * Marks the camera's Wi-Fi settings views: they are closed when the Wi-Fi Direct link drops.
 */
public interface SettingsCallback {
}
