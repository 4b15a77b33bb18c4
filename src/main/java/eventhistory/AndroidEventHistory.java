package eventhistory;

import app.api.ApiException;
import app.registry.Logger2;

import com.adobe.marketing.mobile.EventHistoryResultHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AndroidEventHistory {

	public final EventHistoryDatabase database;

	/**
	 * The holder class is initialized on first use, so the executor is created lazily. Its single
	 * thread runs tasks one at a time in submission order.
	 */
	public static final class ExecutorHolder {
		public final static ExecutorService executor = Executors.newSingleThreadExecutor();
	}

	{
		this.database = new EventHistoryDatabase();
	}

	public AndroidEventHistory() throws ApiException {
	}

	/**
	 * Passes the result to the handler, logging any exception the handler throws.
	 *
	 * @param history an instance of the {@link AndroidEventHistory}
	 * @param handler the execution result handler
	 * @param result  the value handed to the handler
	 */
	public static void notifyHandler(AndroidEventHistory history, final EventHistoryResultHandler handler,
			final Object result) {
		// Exceptions from the handler are logged and swallowed, so they never escape the task that
		// reports its result.
		try {
			handler.call(result);
		} catch (Exception e) {
			Logger2.debug("MobileCore", "AndroidEventHistory",
					String.format("Exception executing event history result handler %s", e));
		}
	}
}
