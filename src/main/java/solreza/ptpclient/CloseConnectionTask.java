/*
 * When called, asks the IpConnection to connect its event socket with the configured factory, host
 * and port, and returns the connector's result. On IOException it returns false and keeps the
 * exception for getException. The setters must run before call, since the defaults are the default
 * SocketFactory, an empty host and port 0.
 */
package solreza.ptpclient;

import java.io.IOException;

import javax.net.SocketFactory;

public class CloseConnectionTask implements PtpTask {

  private final IpConnection connector;
  private SocketFactory socketFactory = SocketFactory.getDefault();
  private String host = "";
  private int port = 0;
  private IOException exception = null;


  @Override
  public Boolean call() {

    try {
      return connector.connectEventSocket(socketFactory, host, port);
    } catch (IOException e) {
      exception = e;
      return false;
    }
  }

  @Override
  public void onDisconnect() {

  }

  @Override
  public void onReceive(PtpMessage2 message) {

  }

  @Override
  public void onTimeout() {

  }


  public void setHost(String host) {
    this.host = host;
  }

  public void setPort(int port) {
    this.port = port;
  }

  public void setSocketFactory(SocketFactory socketFactory) {
    this.socketFactory = socketFactory;
  }


  public CloseConnectionTask(IpConnection connector) {
    this.connector = connector;
  }

  public IOException getException() {
    return this.exception;
  }
}
