/*
 * Wraps a CameraServiceTask in a FutureTask, copying its priority, class name and flags at
 * construction, and orders tasks for a priority queue.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;

import java.util.concurrent.FutureTask;

public final class PrioritizedFutureTask extends FutureTask implements Comparable
{
	public static long sequenceCounter = 0L;
	
	@Override
	public final int compareTo(Object o)
	{
		PrioritizedFutureTask other = (PrioritizedFutureTask) o;
		// Higher priority sorts first: priority 5 against 3 gives 3 - 5 = -2. Equal priorities
		// fall back to sequenceNumber, so ties keep creation order.
		int priorityOffset = other.priority - this.priority;
		return priorityOffset == 0 ? Long.compare(this.sequenceNumber, other.sequenceNumber) : priorityOffset;
	}
	
	public final long sequenceNumber;
	
	public final int priority;
	
	public final String taskName;
	
	public final boolean restartable;
	
	public final boolean cancelable;
	
	public PrioritizedFutureTask(CameraServiceTask r)
	{
		super(r);
		this.priority = r.getPriority();
		this.taskName = r.getClass().getName();
		this.sequenceNumber = sequenceCounter++;
		this.restartable = r.isRestartable();
		this.cancelable = r.isCancelable();
	}
}
