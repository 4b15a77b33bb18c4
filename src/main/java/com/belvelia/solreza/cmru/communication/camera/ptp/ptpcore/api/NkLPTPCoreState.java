/*
 * Runs a table-driven state machine for a PTP camera connection and turns request ids into
 * outgoing command and data containers. The constructor fills each NkLCoreState's 19-slot
 * transition table and four lookup maps. begin() then sets the start state. After that, each
 * event() call runs the action stored for the current state and event code, passing it the
 * caller's NkLPTPCore, and moves to that entry's next state. generateCommand and generateData
 * resolve a request id to an operation code through idToCodeMap. They then use the parameter-count
 * and data-phase maps to build an NkLReqResContainer or NkLDataContainer for the given
 * NkLPTPPacket. The transition tables hang off enum constants, so every instance shares them.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLLssLocationInfoDataSet;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLContainer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLDataContainer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLPTPPacket;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLReqResContainer;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;
import com.belvelia.solreza.cmru.util.NkLLogUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

public class NkLPTPCoreState {

  public NkLPartialParam mCanceledObject = null;

  /**
   * Null until begin() runs; only begin() and event() assign it.
   */
  private NkLCoreState currentState;
  /**
   * Maps a caller's request id to the operation code actually sent. Several ids can share one
   * code, while the log name is still looked up by id.
   */
  private HashMap<Integer, Short> idToCodeMap = new HashMap();
  /**
   * Holds counts from 0 to 3; generateCommand sizes its parameter array from these.
   */
  private HashMap<Short, Integer> codeToParamCountMap = new HashMap();
  /**
   * generateData compares this value with 2 and builds a payload only on a match.
   */
  private HashMap<Short, Integer> codeToDataPhaseMap = new HashMap();
  /**
   * Keyed by short, so codes above 0x7FFF such as 0xD05D are stored as negative keys. The small
   * values 2, 3, 4, 6 and 0xFFFF are also case labels in generateData's switch.
   */
  private HashMap<Short, Integer> codeToDataTypeMap = new HashMap();
  int transactionId;
  long timeStamp;
  NkLContainer currentContainer;

  /**
   * Enum constants exist once per class loader, so these ten tables are shared by every
   * NkLPTPCoreState. Each table has slots 0 to 18, one per event code.
   */
  public enum NkLCoreState {
    NKL_INIT_WAIT(new NkLInnerState[19]),
    NKL_IDLE_WITHOUT_SESSION(new NkLInnerState[19]),
    NKL_DATA_RESP_WAIT_WITHOUT_SESSION(new NkLInnerState[19]),
    NKL_OPEN_SESSION_WAIT(new NkLInnerState[19]),
    NKL_IDLE(new NkLInnerState[19]),
    NKL_DATA_RESP_WAIT(new NkLInnerState[19]),
    NKL_CLOSE_SESSION_WAIT(new NkLInnerState[19]),
    NKL_IDLE_WHILE_LOOP(new NkLInnerState[19]),
    NKL_DATA_RESP_WAIT_WHILE_LOOP(new NkLInnerState[19]),
    NKL_ERROR(new NkLInnerState[19]);
    /**
     * The outer class writes this private field directly, which Java allows because the enum is
     * nested in it; the enum constructor only stores the empty array.
     */
    private NkLInnerState[] transitionTable;

    private NkLCoreState(NkLInnerState[] transitionTable) {
      this.transitionTable = transitionTable;
    }
  }

  /**
   * One table entry: the action to run and the state to enter once it returns. A null action makes
   * event() skip the entry, so its nextState is then never read.
   */
  static class NkLInnerState {
    NkLCoreState nextState;
    Function action = null;

    NkLInnerState(Function action, NkLCoreState nextState) {
      this.action = action;
      this.nextState = nextState;
    }
  }

  /**
   * Receives the NkLPTPCore passed to event() and runs before currentState changes, so the state
   * it can observe is still the one the event arrived in.
   */
  interface Function {
    public void doIt(NkLPTPCore coreLogic);
  }

  public final HashMap<Integer, NkLPartialParam> mPartialParamMap = new HashMap<Integer, NkLPartialParam>();

  /**
   * Must run before the first event(), because currentState is null until then. Calling it again
   * returns the machine to NKL_INIT_WAIT without touching the shared tables or maps.
   */
  public void begin() {
    currentState = NkLCoreState.NKL_INIT_WAIT;
    transactionId = 0;
  }

  /**
   * Runs the entry's action with core, and only then moves to the entry's nextState. eventCode
   * must be 0 to 18, or the array access throws ArrayIndexOutOfBoundsException. If the action
   * throws, currentState stays unchanged. Example: in NKL_IDLE, event 4 runs NkLSendCommand and
   * leaves the machine in NKL_DATA_RESP_WAIT; a second event 4 there finds no entry and is
   * dropped.
   */
  public void event(int eventCode, NkLPTPCore core) {
    // events without a transition or action are ignored
    if (currentState.transitionTable[eventCode] != null
            && currentState.transitionTable[eventCode].action != null) {
      currentState.transitionTable[eventCode].action.doIt(core);
      // currentState is read again here, after the action. An action must therefore leave the
      // state alone, or the next state would come from a different table, and a missing entry
      // there throws NullPointerException.
      currentState = currentState.transitionTable[eventCode].nextState;
    }
    return;
  }

  /**
   * Builds the payload for a request and sends it as an NkLDataContainer, but only when the id's
   * operation code has data phase 2. param selects how data is encoded; it is not a PTP parameter.
   * data must be non-null because toString() runs first. operationId must be in idToCodeMap, since
   * unboxing a missing code throws NullPointerException.
   */
  public void generateData(
          int transactionId, int operationId, int param, Object data, NkLPTPPacket physical) {
    Object tmpData = data;
    String stringData = tmpData.toString();

    short code = getCodeFromID(operationId);
    String operationString = getOperationCodeNameFromID(operationId);

    // Codes above 0x7FFF are negative shorts and widen with sign extension, so 0x9505 is logged as
    // 0xffff9505.
    NkLLogUtil.log("PTP", "send : operationcode = 0x"
            + Integer.toHexString(code) + operationString + " Success");

    // only operations whose data phase sends data to the camera
    if (2 == getDataPhaseFromCode(code)) {

      byte[] tmpBuf = null;

      // The numeric cases parse stringData, so data's toString() must give a decimal integer that
      // fits a long. Otherwise parsing throws NumberFormatException, which includes UINT64 values
      // above 9223372036854775807.
      switch (param) {
        case 0:
          tmpBuf = new byte[0];
          break;

        case 1: // NX_DATATYPE_INT8:
        case 2: // NX_DATATYPE_UINT8:
          // The value is parsed as a long and narrowed to its low byte, so a UINT8 value such as
          // 200 goes out as 0xC8.
          byte[] sigleTemp = {(byte) Long.parseLong(stringData)};
          tmpBuf = sigleTemp;
          break;

        case 3: // NX_DATATYPE_INT16:
        case 4: // NX_DATATYPE_UINT16:
          byte[] shortTmp = new byte[2];
          // The 2-byte array passed in is replaced by a fresh buffer; 0x1234 goes out as 34 12,
          // and signed and unsigned inputs with the same low 16 bits encode alike.
          tmpBuf = ptpByteArrayConverter(shortTmp, 2, Long.valueOf(stringData));
          break;

        case 5: // NX_DATATYPE_INT32:
        case 6: // NX_DATATYPE_UINT32:
          byte[] intTemp = new byte[4];
          // Only the low 32 bits survive, so -1 and 4294967295 both become FF FF FF FF.
          tmpBuf = ptpByteArrayConverter(intTemp, 4, Long.valueOf(stringData));
          break;
        case 7: // NX_DATATYPE_INT64:
        case 8: // NX_DATATYPE_UINT64:
          byte[] longTemp = new byte[8];
          // The whole long is written little-endian; 1 becomes 01 followed by seven zero bytes.
          tmpBuf = ptpByteArrayConverter(longTemp, 8, Long.valueOf(stringData));
          break;

        case 9: // 128bit signed : not supported
        case 10: // 128bit unsigned : not supported
          // An empty payload here means no data container is sent for 128-bit values.
          tmpBuf = new byte[0];
          break;

        case 0x401B:
          // Here data must be an NkLLssLocationInfoDataSet, or the cast throws ClassCastException.
          NkLLssLocationInfoDataSet liDataSet = (NkLLssLocationInfoDataSet) data;
          // ByteBuffer throws BufferOverflowException if the fields and datum exceed 40 bytes.
          // array() returns the whole backing array, so any unwritten tail bytes are sent as
          // zeros.
          ByteBuffer liByteBuffer = ByteBuffer.allocate(40);
          // The order affects only the putShort and putChar calls below; plain put calls write
          // bytes as given.
          liByteBuffer.order(ByteOrder.LITTLE_ENDIAN);

          liByteBuffer.put(liDataSet.latitudeRef);
          liByteBuffer.put(liDataSet.latitudeDeg);
          liByteBuffer.put(liDataSet.latitudeMin);
          liByteBuffer.put(liDataSet.latitudeSubMin1);
          liByteBuffer.put(liDataSet.latitudeSubMin2);

          liByteBuffer.put(liDataSet.longitudeRef);
          liByteBuffer.put(liDataSet.longitudeDeg);
          liByteBuffer.put(liDataSet.longitudeMin);
          liByteBuffer.put(liDataSet.longitudeSubMin1);
          liByteBuffer.put(liDataSet.longitudeSubMin2);
          liByteBuffer.put(liDataSet.satelites);
          liByteBuffer.put(liDataSet.altitudeRef);
          // Each short takes two little-endian bytes, so an altitude of 300 (0x012C) is written as
          // 2C 01.
          liByteBuffer.putShort(liDataSet.altitude);
          liByteBuffer.putShort(liDataSet.posYear);
          liByteBuffer.put(liDataSet.posMonth);
          liByteBuffer.put(liDataSet.posDay);
          liByteBuffer.put(liDataSet.posHour);
          liByteBuffer.put(liDataSet.posMin);
          liByteBuffer.put(liDataSet.posSec);
          liByteBuffer.put(liDataSet.posSubSec);
          liByteBuffer.put(liDataSet.validGPSData);

          // The leading length byte counts the datum characters, including the 2-byte zero
          // terminator. An empty datum, or one longer than 7 characters, is replaced by length 1
          // with only the terminator.
          if (liDataSet.mapDatum.length() > 0 && liDataSet.mapDatum.length() <= 7) {

            // For "ABC" the datum part is 04, then 41 00 42 00 43 00, then 00 00: 9 bytes, which
            // is 1 + 2 × (3 + 1). A 7-character datum takes the maximum of 17 bytes.
            char[] tmpDatum = liDataSet.mapDatum.toCharArray();
            byte[] stringLength = new byte[1];
            // The length is cast to a byte, but the surrounding check already keeps it in 2..8.
            stringLength[0] = (byte) (tmpDatum.length + 1);
            liByteBuffer.put(stringLength);

            // putChar follows the buffer's little-endian order, two bytes per char.
            for (char cha : tmpDatum) {
              liByteBuffer.putChar(cha);
            }

            liByteBuffer.putChar((char) 0);
          } else {
            byte[] stringLength = new byte[1];
            stringLength[0] = (byte) (1);
            liByteBuffer.put(stringLength);
            liByteBuffer.putChar((char) 0);
          }
          tmpBuf = liByteBuffer.array();
          break;
        case 0xffff:
          // The frame is one length byte, two bytes per UTF-16 unit and a two-byte zero
          // terminator. "AB" becomes 03 41 00 42 00 00 00, 7 bytes. length() counts UTF-16 units,
          // so a character outside the BMP counts as two, matching its four encoded bytes. A
          // string of 255 units gives a length byte of 0, since the cast keeps only the low 8
          // bits.
          byte[] censorTemp = new byte[2 * stringData.length() + 3];

          byte[] bytes;
          try {
            // "UTF-16LE" gives the little-endian units without a byte-order mark. For "AB" it
            // produces 41 00 42 00.
            bytes = stringData.getBytes("UTF-16LE");
            censorTemp[0] = (byte) (1 * (stringData.length()) + 1);
            System.arraycopy(bytes, 0,
                    censorTemp, 1, bytes.length);
            censorTemp[bytes.length + 1] = (byte) (0);
            censorTemp[bytes.length + 2] = (byte) (0);
          } catch (UnsupportedEncodingException e) {
            // UTF-16LE is a charset every Java platform must support, so this branch is not
            // expected to run.
            NkLExceptionUtil.log("core", e);
          }
          tmpBuf = censorTemp;
          break;

        default:
          tmpBuf = new byte[0];
          break;
      }

      // A zero-length payload is never sent, so types 0, 9 and 10 and any unlisted type leave the
      // request without a data container.
      if (tmpBuf.length > 0) {
        NkLDataContainer container = new NkLDataContainer(transactionId, tmpBuf);
        physical.sendData(container);
      }

    }
  }

  /**
   * Builds and sends the request container for operationId. The code comes from idToCodeMap, and
   * the count from codeToParamCountMap decides how many of param1 to param3 are copied; the rest
   * are dropped. Example: id 0x1002 has one parameter, so params is {param1}, while id 0x108
   * resolves to 0x9522 with three, so all three go out. An unmapped id or code throws
   * NullPointerException on unboxing.
   */
  public void generateCommand(
          int transactionId, int operationId, int param1, int param2, int param3, NkLPTPPacket physical) {

    short code = getCodeFromID(operationId);
    String operationString = getOperationCodeNameFromID(operationId);
    int numberOfParam = getNumParamFromCode(code);
    // Sized exactly to the count. For a count of 0 no switch case matches and the array stays
    // empty; every mapped count is 0 to 3, so the switch covers each.
    int[] params = new int[numberOfParam];
    NkLLogUtil.log("PTP", "send : operationcode = 0x"
            + Integer.toHexString(code) + operationString + " Success");
    switch (numberOfParam) {
      case 1:
        params[0] = param1;
        break;
      case 2:
        params[0] = param1;
        params[1] = param2;
        break;
      case 3:
        params[0] = param1;
        params[1] = param2;
        params[2] = param3;
        break;
    }

    // Carries the resolved code, not operationId, so an id such as 0x103 is sent as 0x101B.
    NkLReqResContainer container = new NkLReqResContainer(code, transactionId, params);
    physical.operationRequest(container);
  }

  /**
   * Fills the shared transition tables and this instance's four maps. The table writes go to
   * static enum state, so constructing another instance replaces the action objects that every
   * existing instance's transitions use.
   */
  public NkLPTPCoreState() {
    // NKL_INIT_WAIT is left only by event 16, which moves to NKL_IDLE_WITHOUT_SESSION. Events 4 to
    // 8 run an error callback, 17 is a no-op here, and 0, 2 and 10 to 15 have no entry.
    NkLCoreState.NKL_INIT_WAIT.transitionTable[1] =  
            new NkLInnerState(new NkLNop(), NkLCoreState.NKL_INIT_WAIT);
    NkLCoreState.NKL_INIT_WAIT.transitionTable[3] = 
            new NkLInnerState(new NkLNop(), NkLCoreState.NKL_INIT_WAIT);
    NkLCoreState.NKL_INIT_WAIT.transitionTable[4] = 
            new NkLInnerState(new NkLErrorCallback(), NkLCoreState.NKL_INIT_WAIT);
    NkLCoreState.NKL_INIT_WAIT.transitionTable[5] = 
            new NkLInnerState(new NkLErrorCallback(), NkLCoreState.NKL_INIT_WAIT);
    NkLCoreState.NKL_INIT_WAIT.transitionTable[6] = 
            new NkLInnerState(new NkLErrorCallback(), NkLCoreState.NKL_INIT_WAIT);
    NkLCoreState.NKL_INIT_WAIT.transitionTable[7] = 
            new NkLInnerState(new NkLErrorCallback(), NkLCoreState.NKL_INIT_WAIT);
    NkLCoreState.NKL_INIT_WAIT.transitionTable[8] = 
            new NkLInnerState(new NkLErrorCallback(), NkLCoreState.NKL_INIT_WAIT);
    NkLCoreState.NKL_INIT_WAIT.transitionTable[9] = 
            new NkLInnerState(new NkLCancelGetObject(), NkLCoreState.NKL_INIT_WAIT);
    NkLCoreState.NKL_INIT_WAIT.transitionTable[16] 
            = new NkLInnerState(new NkLNop(), NkLCoreState.NKL_IDLE_WITHOUT_SESSION);
    NkLCoreState.NKL_INIT_WAIT.transitionTable[17] = 
            new NkLInnerState(new NkLNop(), NkLCoreState.NKL_INIT_WAIT);
    NkLCoreState.NKL_INIT_WAIT.transitionTable[18] = 
            new NkLInnerState(new NkLNop(), NkLCoreState.NKL_INIT_WAIT);

    // Event 6 opens the path toward NKL_IDLE through NKL_OPEN_SESSION_WAIT. Events 4, 5 and 7 wait
    // in NKL_DATA_RESP_WAIT_WITHOUT_SESSION, and 17 returns to NKL_INIT_WAIT.
    NkLCoreState.NKL_IDLE_WITHOUT_SESSION.transitionTable[1] = 
            new NkLInnerState(new NkLNop(), NkLCoreState.NKL_IDLE_WITHOUT_SESSION);
    // Its action is null, so event() treats event 2 here as unhandled and never assigns the null
    // nextState.
    NkLCoreState.NKL_IDLE_WITHOUT_SESSION.transitionTable[2] = 
            new NkLInnerState(null, null);
    NkLCoreState.NKL_IDLE_WITHOUT_SESSION.transitionTable[3] = 
            new NkLInnerState(new NkLNop(), NkLCoreState.NKL_IDLE_WITHOUT_SESSION);
    NkLCoreState.NKL_IDLE_WITHOUT_SESSION.transitionTable[4] = 
            new NkLInnerState(new NkLSendCommand(), NkLCoreState.NKL_DATA_RESP_WAIT_WITHOUT_SESSION);
    NkLCoreState.NKL_IDLE_WITHOUT_SESSION.transitionTable[5] = 
            new NkLInnerState(new NkLSendCommandData(), 
                    NkLCoreState.NKL_DATA_RESP_WAIT_WITHOUT_SESSION);
    NkLCoreState.NKL_IDLE_WITHOUT_SESSION.transitionTable[6] = 
            new NkLInnerState(new NkLSendCommand(), NkLCoreState.NKL_OPEN_SESSION_WAIT);
    NkLCoreState.NKL_IDLE_WITHOUT_SESSION.transitionTable[7] 
            = new NkLInnerState(new NkLSendCommand(), NkLCoreState.NKL_DATA_RESP_WAIT_WITHOUT_SESSION);
    NkLCoreState.NKL_IDLE_WITHOUT_SESSION.transitionTable[9] 
            = new NkLInnerState(new NkLCancelGetObject(), NkLCoreState.NKL_IDLE_WITHOUT_SESSION);
    NkLCoreState.NKL_IDLE_WITHOUT_SESSION.transitionTable[16] 
            = new NkLInnerState(new NkLNop(), NkLCoreState.NKL_IDLE_WITHOUT_SESSION);
    NkLCoreState.NKL_IDLE_WITHOUT_SESSION.transitionTable[17] 
            = new NkLInnerState(new NkLDisconnectCallback(), NkLCoreState.NKL_INIT_WAIT);
    NkLCoreState.NKL_IDLE_WITHOUT_SESSION.transitionTable[18] 
            = new NkLInnerState(new NkLNop(), NkLCoreState.NKL_IDLE_WITHOUT_SESSION);

    // The waiting states accept only reply-side events. Event 10 keeps the state, so any number of
    // data events may come before the ending one; 11 to 14 end the wait, and 15 goes to NKL_ERROR.
    // No waiting state has entries for 4 to 9 or 17, so those are dropped. Event 2 has an action
    // only in this state.
    NkLCoreState.NKL_DATA_RESP_WAIT_WITHOUT_SESSION.transitionTable[2] 
            = new NkLInnerState(new NkLTimeOutDetect(), NkLCoreState.NKL_IDLE_WITHOUT_SESSION);
    NkLCoreState.NKL_DATA_RESP_WAIT_WITHOUT_SESSION.transitionTable[10] 
            = new NkLInnerState(new NkLReceiveData(), 
                    NkLCoreState.NKL_DATA_RESP_WAIT_WITHOUT_SESSION);
    NkLCoreState.NKL_DATA_RESP_WAIT_WITHOUT_SESSION.transitionTable[11] 
            = new NkLInnerState(new NkLReceiveResponse(), NkLCoreState.NKL_IDLE_WITHOUT_SESSION);
    NkLCoreState.NKL_DATA_RESP_WAIT_WITHOUT_SESSION.transitionTable[12] 
            = new NkLInnerState(new NkLReceiveResponse(), NkLCoreState.NKL_IDLE_WITHOUT_SESSION);
    NkLCoreState.NKL_DATA_RESP_WAIT_WITHOUT_SESSION.transitionTable[13] 
            = new NkLInnerState(new NkLReceiveResponse(), NkLCoreState.NKL_IDLE_WITHOUT_SESSION);
    // Unlike 11 to 13, event 14 leaves for NKL_IDLE rather than the no-session idle state.
    NkLCoreState.NKL_DATA_RESP_WAIT_WITHOUT_SESSION.transitionTable[14] 
            = new NkLInnerState(new NkLReceiveResponse(), NkLCoreState.NKL_IDLE);
    NkLCoreState.NKL_DATA_RESP_WAIT_WITHOUT_SESSION.transitionTable[15] 
            = new NkLInnerState(new NkLTimeOutEvent(), NkLCoreState.NKL_ERROR);

    // Events 11 and 14 enter NKL_IDLE, while 12 and 13 fall back to NKL_IDLE_WITHOUT_SESSION.
    // There is no event 10 entry, so data events here are ignored.
    NkLCoreState.NKL_OPEN_SESSION_WAIT.transitionTable[11] = 
            new NkLInnerState(new NkLReceiveResponse(), NkLCoreState.NKL_IDLE);
    NkLCoreState.NKL_OPEN_SESSION_WAIT.transitionTable[12] = 
            new NkLInnerState(new NkLReceiveResponse(), NkLCoreState.NKL_IDLE_WITHOUT_SESSION);
    NkLCoreState.NKL_OPEN_SESSION_WAIT.transitionTable[13] = 
            new NkLInnerState(new NkLReceiveResponse(), NkLCoreState.NKL_IDLE_WITHOUT_SESSION);
    NkLCoreState.NKL_OPEN_SESSION_WAIT.transitionTable[14] 
            = new NkLInnerState(new NkLReceiveResponse(), NkLCoreState.NKL_IDLE);
    NkLCoreState.NKL_OPEN_SESSION_WAIT.transitionTable[15] 
            = new NkLInnerState(new NkLTimeOutEvent(), NkLCoreState.NKL_ERROR);

    // Event 1 drops to NKL_IDLE_WITHOUT_SESSION with no action, and event 7 passes through
    // NKL_CLOSE_SESSION_WAIT. Event 8 runs NkLGenGetPartialObjectInner and enters the WHILE_LOOP
    // pair of states.
    NkLCoreState.NKL_IDLE.transitionTable[1] 
            = new NkLInnerState(new NkLNop(), NkLCoreState.NKL_IDLE_WITHOUT_SESSION);
    NkLCoreState.NKL_IDLE.transitionTable[3] 
            = new NkLInnerState(new NkLNop(), NkLCoreState.NKL_IDLE);
    NkLCoreState.NKL_IDLE.transitionTable[4] 
            = new NkLInnerState(new NkLSendCommand(), NkLCoreState.NKL_DATA_RESP_WAIT);
    NkLCoreState.NKL_IDLE.transitionTable[5] 
            = new NkLInnerState(new NkLSendCommandData(), NkLCoreState.NKL_DATA_RESP_WAIT);
    NkLCoreState.NKL_IDLE.transitionTable[6] 
            = new NkLInnerState(new NkLSendCommand(), NkLCoreState.NKL_DATA_RESP_WAIT);
    NkLCoreState.NKL_IDLE.transitionTable[7] 
            = new NkLInnerState(new NkLSendCommand(), NkLCoreState.NKL_CLOSE_SESSION_WAIT);
    NkLCoreState.NKL_IDLE.transitionTable[8] 
            = new NkLInnerState(new NkLGenGetPartialObjectInner(), 
                    NkLCoreState.NKL_DATA_RESP_WAIT_WHILE_LOOP);
    NkLCoreState.NKL_IDLE.transitionTable[9] 
            = new NkLInnerState(new NkLCancelGetObject(), NkLCoreState.NKL_IDLE);
    NkLCoreState.NKL_IDLE.transitionTable[16] 
            = new NkLInnerState(new NkLNop(), NkLCoreState.NKL_IDLE);
    NkLCoreState.NKL_IDLE.transitionTable[17] = 
            new NkLInnerState(new NkLDisconnectCallback(), NkLCoreState.NKL_INIT_WAIT);
    NkLCoreState.NKL_IDLE.transitionTable[18] = 
            new NkLInnerState(new NkLNop(), NkLCoreState.NKL_IDLE);

    // Only event 13 returns to NKL_IDLE_WITHOUT_SESSION; 11, 12 and 14 return to NKL_IDLE.
    NkLCoreState.NKL_DATA_RESP_WAIT.transitionTable[10] 
            = new NkLInnerState(new NkLReceiveData(), NkLCoreState.NKL_DATA_RESP_WAIT);
    NkLCoreState.NKL_DATA_RESP_WAIT.transitionTable[11] 
            = new NkLInnerState(new NkLReceiveResponse(), NkLCoreState.NKL_IDLE);
    NkLCoreState.NKL_DATA_RESP_WAIT.transitionTable[12] 
            = new NkLInnerState(new NkLReceiveResponse(), NkLCoreState.NKL_IDLE);
    NkLCoreState.NKL_DATA_RESP_WAIT.transitionTable[13] 
            = new NkLInnerState(new NkLReceiveResponse(), NkLCoreState.NKL_IDLE_WITHOUT_SESSION);
    NkLCoreState.NKL_DATA_RESP_WAIT.transitionTable[14] 
            = new NkLInnerState(new NkLReceiveResponse(), NkLCoreState.NKL_IDLE);
    NkLCoreState.NKL_DATA_RESP_WAIT.transitionTable[15] = 
            new NkLInnerState(new NkLTimeOutEvent(), NkLCoreState.NKL_ERROR);

    // Each ending event, 11 to 14, lands in NKL_IDLE_WITHOUT_SESSION whatever the response, and
    // data events have no entry.
    NkLCoreState.NKL_CLOSE_SESSION_WAIT.transitionTable[11] 
            = new NkLInnerState(new NkLReceiveResponse(), NkLCoreState.NKL_IDLE_WITHOUT_SESSION);
    NkLCoreState.NKL_CLOSE_SESSION_WAIT.transitionTable[12] 
            = new NkLInnerState(new NkLReceiveResponse(), NkLCoreState.NKL_IDLE_WITHOUT_SESSION);
    NkLCoreState.NKL_CLOSE_SESSION_WAIT.transitionTable[13] 
            = new NkLInnerState(new NkLReceiveResponse(), NkLCoreState.NKL_IDLE_WITHOUT_SESSION);
    NkLCoreState.NKL_CLOSE_SESSION_WAIT.transitionTable[14] 
            = new NkLInnerState(new NkLReceiveResponse(), NkLCoreState.NKL_IDLE_WITHOUT_SESSION);
    NkLCoreState.NKL_CLOSE_SESSION_WAIT.transitionTable[15] 
            = new NkLInnerState(new NkLTimeOutEvent(), NkLCoreState.NKL_ERROR);

    // Request events 4, 5, 6, 8 and 9 return to NKL_DATA_RESP_WAIT_WHILE_LOOP. Event 3 is the way
    // back to NKL_IDLE, and event 18 runs NkLSetCancel instead of the no-op the other idle states
    // use.
    NkLCoreState.NKL_IDLE_WHILE_LOOP.transitionTable[1] = 
            new NkLInnerState(new NkLNop(), NkLCoreState.NKL_IDLE_WITHOUT_SESSION);
    NkLCoreState.NKL_IDLE_WHILE_LOOP.transitionTable[3] 
            = new NkLInnerState(new NkLNop(), NkLCoreState.NKL_IDLE);
    NkLCoreState.NKL_IDLE_WHILE_LOOP.transitionTable[4] 
            = new NkLInnerState(new NkLSendCommand(), NkLCoreState.NKL_DATA_RESP_WAIT_WHILE_LOOP);
    NkLCoreState.NKL_IDLE_WHILE_LOOP.transitionTable[5] 
            = new NkLInnerState(new NkLSendCommandData(), NkLCoreState.NKL_DATA_RESP_WAIT_WHILE_LOOP);
    NkLCoreState.NKL_IDLE_WHILE_LOOP.transitionTable[6] 
            = new NkLInnerState(new NkLSendCommand(), NkLCoreState.NKL_DATA_RESP_WAIT_WHILE_LOOP);
    NkLCoreState.NKL_IDLE_WHILE_LOOP.transitionTable[7] 
            = new NkLInnerState(new NkLSendCommand(), NkLCoreState.NKL_CLOSE_SESSION_WAIT);
    NkLCoreState.NKL_IDLE_WHILE_LOOP.transitionTable[8]
            = new NkLInnerState(new NkLGenGetPartialObjectInner(), 
                    NkLCoreState.NKL_DATA_RESP_WAIT_WHILE_LOOP);
    // Unlike the other idle states, event 9 here sends a command and waits in the loop instead of
    // running NkLCancelGetObject in place.
    NkLCoreState.NKL_IDLE_WHILE_LOOP.transitionTable[9] 
            = new NkLInnerState(new NkLSendCommand(), NkLCoreState.NKL_DATA_RESP_WAIT_WHILE_LOOP);
    NkLCoreState.NKL_IDLE_WHILE_LOOP.transitionTable[16] 
            = new NkLInnerState(new NkLNop(), NkLCoreState.NKL_IDLE_WHILE_LOOP);
    NkLCoreState.NKL_IDLE_WHILE_LOOP.transitionTable[17]
            = new NkLInnerState(new NkLDisconnectCallback(), NkLCoreState.NKL_INIT_WAIT);
    NkLCoreState.NKL_IDLE_WHILE_LOOP.transitionTable[18]
            = new NkLInnerState(new NkLSetCancel(), NkLCoreState.NKL_IDLE_WHILE_LOOP);

    // The loop variants of the receive actions are used here. Events 11, 12 and 14 return to
    // NKL_IDLE_WHILE_LOOP so the cycle can repeat, 13 leaves the loop for
    // NKL_IDLE_WITHOUT_SESSION, and 15 goes to NKL_ERROR.
    NkLCoreState.NKL_DATA_RESP_WAIT_WHILE_LOOP.transitionTable[10] 
            = new NkLInnerState(new NkLReceiveDataInLoop(), 
                    NkLCoreState.NKL_DATA_RESP_WAIT_WHILE_LOOP);
    NkLCoreState.NKL_DATA_RESP_WAIT_WHILE_LOOP.transitionTable[11] 
            = new NkLInnerState(new NkLReceiveResponseInLoop(), NkLCoreState.NKL_IDLE_WHILE_LOOP);
    NkLCoreState.NKL_DATA_RESP_WAIT_WHILE_LOOP.transitionTable[12] 
            = new NkLInnerState(new NkLReceiveErrResponseInLoop(),
                    NkLCoreState.NKL_IDLE_WHILE_LOOP);
    NkLCoreState.NKL_DATA_RESP_WAIT_WHILE_LOOP.transitionTable[13] 
            = new NkLInnerState(new NkLReceiveErrResponseInLoop(),
                    NkLCoreState.NKL_IDLE_WITHOUT_SESSION);
    NkLCoreState.NKL_DATA_RESP_WAIT_WHILE_LOOP.transitionTable[14] 
            = new NkLInnerState(new NkLReceiveResponseInLoop(),
                    NkLCoreState.NKL_IDLE_WHILE_LOOP);
    NkLCoreState.NKL_DATA_RESP_WAIT_WHILE_LOOP.transitionTable[15] 
            = new NkLInnerState(new NkLTimeOutEventInLoop(), NkLCoreState.NKL_ERROR);

    // NKL_ERROR is left only by event 17, which goes to NKL_INIT_WAIT. Events 4 to 8 run the error
    // callback and stay, and event 9 has no entry.
    NkLCoreState.NKL_ERROR.transitionTable[1] 
            = new NkLInnerState(new NkLNop(), NkLCoreState.NKL_ERROR);
    NkLCoreState.NKL_ERROR.transitionTable[3] 
            = new NkLInnerState(new NkLNop(), NkLCoreState.NKL_ERROR);
    NkLCoreState.NKL_ERROR.transitionTable[4] 
            = new NkLInnerState(new NkLErrorCallback(), NkLCoreState.NKL_ERROR);
    NkLCoreState.NKL_ERROR.transitionTable[5] 
            = new NkLInnerState(new NkLErrorCallback(), NkLCoreState.NKL_ERROR);
    NkLCoreState.NKL_ERROR.transitionTable[6] 
            = new NkLInnerState(new NkLErrorCallback(), NkLCoreState.NKL_ERROR);
    NkLCoreState.NKL_ERROR.transitionTable[7] 
            = new NkLInnerState(new NkLErrorCallback(), NkLCoreState.NKL_ERROR);
    NkLCoreState.NKL_ERROR.transitionTable[8] 
            = new NkLInnerState(new NkLErrorCallback(), NkLCoreState.NKL_ERROR);
    NkLCoreState.NKL_ERROR.transitionTable[16] 
            = new NkLInnerState(new NkLNop(), NkLCoreState.NKL_ERROR);
    NkLCoreState.NKL_ERROR.transitionTable[17] 
            = new NkLInnerState(new NkLDisconnectCallback(), NkLCoreState.NKL_INIT_WAIT);
    NkLCoreState.NKL_ERROR.transitionTable[18] 
            = new NkLInnerState(new NkLNop(), NkLCoreState.NKL_ERROR);

    // request id -> PTP operation code
    idToCodeMap.put(0x1001, (short) 0x1001);
    idToCodeMap.put(0x1002, (short) 0x1002);
    idToCodeMap.put(0x1003, (short) 0x1003);
    idToCodeMap.put(0x1004, (short) 0x1004);
    idToCodeMap.put(0x1005, (short) 0x1005);
    idToCodeMap.put(0x1006, (short) 0x1006);
    idToCodeMap.put(0x1007, (short) 0x1007);
    idToCodeMap.put(0x1008, (short) 0x1008);
    idToCodeMap.put(0x1009, (short) 0x1009);
    idToCodeMap.put(0x100A, (short) 0x100A);
    idToCodeMap.put(0x100B, (short) 0x100B);
    idToCodeMap.put(0x1014, (short) 0x1014);
    idToCodeMap.put(0x1015, (short) 0x1015);
    idToCodeMap.put(0x1016, (short) 0x1016);
    idToCodeMap.put(0x101B, (short) 0x101B);
    // 0x103 and 0x104, like 0x102 further down, all resolve to 0x101B.
    idToCodeMap.put(0x103, (short) 0x101B);
    idToCodeMap.put(0x104, (short) 0x101B);
    idToCodeMap.put(0x9016, (short) 0x9016);
    idToCodeMap.put(0x90C1, (short) 0x90C1);
    idToCodeMap.put(0x90C2, (short) 0x90C2);
    idToCodeMap.put(0x90C4, (short) 0x90C4);
    idToCodeMap.put(0x90C7, (short) 0x90C7);
    idToCodeMap.put(0x90C8, (short) 0x90C8);
    idToCodeMap.put(0x9201, (short) 0x9201);
    idToCodeMap.put(0x9202, (short) 0x9202);
    idToCodeMap.put(0x9203, (short) 0x9203);
    idToCodeMap.put(0x9205, (short) 0x9205);
    idToCodeMap.put(0x9206, (short) 0x9206);
    idToCodeMap.put(0x9207, (short) 0x9207);
    idToCodeMap.put(0x920C, (short) 0x920C);
    idToCodeMap.put(0x9407, (short) 0x9407);
    idToCodeMap.put(0x9408, (short) 0x9408);
    idToCodeMap.put(0x9409, (short) 0x9409);
    idToCodeMap.put(0x940A, (short) 0x940A);
    idToCodeMap.put(0x940B, (short) 0x940B);
    idToCodeMap.put(0x9501, (short) 0x9501);
    idToCodeMap.put(0x9502, (short) 0x9502);
    idToCodeMap.put(0x9503, (short) 0x9503);
    idToCodeMap.put(0x9504, (short) 0x9504);
    idToCodeMap.put(0x9505, (short) 0x9505);
    idToCodeMap.put(0x9506, (short) 0x9506);
    idToCodeMap.put(0x9507, (short) 0x9507);
    idToCodeMap.put(0x9508, (short) 0x9508);
    idToCodeMap.put(0x102, (short) 0x101B);
    idToCodeMap.put(0x941C, (short) 0x941C);
    idToCodeMap.put(0x90CA, (short) 0x90CA);
    idToCodeMap.put(0x9521, (short) 0x9521);
    idToCodeMap.put(0x9520, (short) 0x9520);
    // Ids 0x108 to 0x10A all resolve to 0x9522, each keeping its own name lookup.
    idToCodeMap.put(0x108, (short) 0x9522);
    idToCodeMap.put(0x109, (short) 0x9522);
    idToCodeMap.put(0x10A, (short) 0x9522);
    idToCodeMap.put(0x9523, (short) 0x9523);
    idToCodeMap.put(0x9524, (short) 0x9524);
    idToCodeMap.put(0x9526, (short) 0x9526);
    idToCodeMap.put(0x941E, (short) 0x941E);

    // operation code -> number of command parameters
    codeToParamCountMap.put((short) 0x1001, 0);
    codeToParamCountMap.put((short) 0x1002, 1);
    codeToParamCountMap.put((short) 0x1003, 0);
    codeToParamCountMap.put((short) 0x1004, 0);
    codeToParamCountMap.put((short) 0x1005, 1);
    codeToParamCountMap.put((short) 0x1006, 3);
    codeToParamCountMap.put((short) 0x1007, 3);
    codeToParamCountMap.put((short) 0x1008, 1);
    codeToParamCountMap.put((short) 0x1009, 1);
    codeToParamCountMap.put((short) 0x100A, 1);
    codeToParamCountMap.put((short) 0x100B, 2);
    codeToParamCountMap.put((short) 0x1014, 1);
    codeToParamCountMap.put((short) 0x1015, 1);
    codeToParamCountMap.put((short) 0x1016, 1);
    codeToParamCountMap.put((short) 0x101B, 3);
    codeToParamCountMap.put((short) 0x9016, 2);
    codeToParamCountMap.put((short) 0x90C1, 0);
    codeToParamCountMap.put((short) 0x90C2, 1);
    codeToParamCountMap.put((short) 0x90C4, 1);
    codeToParamCountMap.put((short) 0x90C7, 0);
    codeToParamCountMap.put((short) 0x90C8, 0);
    codeToParamCountMap.put((short) 0x9201, 0);
    codeToParamCountMap.put((short) 0x9202, 0);
    codeToParamCountMap.put((short) 0x9203, 0);
    codeToParamCountMap.put((short) 0x9205, 2);
    codeToParamCountMap.put((short) 0x9206, 0);
    codeToParamCountMap.put((short) 0x9207, 2);
    codeToParamCountMap.put((short) 0x920C, 2);
    codeToParamCountMap.put((short) 0x9407, 1);
    codeToParamCountMap.put((short) 0x9408, 0);
    codeToParamCountMap.put((short) 0x9409, 1);
    codeToParamCountMap.put((short) 0x940A, 1);
    codeToParamCountMap.put((short) 0x940B, 3);
    codeToParamCountMap.put((short) 0x9501, 0);
    codeToParamCountMap.put((short) 0x9502, 0);
    codeToParamCountMap.put((short) 0x9503, 1);
    codeToParamCountMap.put((short) 0x9504, 1);
    codeToParamCountMap.put((short) 0x9505, 1);
    codeToParamCountMap.put((short) 0x9506, 0);
    codeToParamCountMap.put((short) 0x9507, 0);
    codeToParamCountMap.put((short) 0x9508, 0);
    codeToParamCountMap.put((short) 0x941C, 0);
    codeToParamCountMap.put((short) 0x90CA, 0);
    codeToParamCountMap.put((short) 0x9521, 1);
    codeToParamCountMap.put((short) 0x9520, 1);
    codeToParamCountMap.put((short) 0x9522, 3);
    codeToParamCountMap.put((short) 0x9523, 3);
    codeToParamCountMap.put((short) 0x9524, 3);
    codeToParamCountMap.put((short) 0x9526, 3);
    codeToParamCountMap.put((short) 0x941E, 1);

    // operation code -> data phase (0: none, 1: camera to host, 2: host to camera)
    codeToDataPhaseMap.put((short) 0x1001, 1);
    codeToDataPhaseMap.put((short) 0x1002, 0);
    codeToDataPhaseMap.put((short) 0x1003, 0);
    codeToDataPhaseMap.put((short) 0x1004, 1);
    codeToDataPhaseMap.put((short) 0x1005, 1);
    codeToDataPhaseMap.put((short) 0x1006, 0);
    codeToDataPhaseMap.put((short) 0x1007, 1);
    codeToDataPhaseMap.put((short) 0x1008, 1);
    codeToDataPhaseMap.put((short) 0x1009, 1);
    codeToDataPhaseMap.put((short) 0x100A, 1);
    codeToDataPhaseMap.put((short) 0x100B, 0);
    codeToDataPhaseMap.put((short) 0x1014, 1);
    codeToDataPhaseMap.put((short) 0x1015, 1);
    // 0x1016, 0x9505 and 0x9523 are the only phase-2 codes, so generateData builds payloads only
    // for ids resolving to them.
    codeToDataPhaseMap.put((short) 0x1016, 2);
    codeToDataPhaseMap.put((short) 0x101B, 1);
    codeToDataPhaseMap.put((short) 0x9016, 0);
    codeToDataPhaseMap.put((short) 0x90C1, 0);
    codeToDataPhaseMap.put((short) 0x90C2, 0);
    codeToDataPhaseMap.put((short) 0x90C4, 1);
    codeToDataPhaseMap.put((short) 0x90C7, 1);
    codeToDataPhaseMap.put((short) 0x90C8, 0);
    codeToDataPhaseMap.put((short) 0x9201, 0);
    codeToDataPhaseMap.put((short) 0x9202, 0);
    codeToDataPhaseMap.put((short) 0x9203, 1);
    codeToDataPhaseMap.put((short) 0x9205, 0);
    codeToDataPhaseMap.put((short) 0x9206, 0);
    codeToDataPhaseMap.put((short) 0x9207, 0);
    codeToDataPhaseMap.put((short) 0x920C, 0);
    codeToDataPhaseMap.put((short) 0x9407, 0);
    codeToDataPhaseMap.put((short) 0x9408, 1);
    codeToDataPhaseMap.put((short) 0x9409, 0);
    codeToDataPhaseMap.put((short) 0x940A, 0);
    codeToDataPhaseMap.put((short) 0x940B, 1);
    codeToDataPhaseMap.put((short) 0x9501, 1);
    codeToDataPhaseMap.put((short) 0x9502, 1);
    codeToDataPhaseMap.put((short) 0x9503, 1);
    codeToDataPhaseMap.put((short) 0x9504, 1);
    codeToDataPhaseMap.put((short) 0x9505, 2);
    codeToDataPhaseMap.put((short) 0x9506, 0);
    codeToDataPhaseMap.put((short) 0x9507, 0);
    codeToDataPhaseMap.put((short) 0x9508, 1);
    codeToDataPhaseMap.put((short) 0x941C, 1);
    codeToDataPhaseMap.put((short) 0x90CA, 1);
    codeToDataPhaseMap.put((short) 0x9521, 1);
    codeToDataPhaseMap.put((short) 0x9520, 0);
    codeToDataPhaseMap.put((short) 0x9522, 1);
    codeToDataPhaseMap.put((short) 0x9523, 2);
    codeToDataPhaseMap.put((short) 0x9524, 0);
    codeToDataPhaseMap.put((short) 0x9526, 1);
    codeToDataPhaseMap.put((short) 0x941E, 0);

    // operation / response / property code -> data type
    codeToDataTypeMap.put((short) 0x1001, 0x4010);
    codeToDataTypeMap.put((short) 0x1004, 0x4006);
    codeToDataTypeMap.put((short) 0x1005, 0x4011);
    codeToDataTypeMap.put((short) 0x1007, 0x4006);
    codeToDataTypeMap.put((short) 0x1008, 0x4012);
    codeToDataTypeMap.put((short) 0x1009, 0x4018);
    codeToDataTypeMap.put((short) 0x100A, 0x4018);
    codeToDataTypeMap.put((short) 0x1014, 0x4013);
    codeToDataTypeMap.put((short) 0x1015, 0x4017);
    codeToDataTypeMap.put((short) 0x101B, 0x4018);
    codeToDataTypeMap.put((short) 0x90C4, 0x4018);
    codeToDataTypeMap.put((short) 0x90C7, 0x4016);
    codeToDataTypeMap.put((short) 0x9203, 0x4015);
    codeToDataTypeMap.put((short) 0x9408, 0x4006);
    codeToDataTypeMap.put((short) 0x940B, 0x4018);
    codeToDataTypeMap.put((short) 0x9501, 0x4010);
    codeToDataTypeMap.put((short) 0x9502, 0x4018);
    codeToDataTypeMap.put((short) 0x9503, 0x4013);
    codeToDataTypeMap.put((short) 0x9504, 0x4017);
    // 0x9508 is the only operation code here whose value is a small type (4) rather than a 0x40xx
    // one.
    codeToDataTypeMap.put((short) 0x9508, 4);
    // Neither 0x5001 nor the 0xD and 0xF codes below have an entry in idToCodeMap;
    // getDataTypeFromCode is the only lookup that reaches them.
    codeToDataTypeMap.put((short) 0x5001, 2);
    codeToDataTypeMap.put((short) 0x5004, 2);
    codeToDataTypeMap.put((short) 0x5007, 4);
    codeToDataTypeMap.put((short) 0x500A, 4);
    codeToDataTypeMap.put((short) 0x500E, 4);
    codeToDataTypeMap.put((short) 0x500F, 4);
    codeToDataTypeMap.put((short) 0x5010, 3);
    codeToDataTypeMap.put((short) 0x5011, 0xFFFF);
    codeToDataTypeMap.put((short) 0x5013, 4);
    codeToDataTypeMap.put((short) 0x5018, 4);
    // The (short) cast makes this key negative. getDataTypeFromCode takes a short, so callers need
    // the same cast to match it.
    codeToDataTypeMap.put((short) 0xD05D, 2);
    codeToDataTypeMap.put((short) 0xD09C, 2);
    codeToDataTypeMap.put((short) 0xD0C0, 2);
    codeToDataTypeMap.put((short) 0xD0E1, 2);
    codeToDataTypeMap.put((short) 0xD0FC, 2);
    codeToDataTypeMap.put((short) 0xD0FD, 2);
    codeToDataTypeMap.put((short) 0xD100, 6);
    codeToDataTypeMap.put((short) 0xD101, 2);
    codeToDataTypeMap.put((short) 0xD102, 2);
    codeToDataTypeMap.put((short) 0xD10B, 2);
    codeToDataTypeMap.put((short) 0xD130, 2);
    codeToDataTypeMap.put((short) 0xD148, 2);
    codeToDataTypeMap.put((short) 0xD156, 2);
    codeToDataTypeMap.put((short) 0xD1A2, 2);
    codeToDataTypeMap.put((short) 0xD1A4, 6);
    codeToDataTypeMap.put((short) 0xD1F1, 4);
    codeToDataTypeMap.put((short) 0xF001, 2);
    codeToDataTypeMap.put((short) 0xF011, 2);
    codeToDataTypeMap.put((short) 0xD240, 0xFFFF);
    codeToDataTypeMap.put((short) 0xD241, 0xFFFF);
    codeToDataTypeMap.put((short) 0xD242, 0xFFFF);
    codeToDataTypeMap.put((short) 0xD243, 2);
    codeToDataTypeMap.put((short) 0xD244, 2);
    codeToDataTypeMap.put((short) 0xD245, 2);
    codeToDataTypeMap.put((short) 0xD247, 0xFFFF);
    codeToDataTypeMap.put((short) 0xD249, 4);
    codeToDataTypeMap.put((short) 0xD24A, 2);
    codeToDataTypeMap.put((short) 0xD24B, 6);
    codeToDataTypeMap.put((short) 0xD24C, 6);
    codeToDataTypeMap.put((short) 0xD24D, 2);
    codeToDataTypeMap.put((short) 0xD24E, 6);
    codeToDataTypeMap.put((short) 0xD24F, 0xFFFF);
    codeToDataTypeMap.put((short) 0xD250, 0xFFFF);
    codeToDataTypeMap.put((short) 0xD251, 6);
    codeToDataTypeMap.put((short) 0xD252, 2);
    codeToDataTypeMap.put((short) 0xD253, 2);
    codeToDataTypeMap.put((short) 0xD254, 2);
    codeToDataTypeMap.put((short) 0xD255, 2);
    codeToDataTypeMap.put((short) 0xD256, 6);
    codeToDataTypeMap.put((short) 0xD257, 6);
    codeToDataTypeMap.put((short) 0x941C, 0x4019);
    codeToDataTypeMap.put((short) 0x90CA, 0x4004);
    codeToDataTypeMap.put((short) 0x9521, 0x401A);
    codeToDataTypeMap.put((short) 0x9522, 0x4018);
    codeToDataTypeMap.put((short) 0x9526, 0x401C);
    codeToDataTypeMap.put((short) 0x5008, 6);
    codeToDataTypeMap.put((short) 0xD0E3, 6);
    codeToDataTypeMap.put((short) 0xD0E4, 6);

  }

  /**
   * For size 2, 4 or 8, returns value's low size bytes in little-endian order in a newly allocated
   * array. For any other size, inBuf is returned unchanged, and only then does its content matter.
   * Example: size 2 with 70000 (0x11170) keeps 0x1170 and gives 70 11.
   */
  public byte[] ptpByteArrayConverter(byte[] inBuf, int size, long value) {
    byte[] rtn = inBuf;
    ByteBuffer buffer;

    switch (size) {
      case 2:
        buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) value);
        rtn = buffer.array();
        break;
      case 4:
        buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt((int) value);
        rtn = buffer.array();
        break;
      case 8:
        buffer = ByteBuffer.allocate(8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putLong(value);
        rtn = buffer.array();
        break;
      default:
        break;
    }

    return rtn;
  }

  /**
   * Unboxes the map's Short, so an id without an entry throws NullPointerException instead of
   * returning a default.
   */
  public short getCodeFromID(int requestID) {
    return idToCodeMap.get(requestID);
  }

  /**
   * Unboxes like getCodeFromID, so a code absent from codeToParamCountMap throws
   * NullPointerException.
   */
  public int getNumParamFromCode(Short code) {
    return codeToParamCountMap.get(code);
  }

  /**
   * Every mapped code yields 0, 1 or 2; an unmapped code throws NullPointerException on unboxing.
   */
  public int getDataPhaseFromCode(Short code) {
    return codeToDataPhaseMap.get(code);
  }

  /**
   * Unboxes too, so a code with no type entry, such as (short) 0x1002, throws
   * NullPointerException.
   */
  public int getDataTypeFromCode(short id) {
    return codeToDataTypeMap.get(id);
  }

  /**
   * Looks up by request id, not by resolved code. A null name becomes "[null]" through string
   * concatenation.
   */
  public String getOperationCodeNameFromID(int operationID) {
    return "[" + NkLCoreConstructs.OPERATION_CODE_NAME_MAP.get(operationID) + "]";
  }

  /**
   * Null before begin().
   */
  public NkLCoreState getState() {
    return currentState;
  }
}
