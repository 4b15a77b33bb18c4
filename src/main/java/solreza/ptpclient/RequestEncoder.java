/*
 * Turns an outgoing PtpAction into a list of byte arrays to send, choosing the encoding by the
 * action's runtime type. Each packet starts with an 8-byte little-endian header from
 * allocateBuffer, holding the total packet length and then a packet type number. An operation
 * gives one packet, or three when the command also implements ReadableResponse: the request, a
 * data header carrying the payload size, and the payload, each tagged with the command id.
 * Unrecognized actions give an empty list.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestEncoder implements PtpRequestEncoder {
   private static final String TAG;

   private List encodeAbort(PtpCodeValue action) {
      return Arrays.asList(new byte[][]{this.allocateBuffer(11, 0).array()});
   }

   private List encodeOperation(CommandInfo command) {
      ArrayList packets = new ArrayList();
      packets.add(this.encodeOperationHeader(command));
      if (command instanceof ReadableResponse) {
         ReadableResponse dataCommand = (ReadableResponse)command;
         packets.add(this.encodeDataHeader(dataCommand));
         packets.add(this.encodeDataPayload(dataCommand, dataCommand.getBytes()));
      }

      return packets;
   }

   @Override
   public List encode(PtpAction action) {
      PtpEventHandler.onResult(TAG, "request data object", action);
      List packets;
      // The first matching branch wins, so a class that implements more than one of these types is
      // encoded by the earliest check.
      if (action instanceof SessionRegistration) {
         packets = this.encodeSessionRegistration((SessionRegistration)action);
      } else if (action instanceof IntValue) {
         packets = this.encodeDisconnect((IntValue)action);
      } else if (action instanceof CommandInfo) {
         packets = this.encodeOperation((CommandInfo)action);
      } else if (action instanceof NoOpAction) {
         packets = this.encodeEndSession((NoOpAction)action);
      } else if (action instanceof PtpCodeValue) {
         packets = this.encodeAbort((PtpCodeValue)action);
      } else {
         packets = new ArrayList();
      }

      return packets;
   }

   private List encodeSessionRegistration(SessionRegistration registration) {
      byte[] nameBytes = PtpDateText.toPtpBytes(registration.getName());
      // The body is 16 UUID bytes, the name bytes and a 4-byte session id, which is 20 plus the
      // name length.
      ByteBuffer buffer = this.allocateBuffer(1, nameBytes.length + 20);
      // Only the UUID halves are written big-endian; the order is switched back before the name
      // and session id.
      buffer.order(ByteOrder.BIG_ENDIAN);
      buffer.putLong(registration.getUuid().getMostSignificantBits());
      buffer.putLong(registration.getUuid().getLeastSignificantBits());
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      buffer.put(nameBytes);
      buffer.putInt(registration.getSessionId());
      return Arrays.asList(buffer.array());
   }

   private List encodeDisconnect(IntValue action) {
      ByteBuffer buffer = this.allocateBuffer(3, 4);
      buffer.putInt(action.getValue());
      return Arrays.asList(buffer.array());
   }

   private List encodeEndSession(NoOpAction action) {
      return Arrays.asList(new byte[][]{this.allocateBuffer(13, 0).array()});
   }

   private byte[] encodeDataPayload(ReadableResponse command, byte[] data) {
      // The body is the 4-byte command id followed by the data, so 100 data bytes give a 112-byte
      // packet.
      ByteBuffer buffer = this.allocateBuffer(12, 4 + data.length);
      buffer.putInt(command.getId());
      buffer.put(data);
      return buffer.array();
   }

   private byte[] encodeDataHeader(ReadableResponse command) {
      // The body is the 4-byte command id plus an 8-byte length of the data payload that follows.
      ByteBuffer buffer = this.allocateBuffer(9, 12);
      buffer.putInt(command.getId());
      buffer.putLong((long)command.getBytes().length);
      return buffer.array();
   }

   // Packet header: total length followed by the packet type
   private ByteBuffer allocateBuffer(int packetType, int bodyLength) {
      // limit() equals the allocated size at this point, so the written length includes the 8
      // header bytes.
      ByteBuffer buffer = ByteBuffer.allocate(bodyLength + 8);
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      buffer.putInt(buffer.limit());
      buffer.putInt(packetType);
      return buffer;
   }

   private byte[] encodeOperationHeader(CommandInfo command) {
      int[] params = command.getParams();
      int count = params.length;
      // No more than five parameters are encoded, and any beyond that are dropped.
      if (count > 5) {
         count = 5;
      }

      // The body is a 4-byte data phase, a 2-byte code, a 4-byte id and 4 bytes per parameter.
      // With 3 parameters that is 22, for a 30-byte packet.
      int length = count * 4 + 10;
      short dataPhase;
      if (command instanceof ReadableResponse) {
         dataPhase = 2;
      } else {
         dataPhase = 1;
      }

      ByteBuffer buffer = this.allocateBuffer(6, length);
      buffer.putInt(dataPhase);
      buffer.putShort(command.getCommandCode());
      buffer.putInt(command.getId());

      for(int index = 0; index < count; ++index) {
         buffer.putInt(params[index]);
      }

      return buffer.array();
   }

   static {
      TAG = "u7";
   }
}
