package app.wifi;

import app.camera.control.BooleanCallback;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState;

import java.util.concurrent.CountDownLatch;

/**
 * Counts down a latch once the PTP connection state becomes NOT_CONNECTED.
 */
public final class PtpDisconnectWaiter implements BooleanCallback
{
  public final int variant;
  public final CountDownLatch latch;

  /**
   * Creates the waiter.
   *
   * @param latch the latch counted down on disconnect
   * @param variant selects the case handled on a state change
   */
  public PtpDisconnectWaiter(CountDownLatch latch, int variant)
  {
    // Every variant does the same thing: count down on NOT_CONNECTED.
    this.variant = variant;
    this.latch = latch;
  }

  /**
   * Receives a connection state change.
   *
   * @param value the new {@link CameraPtpConnectionState}
   */
  @Override
  public void onResult(Object value)
  {
    int variant = this.variant;
    // The value must be a CameraPtpConnectionState, or the cast throws.
    CameraPtpConnectionState state = (CameraPtpConnectionState) value;
    // Other states are ignored, so the latch is released only by a real disconnect.
    switch (variant)
    {
      case 0:
        if (state == CameraPtpConnectionState.NOT_CONNECTED)
        {
          this.latch.countDown();
        }
        return;
      case 1:
        if (state == CameraPtpConnectionState.NOT_CONNECTED)
        {
          this.latch.countDown();
        }
        return;
      case 2:
        if (state == CameraPtpConnectionState.NOT_CONNECTED)
        {
          this.latch.countDown();
        }
        return;
      default:
        if (state == CameraPtpConnectionState.NOT_CONNECTED)
        {
          this.latch.countDown();
        }
        return;
    }
  }
}
