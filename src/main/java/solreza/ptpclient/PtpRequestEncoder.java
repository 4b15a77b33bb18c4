package solreza.ptpclient;

import java.util.List;

/**
 * Encodes PTP actions into the packets to send
 */
public interface PtpRequestEncoder {
  /**
   * Returns the byte arrays to send, in order; may be empty.
   */
  List encode(PtpAction request);
}
