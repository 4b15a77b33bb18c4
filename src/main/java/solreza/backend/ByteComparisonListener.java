package solreza.backend;

import com.belvelia.solreza.cmru.ptpclient.actions.AsyncAction;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

/**
 * AsyncAction listener for byte array comparison
 */
public final class ByteComparisonListener implements AsyncAction.Listener {
/**
 * Latch counted down when the action ends
 */
public final CountDownLatch latch;
/**
 * Holder for the comparison result
 */
public final boolean[] changed;
/**
 * Constructor. <br>
 * Cache the latch and target objects. <br>
 * @param latch Latch instance
 * @param changed Target object
 */
public ByteComparisonListener( final CountDownLatch latch, final boolean[] changed ) {
this.latch = latch;
this.changed = changed;
}
/**
 * Cancel AsyncAction and execute countDown
 */
@Override
public final void onComplete( final AsyncAction action ) {
// Every end path cancels and counts down, so a waiter on the latch is released whichever callback
// fires.
action.cancel();
this.latch.countDown();
}
/**
 * Cancel AsyncAction and execute countDown
 */
@Override
public final void onInterrupted( final AsyncAction action ) {
action.cancel();
this.latch.countDown();
}
/**
 * Compare the received bytes with the marker, then cancel AsyncAction and execute countDown
 */
@Override
public final void onUpdate( final AsyncAction action, final Object result ) {
final byte[] comparison = (byte[]) result;
// Changed is true unless the received bytes equal the JPEG start marker exactly; a null result
// also counts as changed.
this.changed[0] = !Arrays.equals( CameraImageFileTransfer.jpegStartMarker, comparison );
// The action is cancelled after the first update, so only one result is ever compared.
action.cancel();
this.latch.countDown();
}
}
