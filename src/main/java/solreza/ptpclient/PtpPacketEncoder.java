/*
 * Turns a PtpAction into the list of byte arrays to send, with the layout chosen by the action's
 * type. The types are checked in a fixed order: object requests, then command requests, then
 * code-value pairs, and anything else gives an empty list. A command request yields a command
 * packet, followed by a data-phase packet when it also carries readable bytes. All fields are
 * little-endian, and command and data-phase packets share the 8-byte header from createHeader.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Encodes PTP actions into the packets to send
 */
public class PtpPacketEncoder implements PtpRequestEncoder {
  private final static String logTag = "s";
  private int sessionId;

  /**
   * The command packet comes first, and its info byte tells the receiver whether the data-phase
   * packet follows.
   */
  private List encodeCommandList(CommandInfo request) {
    List packets = new ArrayList();
    packets.add(encodeCommand(request));

    if (request instanceof ReadableResponse) {
      byte[] payLoad = ((ReadableResponse) request).getBytes();
      packets.add(encodeDataPhase(request, payLoad, true));
    }

    return packets;
  }


  private List encodeDataPacket(PtpObjectRequest request) {
    byte[] firstBlock = request.getFirstBlock();
    byte[] secondBlock = request.getSecondBlock();

    // Fixed at 24 bytes: the 8 written here plus the two blocks, which must total the 16 declared.
    // More bytes throw BufferOverflowException, and fewer leave zeros at the end.
    ByteBuffer buffer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN)
      .putShort((short) -24159)
      .putShort(request.getOperationCode())
      .putInt(16)
      .put(firstBlock)
      .put(secondBlock);

    return Arrays.asList(buffer.array());

  }

  /**
   * Header is a 2-byte marker, a packet type byte, an info byte and a 4-byte payload length. The
   * caller must then write exactly payloadLength bytes, or the array ends in zeros or overflows.
   */
  private ByteBuffer createHeader(byte packetType, byte commandInfo, int payloadLength) {
    // the buffer also holds the 8-byte header written here
    ByteBuffer buffer = ByteBuffer.allocate(payloadLength + 8).order(ByteOrder.LITTLE_ENDIAN)
      .putShort((short) -23131)
      .put(packetType)
      .put(commandInfo)
      .putInt(payloadLength);
    return buffer;
  }

  private byte[] encodeCommand(CommandInfo request) {
    // Twelve fixed bytes (the length again, phase 1, command code, request id) plus four per
    // parameter, so two parameters give 20 and a 28-byte packet. The info byte is 0 when a data
    // phase follows and 1 otherwise.
    int payloadLength = request.getParams().length * 4 + 12;
    ByteBuffer buffer = createHeader((byte) 1, (request instanceof ReadableResponse) ? (byte) 0 :
      (byte) 1, payloadLength)
      .putInt(payloadLength)
      .putShort((short) 1)
      .putShort(request.getCommandCode())
      .putInt(request.getId());
    int[] params = request.getParams();
    for (int param : params) {
      buffer.putInt(param);
    }

    return buffer.array();
  }

  private byte[] encodeDataPhase(CommandInfo request, byte[] payload, boolean isResponse) {
    // Same inner layout as the command packet, but with phase 2 and the raw bytes appended, so a
    // 4-byte payload gives length 16 and a 24-byte packet.
    int payloadLength = 12 + payload.length;
    ByteBuffer buffer = createHeader((byte) 1, isResponse ? (byte) 1 : (byte) 0, payloadLength)
      .putInt(payloadLength)
      .putShort((short) 2)
      .putShort(request.getCommandCode())
      .putInt(request.getId())
      .put(payload);
    return buffer.array();
  }

  @Override
  public List encode(PtpAction request) {
    PtpEventHandler.onResult(logTag, "request data object", request);
    // A request that is both an object request and a command is encoded as an object request,
    // because this check runs first.
    if (request instanceof PtpObjectRequest) {
      return encodeDataPacket((PtpObjectRequest) request);
    }

    if (request instanceof CommandInfo) {
      return encodeCommandList((CommandInfo) request);
    }

    if (request instanceof PtpCodeValue) {
      return encodeSimplePacket((PtpCodeValue) request);
    }

    //not handled command
    return new ArrayList();
  }

  private List encodeSimplePacket(PtpCodeValue request) {
    // Ten bytes with no length field: the marker, type 2, info 3, a 2-byte code and a 4-byte
    // value.
    ByteBuffer buffer = ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN)
      .putShort((short) -23131)
      .put((byte) 2)
      .put((byte) 3)
      .putShort(request.getCode())
      .putInt(request.getValue());
    return Arrays.asList(buffer.array());
  }

  public PtpPacketEncoder(int sessionId) {
    this.sessionId = sessionId;
  }
}
