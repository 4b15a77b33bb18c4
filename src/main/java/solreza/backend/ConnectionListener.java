/*
 * Callback contract for connection updates, imminent disconnection and completed disconnection.
 */
package solreza.backend;

public interface ConnectionListener {
   void notifyUpdate();

   void onDisconnected();

   void onWillDisconnect();
}
