/*
 * Accepts a DeviceSession in its constructor but stores nothing and has no other members.
 */
package solreza.backend;

public final class DeviceSessionHolder {
    public DeviceSessionHolder(DeviceSession session) {
    }
}
