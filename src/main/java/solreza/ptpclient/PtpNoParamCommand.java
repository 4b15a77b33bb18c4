/*
 * Command with no parameters whose supported-code set holds only its own command code, so the two
 * constants have to change together.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class PtpNoParamCommand extends SessionBoundRequest {

  public static Set getSupportedCodes() {
    Set codes = new HashSet();
    codes.add((short)-28150);
    return codes;
  }

  @Override
  public int[] getParams() {
    return new int[0];
  }

  @Override
  public short getCommandCode() {
    return (short)-28150;
  }

  public PtpNoParamCommand(PtpSession connection) {
    super(connection);
  }

}
