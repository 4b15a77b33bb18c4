package solreza.ptpclient;

/**
 * Receives what a session gets: messages, disconnection and timeouts.
 */
public interface PtpSessionListener {

    void onReceive(PtpMessage2 message);

    void onDisconnect();

    void onTimeout();
}
