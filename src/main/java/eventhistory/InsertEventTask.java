/*
 * Records one event in the event history database as a row holding its hash and its timestamp,
 * which is taken from event.f. The database work runs while holding database.lock, opens a fresh
 * connection into the shared connection field and always closes it again in finally. The callback
 * is notified after the lock is released, with true only when the insert returned a row id other
 * than -1. An SQLException is logged and reported as false.
 */
package eventhistory;

import app.registry.Logger2;
import app.storage.DatabaseOpener;

import android.content.ContentValues;
import android.database.SQLException;

import app.assurance.CallbackAdapter;

import com.adobe.marketing.mobile.Event;

/**
 * Inserts an {@code Event} in the Event History DB. Notifies the handler as to the success of the insertion.
 */
public final class InsertEventTask implements Runnable {
	public final AndroidEventHistory history;
	public final CallbackAdapter callback;
	public final long eventHash;
	public final Event event;

	public InsertEventTask(final AndroidEventHistory history, final CallbackAdapter callback, final long eventHash,
			final Event event) {
		this.history = history;
		this.callback = callback;
		this.eventHash = eventHash;
		this.event = event;
	}

	@Override
	public void run() {
		boolean done = false;
		final long startTime = event.f;

		// delegate to the database
		final EventHistoryDatabase database = history.database;
		final long hash = eventHash;
		final long timestamp = startTime;

		// The same lock guards the database's connection field in QueryEventsTask, so an insert
		// and a query never open or close it at the same time.
		synchronized (database.lock) {

			try {
				database.connection = DatabaseOpener.open(2, database.file.getPath());

				final ContentValues rowValues = new ContentValues();
				rowValues.put("eventHash", hash);
				rowValues.put("timestamp", timestamp);

				// insert, returning a boolean value for our callback
				final long row = database.connection.insert("Events", null, rowValues);
				// A row id of -1 from insert is treated as failure, so done stays false.
				done = (row != -1);
			} catch (final SQLException exception) {
				Logger2.error("MobileCore", "AndroidEventHistoryDatabase", "Failed to insert rows into the table (%s)",
						exception.getLocalizedMessage() != null ? exception.getLocalizedMessage()
								: exception.getMessage());
			} finally {
				// Runs on success and failure alike, so no connection stays open after the task.
				database.close();
			}
		}

		// Runs outside the lock, so the handler never runs while holding it; notifyHandler also
		// logs any exception the handler throws.
		AndroidEventHistory.notifyHandler(history, callback, done);
	}
}
