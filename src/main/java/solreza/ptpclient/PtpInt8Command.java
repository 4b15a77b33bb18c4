/*
 * Command whose whole payload is the single byte given, with no byte order involved.
 */
package solreza.ptpclient;

public class PtpInt8Command extends PayloadCommand {
  private final byte value;

  @Override
  public byte[] getPayload() {
    return new byte[]{value};
  }

  public PtpInt8Command(PtpSession connection, byte value) {
    super(connection);
    this.value = value;
  }

  @Override
  public short getOperationCode() {

    return -11932;
  }
}
