/*
 * Immutable holder of the values a registration request carries; the constructor stores uuid, name
 * and sessionId as given, without checks, and each getter returns its field.
 */
package solreza.ptpclient;

import java.util.UUID;

/**
 * The request that registers this client with the camera over IP: its id, name and the value sent
 * after them.
 */
public class SessionRegistration implements PtpAction {
    private final UUID uuid;
    private final String name;
    private final int sessionId;

    public SessionRegistration(UUID uuid, String name, int sessionId) {
        this.uuid = uuid;
        this.name = name;
        this.sessionId = sessionId;
    }

    public UUID getUuid() {
        return this.uuid;
    }

    public String getName() {
        return this.name;
    }

    public int getSessionId() {
        return this.sessionId;
    }
}
