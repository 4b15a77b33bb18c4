/*
 * Keeps two stored auto collaboration flags, AutoCollaborationSetting and
 * TemporaryAutoCollaborationSetting, in the preferences of an AutoCollaborationSettings. Their AND
 * is the effective state returned by isAutoCollaborationEnabled. Each setter takes a snapshot of
 * that state, writes one flag and recomputes the state. It calls notifyAutoCollaborationChanged
 * only when the state flipped, so listeners in the shared set see transitions, not every write.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.HashSet;

/**
 * 自動連携設定
 */
public final class AutoCollaborationSettings2 implements StateMarker {

	public static final BackendLogger logger = new BackendLogger(AutoCollaborationSettings2.class);

	/**
	 * Iterated under its own monitor during notification, so code that adds or removes listeners
	 * needs to hold the same lock.
	 */
	public final HashSet<EnableStateListener2> listeners = new HashSet<>();

	public final AutoCollaborationSettings prefs;

	public AutoCollaborationSettings2(final Context context) {
		prefs = new AutoCollaborationSettings(context);
		// 保存値が存在しない場合、初期値を設定
		if (!prefs.preferences.contains("AutoCollaborationSetting")) {
			prefs.setAutoCollaboration(false);
		}
		if (!prefs.preferences.contains("TemporaryAutoCollaborationSetting")) {
			prefs.setTemporaryAutoCollaboration(true);
		}
	}

	/**
	 * 自動連携設定と一時的な自動連携設定の両方が有効かどうか
	 */
	public final boolean isAutoCollaborationEnabled() {
		boolean autoCollaborationEnabled = prefs.preferences.getBoolean("AutoCollaborationSetting", false);
		boolean temporaryAutoCollaborationEnabled = prefs.preferences.getBoolean("TemporaryAutoCollaborationSetting", true);

		return autoCollaborationEnabled && temporaryAutoCollaborationEnabled;
	}

	public final void setTemporaryAutoCollaboration(final boolean enabled) {
		boolean isEnabledBeforeSet = isAutoCollaborationEnabled();

		// The value goes through prefs.setAutoCollaboration, and the new state pairs it with the
		// stored temporary flag. Example: stored false/true and a call with true gives before
		// false, after true, so listeners get onEnabled.
		prefs.setAutoCollaboration(enabled);

		SharedPreferences preferences = prefs.preferences;
		boolean temporaryEnabled = preferences.getBoolean("TemporaryAutoCollaborationSetting", true);
		// 変更後の設定状態
		boolean enableThis = enabled && temporaryEnabled;

		if (isEnabledBeforeSet != enableThis) {
			notifyAutoCollaborationChanged(enableThis);
		}
	}

	/**
	 * 一時的な自動連携設定を保存し、isAutoCollaborationEnabled の結果が変わった場合は変更通知を行う
	 */
	public final void setAutoCollaboration(final boolean enabled) {
		boolean isEnabledBeforeSet = isAutoCollaborationEnabled();

		// This is the mirror of the setter above: it writes through
		// prefs.setTemporaryAutoCollaboration and pairs the value with the stored
		// AutoCollaborationSetting.
		prefs.setTemporaryAutoCollaboration(enabled);

		SharedPreferences preferences = prefs.preferences;
		// 変更後の自動連携設定状態
		boolean enableThis = preferences.getBoolean("AutoCollaborationSetting", false) && enabled;

		if (isEnabledBeforeSet != enableThis) {
			notifyAutoCollaborationChanged(enableThis);
		}
	}

	public final void notifyAutoCollaborationChanged(final boolean enableThis) {
		logger.t("change isConsequentialAutoCollaborationEnabled.");

		// Listeners run synchronously on the caller's thread while the set is locked.
		if (enableThis) {
			synchronized (listeners) {
				for (final EnableStateListener2 listener : listeners) {
					listener.onEnabled();
				}
			}
		} else {
			synchronized (listeners) {
				for (final EnableStateListener2 listener : listeners) {
					listener.onDisabled();
				}
			}
		}
	}

}
