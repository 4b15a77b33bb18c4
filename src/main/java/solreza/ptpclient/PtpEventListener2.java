package solreza.ptpclient;

/**
 * Receives what a session gets: messages, disconnection and timeouts.
 */
public interface PtpEventListener2 {

    void onReceive(PtpMessage2 message);

    void onDisconnect();

    void onTimeout();
}
