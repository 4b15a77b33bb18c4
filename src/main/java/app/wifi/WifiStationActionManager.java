/*
 * Serializes Wi-Fi station actions: submitTask decides, against the task in currentTask, whether a
 * new ActionTask may be queued, may interrupt the running one, and prunes queued tasks the new one
 * supersedes, all under the pendingTasks lock. Tasks report phase changes to actionListener, which
 * resets Wi-Fi state after certain transitions, records the new type and enqueues a notification
 * on actionQueue. getCurrentTargetInfo exposes the running task's camera, and one shared instance
 * is kept in INSTANCE.
 */
package app.wifi;

import app.camera.control.AppState;
import app.camera.control.CameraConnectionState2;
import app.resources.CameraMatcher;
import app.util.ActionQueue;

import e5.a_2;

import android.net.nsd.NsdServiceInfo;
import android.os.Bundle;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

public final class WifiStationActionManager {
	/**
	 * Tasks waiting to run; also the monitor that submitTask synchronizes on.
	 */
	public final LinkedBlockingQueue pendingTasks = new LinkedBlockingQueue();
	public Thread workerThread;
	public ActionTask<Boolean> currentTask = null;
	/**
	 * Receives one NotifyListenerAction per reported action type.
	 */
	public final ActionQueue actionQueue = new ActionQueue(20);
	public boolean enabled = true;
	/**
	 * Last type reported through actionListener; each NotifyListenerAction reads it when it runs
	 * rather than capturing it.
	 */
	public ActionType currentActionType;
	public final ActionCallback actionListener = new ActionCallback() {
		@Override
		public final void onActionFinished(ActionType type, Bundle bundle) {
			ActionType previousType = WifiStationActionManager.this.currentActionType;
			ActionType CONNECT = ActionType.CONNECT_ACTION;
			ActionType NOT_ACTION = ActionType.NOT_ACTION;
			ActionType CANCEL = ActionType.CONNECT_CANCEL_ACTION;
			ActionType WIFI_UNPAIRING = ActionType.WIFI_UNPAIRING_ACTION;
			boolean resetWifi = false;
			// Wi-Fi state is reset when a connect phase ends or is cancelled, or when unpairing
			// ends; e.g. CONNECT_ACTION then NOT_ACTION resets, while WIFI_PAIRING_ACTION then
			// CONNECT_ACTION does not.
			if (previousType == CONNECT && (type == NOT_ACTION || type == CANCEL)) {
				resetWifi = true;
			} else if (previousType == WIFI_UNPAIRING && type == NOT_ACTION) {
				resetWifi = true;
			}
			if (resetWifi) {
				AppState.resetWifiState();
			}
			// The previous type must be read before this overwrite, since the reset decision
			// compares old and new.
			WifiStationActionManager.this.currentActionType = type;
			WifiStationActionManager.this.actionQueue.enqueue(new NotifyListenerAction(WifiStationActionManager.this, bundle));
		}
	};
	public static final WifiStationActionManager INSTANCE = new WifiStationActionManager();

	public WifiStationActionManager() {
	}

	/**
	 * Accepts a task only while the connection mode is WIFI_STATION; in any other mode it is
	 * dropped silently. The handle* method for the running task may interrupt it as a side effect,
	 * and a refused task is never queued.
	 */
	public final void submitTask(ActionTask<Boolean> task) {
		CameraConnectionMode nowMode = CameraConnectionState2.connectionMode;
		if (nowMode == CameraConnectionMode.WIFI_STATION) {
			synchronized (this.pendingTasks) {
				ActionTask<Boolean> current = this.currentTask;
				boolean allowed;
				if (current instanceof WifiStationPairingActionTask) {
					a_2.a("WifiStationPairingActionTask running");
					allowed = handlePairing(task);
				} else if (current instanceof WifiStationManualConnectionTask) {
					a_2.a("WifiStationManualConnectionActionTask running");
					allowed = handleManualConnection(task);
				} else if (current instanceof WifiStationAutoConnectionTask) {
					a_2.a("WifiStationAutoConnectionActionTask running");
					allowed = handleAutoConnection(task);
				} else if (current instanceof UnPairingActionTask) {
					// While unpairing runs, a manual connection or another unpairing for the same
					// camera is refused; anything else is accepted and the unpairing keeps
					// running.
					a_2.a("WifiStationUnPairingActionTask running");
					UnPairingActionTask unpairing = (UnPairingActionTask) currentTask;
					boolean same;
					if (task instanceof WifiStationManualConnectionTask) {
						WifiStationManualConnectionTask other = (WifiStationManualConnectionTask) task;
						same = CameraMatcher.isSameCamera(unpairing.targetInfo, other.targetInfo);
						allowed = !same;
					} else if (task instanceof UnPairingActionTask) {
						UnPairingActionTask other2 = (UnPairingActionTask) task;
						same = CameraMatcher.isSameCamera(unpairing.targetInfo, other2.targetInfo);
						allowed = !same;
					} else {
						allowed = true;
					}
				} else if (current instanceof WifiStationDisconnectTask) {
					// A running disconnect refuses pairing, manual and auto connection requests
					// but accepts unpairing or another disconnect.
					a_2.a("WifiStationDisconnectActionTask running");
					allowed = true;
					if (task instanceof WifiStationPairingActionTask || task instanceof WifiStationManualConnectionTask || task instanceof WifiStationAutoConnectionTask) {
						allowed = false;
					}
				} else {
					// With no running task, every task is accepted.
					allowed = true;
				}
				if (allowed) {
					// Drop queued tasks that the new task supersedes.
					Iterator iterator = pendingTasks.iterator();
					// Pairing, manual connection and disconnect purge every queued pairing, manual
					// or auto connection task, leaving only the newest connection intent; queued
					// unpairing and disconnect tasks stay.
					if (task instanceof WifiStationPairingActionTask || task instanceof WifiStationManualConnectionTask || task instanceof WifiStationDisconnectTask) {
						while (iterator.hasNext()) {
							ActionTask item = (ActionTask) iterator.next();
							if (item instanceof WifiStationPairingActionTask || item instanceof WifiStationManualConnectionTask || item instanceof WifiStationAutoConnectionTask) {
								iterator.remove();
							}
						}
					} else if (task instanceof WifiStationAutoConnectionTask) {
						// A new auto connection replaces only queued auto connections,
						// interrupting each before removal; an unpairing submission purges
						// nothing.
						while (iterator.hasNext()) {
							ActionTask item = (ActionTask) iterator.next();
							if (item instanceof WifiStationAutoConnectionTask) {
								item.interruptTask();
								iterator.remove();
							}
						}
					}
					pendingTasks.add(task);
				}
			}
		}
	}

	/**
	 * Returns the camera the running task targets; for auto connection this is connectedService,
	 * which may still be null; unpairing, disconnect or no task give null.
	 */
	public final NsdServiceInfo getCurrentTargetInfo() {
		ActionTask<Boolean> current = this.currentTask;
		if (current instanceof WifiStationPairingActionTask) {
			return ((WifiStationPairingActionTask) current).targetInfo;
		}
		if (current instanceof WifiStationManualConnectionTask) {
			return ((WifiStationManualConnectionTask) current).targetInfo;
		}
		if (current instanceof WifiStationAutoConnectionTask) {
			return ((WifiStationAutoConnectionTask) current).connectedService;
		}
		return null;
	}

	/**
	 * Returns false to refuse the submission while an auto connection runs. Pairing and disconnect
	 * always interrupt the auto task and are accepted; a second auto task is refused.
	 */
	public final boolean handleAutoConnection(ActionTask<Boolean> task) {
		WifiStationAutoConnectionTask currentAutoTask = (WifiStationAutoConnectionTask) currentTask;
		if (task instanceof WifiStationPairingActionTask || task instanceof WifiStationDisconnectTask) {
			currentAutoTask.interruptTask();
		} else if (task instanceof WifiStationManualConnectionTask) {
			WifiStationManualConnectionTask manualTask = (WifiStationManualConnectionTask) task;
			// A manual request for the camera the auto task already chose is refused; otherwise
			// the auto task is interrupted to make way.
			if (currentAutoTask.connectedService != null && CameraMatcher.isSameCamera(currentAutoTask.connectedService, manualTask.targetInfo)) {
				return false;
			}
			currentAutoTask.interruptTask();
		} else if (task instanceof WifiStationAutoConnectionTask) {
			return false;
		} else if (task instanceof UnPairingActionTask) {
			UnPairingActionTask unpairingTask = (UnPairingActionTask) task;
			// Unpairing interrupts the auto task when it has no camera yet or targets the same
			// one; unpairing another camera leaves it running. The unpairing is accepted either
			// way.
			if (currentAutoTask.connectedService != null) {
				boolean same = CameraMatcher.isSameCamera(currentAutoTask.connectedService, unpairingTask.targetInfo);
				if (same) {
					currentAutoTask.interruptTask();
				}
			} else {
				currentAutoTask.interruptTask();
			}
		}
		return true;
	}

	/**
	 * While a manual connection runs, a pairing or manual request for the same camera is refused
	 * as a duplicate; one for another camera interrupts the current task and is accepted.
	 */
	public final boolean handleManualConnection(ActionTask<Boolean> task) {
		WifiStationManualConnectionTask currentManualTask = (WifiStationManualConnectionTask) currentTask;
		if (task instanceof WifiStationPairingActionTask) {
			WifiStationPairingActionTask pairingTask = (WifiStationPairingActionTask) task;
			boolean same = CameraMatcher.isSameCamera(currentManualTask.targetInfo, pairingTask.targetInfo);
			if (same) {
				return false;
			}
			currentManualTask.interruptTask();
		} else if (task instanceof WifiStationManualConnectionTask) {
			WifiStationManualConnectionTask manualTask = (WifiStationManualConnectionTask) task;
			boolean same = CameraMatcher.isSameCamera(currentManualTask.targetInfo, manualTask.targetInfo);
			if (same) {
				return false;
			}
			currentManualTask.interruptTask();
		} else if (task instanceof WifiStationAutoConnectionTask) {
			return false;
		} else if (task instanceof UnPairingActionTask) {
			UnPairingActionTask unpairingTask = (UnPairingActionTask) task;
			boolean same = CameraMatcher.isSameCamera(currentManualTask.targetInfo, unpairingTask.targetInfo);
			if (same) {
				currentManualTask.interruptTask();
			}
		} else if (task instanceof WifiStationDisconnectTask) {
			currentManualTask.interruptTask();
		}
		return true;
	}

	/**
	 * Same rules for a running pairing task, except that a new auto connection matches no branch
	 * and is accepted without interrupting pairing.
	 */
	public final boolean handlePairing(ActionTask<Boolean> task) {
		WifiStationPairingActionTask currentPairingTask = (WifiStationPairingActionTask) currentTask;
		if (task instanceof WifiStationPairingActionTask) {
			WifiStationPairingActionTask other = (WifiStationPairingActionTask) task;
			boolean same = CameraMatcher.isSameCamera(currentPairingTask.targetInfo, other.targetInfo);
			if (same) {
				return false;
			}
			currentPairingTask.interruptTask();
		} else if (task instanceof WifiStationManualConnectionTask) {
			WifiStationManualConnectionTask other = (WifiStationManualConnectionTask) task;
			boolean same = CameraMatcher.isSameCamera(currentPairingTask.targetInfo, other.targetInfo);
			if (same) {
				return false;
			}
			currentPairingTask.interruptTask();
		} else if (task instanceof UnPairingActionTask) {
			UnPairingActionTask other = (UnPairingActionTask) task;
			boolean same = CameraMatcher.isSameCamera(currentPairingTask.targetInfo, other.targetInfo);
			if (same) {
				currentPairingTask.interruptTask();
			}
		} else if (task instanceof WifiStationDisconnectTask) {
			currentPairingTask.interruptTask();
		}
		return true;
	}
}
