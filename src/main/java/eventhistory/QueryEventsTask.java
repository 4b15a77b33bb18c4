package eventhistory;

import app.registry.Logger2;
import app.rules.CountCallback;
import app.storage.DatabaseOpener;
import app.storage.EventHashing;

import android.database.Cursor;
import android.database.SQLException;

import com.adobe.marketing.mobile.EventHistoryRequest;

/**
 * Queries the Event History DB with an EventHistoryRequest requiring an EventHistoryResultHandler Integer.
 */
public final class QueryEventsTask implements Runnable {
	public final AndroidEventHistory history;
	public final EventHistoryRequest[] requests;
	public final boolean enforceOrder;
	public final CountCallback callback;

	public QueryEventsTask(final AndroidEventHistory history, final EventHistoryRequest[] requests,
			final boolean enforceOrder, final CountCallback callback) {
		this.history = history;
		this.requests = requests;
		this.enforceOrder = enforceOrder;
		this.callback = callback;
	}

	@Override
	public void run() {
		// retrieve count from database for each request, utilizing the oldestTime if enforceOrder set to TRUE
		long forceOldestMs = 0L;

		// keep track of counts of requests
		int countTotal = 0;

		for (int i = 0; i < requests.length; i++) {
			final EventHistoryRequest request = requests[i];
			// A newest time of 0 means no upper bound was given, so the current time is used
			// instead.
			final long requestNewestMs = (request.c == 0L) ? System.currentTimeMillis() : request.c;

			// with enforceOrder, the oldest timestamp found by a previous matching request becomes the lower bound
			long requestOldestMs;

			// forceOldestMs stays 0 until a request matches. A later request that matches nothing
			// does not reset it, so the bound always comes from the most recent matching request.
			if (enforceOrder && forceOldestMs != 0L) {
				requestOldestMs = forceOldestMs;
			} else {
				requestOldestMs = request.b;
			}

			// hash the eventMask to match the dataBase Hash
			final long eventHash = EventHashing.hash(request.a, null);
			int count = 0;

			final EventHistoryDatabase database = history.database;

			Cursor cursor = null;

			synchronized (database.lock) {
				try {
					database.connection = DatabaseOpener.open(2, database.file.getPath());

					// perform the query and begin retrieving the results
					final String[] queryArgs = {String.valueOf(eventHash), String.valueOf(requestOldestMs),
							String.valueOf(requestNewestMs)};
					// Both bounds are inclusive. count(*) always returns exactly one row, so
					// moveToFirst lands on a row even when nothing matches.
					cursor = database.connection.rawQuery(
							"SELECT count(*) as count, min(timestamp) as oldest, max(timestamp) as newest FROM Events  WHERE eventHash = ? AND timestamp >= ? AND timestamp <= ?",
							queryArgs);
					cursor.moveToFirst();
				} catch (final SQLException exception) {
					Logger2.error("MobileCore", "AndroidEventHistoryDatabase", "Failed to execute query (%s)",
							exception.getLocalizedMessage() != null ? exception.getLocalizedMessage()
									: exception.getMessage());
					if (cursor != null) {
						cursor.close();
					}
					cursor = null;
				} finally {
					database.close();
				}
			}

			// A failed query ends the whole batch with -1, and the remaining requests are not run.
			if (cursor == null) {
				AndroidEventHistory.notifyHandler(history, callback, -1);
				return;
			}

			// if no rows exist with this hash, don't bother looking at the first 2 columns (will be null)
			try {
				cursor.moveToFirst();

				if (cursor.getInt(0) != 0) {
					forceOldestMs = cursor.getLong(1);

					// With enforceOrder, each matching request adds 1 however many events it
					// matched. countTotal then counts matched requests, not events.
					final int eventCount = enforceOrder ? 1 : cursor.getInt(0);
					count += eventCount;
					countTotal += eventCount;
				}

				Logger2.debug("MobileCore", "AndroidEventHistory",
						"EventHistoryRequest[%s] - (%d of %d) for hash(%s) with enforceOrder(%s) returned %d events",
						requests.hashCode(), i + 1, requests.length, eventHash, enforceOrder ? "true" : "false", count);
			} catch (final Exception e) {
				// A failed read skips this request's count, but the loop continues with the next
				// request.
				Logger2.debug("MobileCore", "AndroidEventHistory",
						"Exception occurred when attempting to retrieve events with eventHash " + eventHash
								+ " from the EventHistoryDatabase: " + e.getMessage());
			} finally {
				cursor.close();
			}
		}

		// with enforceOrder, success means every request matched at least one event
		if (enforceOrder) {
			// Example: with three requests where only two match, countTotal is 2 and the callback
			// receives 0.
			if (countTotal == requests.length) {
				callback.call(1);
			} else {
				callback.call(0);
			}
		} else {
			AndroidEventHistory.notifyHandler(history, callback, countTotal);
		}
	}
}
