/*
 * Base for one request-response exchange: call resets the latch, runs send inside the session's
 * runWithListener, and then returns the succeeded flag. send encodes the subclass's command,
 * writes every packet and blocks on the latch. onReceive, onDisconnect, onTimeout and
 * dispatchResponse run as listener callbacks; each records a response code and counts the latch
 * down. The base class never sets succeeded to true, so a true result comes from a subclass,
 * typically in handleResponse. state tracks progress so that canProceed knows whether cancel
 * packets are needed.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs one command per call: send the packets, wait on a latch until a response, disconnect or
 * timeout, then report succeeded.
 */
public abstract class PtpTransaction
  implements PtpTask
{
  private static final String TAG = "ea";
  private static final Long DEFAULT_TIMEOUT_MS = Long.valueOf(180000L);
  private final PtpSession connection;
  /**
   * Counted down once by the first response, disconnect or timeout; prepareLatch replaces it after
   * it has been used.
   */
  private CountDownLatch latch = new CountDownLatch(1);
  /**
   * A normal exchange moves BEFORE_SEND, SEND, SEND_END, RECEPTION; a send failure, timeout,
   * interrupt or PtpMessage puts it back to BEFORE_SEND.
   */
  private TransactionState state;
  private boolean succeeded = false;
  /**
   * Overwritten by the received response code or by the negative codes set on failure.
   */
  protected short responseCode = ResponseCodes.UNDEFINED;
  /**
   * Zero turns off the id filter in onReceive; send sets this from the command when the command is
   * a SessionBoundRequest, and the cancel helpers put it into the cancel request.
   */
  protected int transactionId = 0;

  public PtpTransaction(PtpSession paramPtpSession)
  {
    this.state = TransactionState.BEFORE_SEND;
    this.connection = paramPtpSession;
  }

  private List cancelBtRequests(BluetoothConnection paramBluetoothConnection)
  {
    PtpLogger.info(TAG, String.format("Cancel the next TransactionID=0x%08X", this.transactionId));
    // Encodes a PtpCodeValue carrying this transaction's id with the session's own encoder and
    // returns the packets for sendEvents to deliver.
    return paramBluetoothConnection.getRequest().encode(new PtpCodeValue(this.transactionId));
  }

  private List cancelIpRequests(IpConnection paramIpConnection)
  {
    PtpLogger.info(TAG, String.format("Cancel the next TransactionID=0x%08X", this.transactionId));
    return paramIpConnection.getRequest().encode(new PtpCodeValue(this.transactionId));
  }

  public static void execute(PtpTransaction paramPtpTransaction)
  {
    paramPtpTransaction.send();
  }

  private void prepareLatch()
  {
    // A latch that was already released would return from await at once, so a fresh one is needed
    // before reuse.
    if (this.latch.getCount() < 1L)
      this.latch = new CountDownLatch(1);
    // Zero means no id filter, so onReceive accepts any packet until send sets a real id.
    this.transactionId = 0;
    // Cleared so that a success left over from an earlier call is not reported again.
    this.succeeded = false;
  }

  private void send()
  {
    // Called on every send, so each call works with the command the subclass builds at that
    // moment.
    PtpAction localPtpAction = createCommand();
    // Only SessionBoundRequest commands carry an id; for other commands the filter stays off.
    if ((localPtpAction instanceof SessionBoundRequest))
      this.transactionId = ((SessionBoundRequest)localPtpAction).getId();
    // The session's encoder turns the command into a list of byte arrays, one per packet to write.
    List localList = this.connection.getRequest().encode(localPtpAction);
    // If the command produces no packets, nothing is sent and no wait happens, so succeeded stays
    // false.
    if (localList.size() > 0)
    {
      if (!sendAll(localList))
      {
        // With state BEFORE_SEND, a later canProceed answers true without sending cancel packets.
        this.state = TransactionState.BEFORE_SEND;
        PtpLogger.info(TAG, "command send failed");
        PtpSession localPtpSession = this.connection;
        // After a partial send the IP data socket is closed.
        if ((localPtpSession instanceof IpConnection))
          ((IpConnection)localPtpSession).closeDataSocket();
        return;
      }
      // Set before the wait, so a canProceed call during the wait sends cancel packets.
      this.state = TransactionState.SEND_END;
      // Blocks the calling thread, still inside the session's transactionLock, until a callback
      // counts the latch down or the timeout passes.
      awaitResponse();
    }
  }

  private boolean sendAll(List paramList)
  {
    this.state = TransactionState.SEND;
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      byte[] arrayOfByte = (byte[])localIterator.next();
      // Stops at the first packet that fails, and the remaining packets are never sent.
      if (!this.connection.sendData(arrayOfByte))
      {
        // EX_TIMEOUT is used while still connected, EX_DISCONNECT after the link is lost.
        this.responseCode = this.connection.isConnected() ? ResponseCodes.EX_TIMEOUT : ResponseCodes.EX_DISCONNECT;
        setSucceeded(false);
        this.state = TransactionState.BEFORE_SEND;
        return false;
      }
    }
    return true;
  }

  public abstract PtpAction createCommand();

  public PtpSession getConnection()
  {
    return this.connection;
  }

  /**
   * Before sending, always true; during or after a send, true only if the cancel packets go out.
   */
  public boolean canProceed()
  {
    // RECEPTION falls to the default and returns false, so an exchange that already has its
    // response sends no cancel packets.
    switch (this.state)
    {
    case BEFORE_SEND:
      return true;
    case SEND:
      return sendEvents();
    case SEND_END:
      return sendEvents();
    default:
      return false;
    }
  }

  @Override
  public Boolean call()
  {
    // Must run before the send so that a reused transaction waits on a fresh latch and does not
    // filter on an old id.
    prepareLatch();
    // The listener is this object, so session callbacks reach onReceive, onDisconnect and
    // onTimeout only while the lambda runs.
    this.connection.runWithListener(this, () -> execute(this));
    synchronized (this)
    {
      // Read after runWithListener returns, under this object's lock.
      return Boolean.valueOf(this.succeeded);
    }
  }

  public void dispatchResponse(PtpMessage paramPtpMessage)
  {
    // Only IntResult changes the response code, to EX_CANCELED; IntMessage and PtpSequenceMismatch
    // are only logged, so responseCode keeps its earlier value for them.
    if ((paramPtpMessage instanceof IntMessage))
      handleErrorResponse((IntMessage)paramPtpMessage);
    else if ((paramPtpMessage instanceof IntResult))
      handleIncompleteTransfer((IntResult)paramPtpMessage);
    else if ((paramPtpMessage instanceof PtpSequenceMismatch))
      handleTransactionJump((PtpSequenceMismatch)paramPtpMessage);
    // Every message type, including unrecognised ones, releases the waiting sender.
    this.latch.countDown();
  }

  public abstract void handleResponse(PtpPacket paramPtpPacket);

  public void handleErrorResponse(IntMessage paramIntMessage)
  {
    PtpLogger.info(TAG, String.format("analyze error response (transactionId = 0x%08X)", paramIntMessage.getValue()));
  }

  public void handleIncompleteTransfer(IntResult paramIntResult)
  {
    PtpLogger.info(TAG, String.format("incomplete transfer response (transactionId = 0x%08X)", paramIntResult.getValue()));
    this.responseCode = ResponseCodes.EX_CANCELED;
  }

  public void handleTransactionJump(PtpSequenceMismatch paramPtpSequenceMismatch)
  {
    PtpLogger.info(TAG, String.format("transaction jump error response (before:0x%08X after:0x%08X)", paramPtpSequenceMismatch.getBefore(), paramPtpSequenceMismatch.getAfter()));
  }

  @Override
  public void onDisconnect()
  {
    // Releases the wait at once instead of waiting out the full timeout.
    this.responseCode = ResponseCodes.EX_DISCONNECT;
    this.latch.countDown();
  }

  @Override
  public void onReceive(PtpMessage2 paramPtpMessage2)
  {
    // Data phases are ignored; only the final response or a status message ends the wait.
    if ((paramPtpMessage2 instanceof DataResponse))
      return;
    if ((paramPtpMessage2 instanceof PtpPacket))
    {
      // Example: with transactionId 5, a packet carrying id 4 is dropped and the sender keeps
      // waiting; with transactionId 0 every packet is accepted.
      PtpPacket localPtpPacket = (PtpPacket)paramPtpMessage2;
      // ignore responses that belong to another transaction
      if ((this.transactionId != 0) && (localPtpPacket.getTransactionId() != this.transactionId))
        return;
      // The code is recorded before handleResponse so that subclasses see it set.
      this.responseCode = localPtpPacket.getCode();
      handleResponse(localPtpPacket);
      // Set after handleResponse; the latch is then counted down below, which ends the wait.
      this.state = TransactionState.RECEPTION;
    }
    else if ((paramPtpMessage2 instanceof PtpMessage))
    {
      // Reset before dispatchResponse releases the latch, so canProceed will not try to cancel
      // this finished exchange.
      this.state = TransactionState.BEFORE_SEND;
      dispatchResponse((PtpMessage)paramPtpMessage2);
      return;
    }
    // A message that is neither a packet nor a PtpMessage still releases the latch.
    this.latch.countDown();
  }

  @Override
  public void onTimeout()
  {
    // Unlike the timeout branch in awaitResponse, this records EX_TIMEOUT even when the link is
    // already down.
    this.responseCode = ResponseCodes.EX_TIMEOUT;
    this.latch.countDown();
  }

  public void setSucceeded(boolean paramBoolean)
  {
    // sendAll and awaitResponse also call this with false to mark a failed exchange.
    this.succeeded = paramBoolean;
  }

  private boolean sendEvents()
  {
    // Cancel path for canProceed: builds cancel packets for this transaction id, delivers them
    // according to the session type, and returns false at the first packet that fails.
    PtpSession localPtpSession = this.connection;
    if ((localPtpSession instanceof IpConnection))
    {
      List localList = cancelIpRequests((IpConnection)localPtpSession);
      // IP cancel packets are first sent to the device and then passed to local handling; an empty
      // list counts as success.
      if (localList.size() > 0)
      {
        Iterator localIterator = localList.iterator();
        while (localIterator.hasNext())
        {
          byte[] arrayOfByte2 = (byte[])localIterator.next();
          if (!this.connection.sendData(arrayOfByte2))
          {
            PtpLogger.debug(TAG, "Failed send for IP");
            return false;
          }
        }
        // Local handling starts only after every packet has been sent, so a send failure returns
        // before any packet reaches handleData.
        Iterator localIterator2 = localList.iterator();
        while (localIterator2.hasNext())
        {
          byte[] arrayOfByte3 = (byte[])localIterator2.next();
          if (!this.connection.handleData(arrayOfByte3))
          {
            PtpLogger.debug(TAG, "Failed sendEvent for IP");
            return false;
          }
        }
      }
    }
    else
    {
      // Only IP and Bluetooth sessions can be cancelled; any other type refuses.
      if (!(localPtpSession instanceof BluetoothConnection))
      {
        PtpLogger.info(TAG, "Unsupported connection.");
        return false;
      }
      // Bluetooth cancel packets only go through local handling and are not sent to the device.
      List localList = cancelBtRequests((BluetoothConnection)localPtpSession);
      if (localList.size() > 0)
      {
        Iterator localIterator = localList.iterator();
        while (localIterator.hasNext())
        {
          byte[] arrayOfByte1 = (byte[])localIterator.next();
          if (!this.connection.handleData(arrayOfByte1))
          {
            PtpLogger.debug(TAG, "Failed sendEvent for BT");
            return false;
          }
        }
      }
    }
    return true;
  }

  private void awaitResponse()
  {
    try
    {
      // The limit is 180000 ms, 3 minutes, unless a subclass overrides getTimeoutMs.
      boolean bool = this.latch.await(getTimeoutMs(), TimeUnit.MILLISECONDS);
      // A false result means the timeout passed with the latch still at 1, and prepareLatch will
      // reuse that same latch on the next call.
      if (!bool)
      {
        PtpLogger.info(TAG, "receive timeout error");
        if (this.connection.isConnected())
          this.responseCode = ResponseCodes.EX_TIMEOUT;
        else
          this.responseCode = ResponseCodes.EX_DISCONNECT;
        // Only IP sessions get their data socket reset; other session types get no socket handling
        // here.
        PtpSession localPtpSession = this.connection;
        if ((localPtpSession instanceof IpConnection))
          ((IpConnection)localPtpSession).resetDataSocket();
        this.state = TransactionState.BEFORE_SEND;
        setSucceeded(false);
      }
    }
    catch (InterruptedException localInterruptedException)
    {
      // On interruption responseCode is left unchanged, and succeeded stays false unless a
      // callback has already set it.
      this.state = TransactionState.BEFORE_SEND;
      PtpLogger.error(TAG, "await interrupt", localInterruptedException);
    }
  }

  /**
   * Read once per send, in awaitResponse; overriding it changes how long a single exchange may
   * wait.
   */
  public long getTimeoutMs()
  {
    return DEFAULT_TIMEOUT_MS.longValue();
  }

  public short getResponseCode()
  {
    // After call returns, this is the matched response packet's code, or EX_TIMEOUT, EX_DISCONNECT
    // or EX_CANCELED from a failure path, or the earlier value if nothing in this call set it.
    return this.responseCode;
  }

  public static enum TransactionState
  {
    BEFORE_SEND,
    SEND,
    SEND_END,
    /**
     * CANCEL is never assigned in this class, and canProceed returns false for it.
     */
    RECEPTION,
    CANCEL
  }
}
