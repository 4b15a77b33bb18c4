/*
 * Builds a camera category picker from the camera service's categories and sends each tap to the
 * matching connection flow. The constructor flattens the categories into rows and inserts a header
 * row each time a category's name differs from the one before. The inner adapter draws those rows
 * plus two extra trailing rows, and records each item button in categoryButtons by list position.
 * onClick maps a button's position tag back to a row and, by category id, opens manual Wi-Fi
 * setup, a Wi-Fi Direct guide or a pairing guide. The static AppState flags actionPending and
 * cancelRequested tie onPrepareTransition, onAttached and dismiss together, so a pending action
 * survives a transition instead of tearing the screen down.
 */
package app.tasks;

import app.camera.control.AnalyticsTracker;
import app.camera.control.AppState;
import app.camera.control.CameraConnectionState2;
import app.camera.control.ResultDispatcher;
import app.resources.BitmapUtils;
import app.resources.DialogUtils;
import app.ui.navigation.TransitionPanel;
import permission.PermissionHelper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.master.MasterCameraCategory;

import java.util.ArrayList;
import java.util.Iterator;

public final class CameraCategoryScreen extends TransitionPanel {
	/**
	 * Flat list of CategoryRow entries in display order; adapter positions and button tags index
	 * straight into it.
	 */
	public final ArrayList rows = new ArrayList();
	/**
	 * Category chosen for the Wi-Fi Direct path, kept here so startWifiDirectConnection can still
	 * use it when a dialog result arrives later.
	 */
	public MasterCameraCategory pendingCategory;
	/**
	 * Indexed by list position; header positions never get a button, so those slots stay null.
	 */
	public final Button[] categoryButtons;

	public CameraCategoryScreen() {
		super(R.layout.device_selection);

		setBarTitle(AppState.appDelegate.getString(R.string.camera_category_barTitle));
		setBarType(4);

		String previousName = "";
		Iterator iterator = AppState.cameraServiceHolder.getCategories().iterator();

		while (iterator.hasNext()) {
			MasterCameraCategory category = (MasterCameraCategory) iterator.next();

			// Only consecutive categories with the same name are grouped: names A, A, B give
			// header A, item, item, header B, item, and a name that comes back after another name
			// gets a second header.
			if (!previousName.equals(category.getName())) {
				rows.add(new CategoryRow(true, category));
				previousName = category.getName();
			}

			rows.add(new CategoryRow(false, category));
		}

		ListView listView = (ListView) findViewById(R.id.device_selection_list);
		listView.setAdapter(new CategoryAdapter());
		// Two slots beyond the rows cover the two trailing adapter rows, because getView stores
		// buttons at those positions too.
		categoryButtons = new Button[rows.size() + 2];
	}

	@Override
	public void onPrepareTransition() {
		// Marks the transition as a cancel, so dismiss, which checks cancelRequested, leaves
		// connection state alone while an action is still pending.
		if (AppState.actionPending) {
			AppState.cancelRequested = true;
		}
	}

	@Override
	public void onAttached() {
		if (AppState.actionPending) {
			AppState.actionPending = false;
			// On return with an action pending, the flag is cleared once and the work goes to a
			// posted task instead of resetting the screen.
			AppState.post(new CategoryScreenTask(this, 0));
		} else {
			AppState.cancelRequested = false;
			// Drops any connection task left from an earlier attempt before the user picks again.
			AppState.cameraServiceHolder.setConnectionTask(null);

			// Asks the system to turn Bluetooth on only in non-Wi-Fi modes and only when Bluetooth
			// is off. On API 31 and later it also requires that BLUETOOTH_CONNECT is not denied,
			// where -1 is PackageManager.PERMISSION_DENIED.
			if (CameraConnectionState2.mode != CameraConnectionMode.WIFI_DIRECT &&
					CameraConnectionState2.mode != CameraConnectionMode.WIFI_STATION &&
					(Build.VERSION.SDK_INT < 31 ||
							((PermissionHelper) null).checkSelfPermission(AppState.appDelegate, "android.permission.BLUETOOTH_CONNECT") != -1) && !AppState.isBluetoothEnabled()) {
								try {
									Intent bluetoothIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
									// If no activity handles the enable request, the exception is
									// swallowed and the screen carries on without Bluetooth.
									AppState.appDelegate.startActivity(bluetoothIntent);
								} catch (ActivityNotFoundException ignored) {
									// no-op
								}

							}

			AnalyticsTracker.sendScreen(19);

			// Clears any pressed highlight left by the tap that opened the next screen; null slots
			// are header rows or rows not yet drawn.
			Button[] buttons = categoryButtons;
			int i = 0;
			int len = buttons.length;

			while (i < len) {
				Button currentButton = buttons[i];
				if (currentButton != null) {
					currentButton.setPressed(false);
				}
				++i;
			}
		}
	}

	@Override
	public void dismiss() {
		// Skipped while a cancel is requested, so a transition begun after onPrepareTransition
		// neither clears state nor hides the screen.
		if (!AppState.cancelRequested) {
			AppState.actionPending = false;
			AppState.cameraServiceHolder.clearConnectionState();
			hide();
		}
	}

	@Override
	public void onClick(View view) {
		// Tags hold adapter positions set in getView, so this is either a row index or one of the
		// two trailing positions.
		int rowIndex = (Integer) view.getTag();
		// Ignores taps that arrive once another screen has become current.
		if (AppState.appDelegate.getCurrentView() == this) {
			if (rowIndex >= 0 && rowIndex < 1000) {
				ArrayList rowsRef = rows;
				MasterCameraCategory category = null;
				boolean resolved = false;
				if (!(rowIndex < 0 || rowIndex >= rowsRef.size())) {
					category = ((CategoryRow) rowsRef.get(rowIndex)).category;
					resolved = true;
				}
				// Reached for the trailing extra button, whose position lies past the rows. With 4
				// rows, tag 5 falls back to the first row whose category id is 5, or to null if
				// there is none.
				if (!resolved) {
					// Fallback: find category with id == 5
					Iterator iterator = rowsRef.iterator();
					CategoryRow row = null;
					while (iterator.hasNext()) {
						Object tmp = iterator.next();
						if (((CategoryRow) tmp).category.getId() == 5L) {
							row = (CategoryRow) tmp;
							break;
						}
					}
					category = (row != null) ? row.category : null;
				}

				// The rowIndex bound keeps fallback taps out of both id branches, so the trailing
				// button always reaches the pairing guide below. Ids 5, 7 and 10 open the manual
				// Wi-Fi setup screen.
				if (category != null && rowIndex < rowsRef.size() && (category.getId() == 5L || category.getId() == 7L || category.getId() == 10L)) {
					AppState.cameraServiceHolder.clearConnectionState();
					ConnectionScreen screen = new ConnectionScreen(R.layout.wifi_setup);
					screen.setBarTitle(AppState.appDelegate.getString(R.string.general_manualWifiSettingTitle));
					screen.setBarType(3);
					screen.callback = null;
					screen.setFocusButton(R.id.wifi_setup_help_button);
					screen.setFocusButton(R.id.wifi_connect_button);
					screen.setCategory(category);
					screen.animateIn();
				} else if (category != null && rowIndex < rowsRef.size() && (category.getId() == 8L || category.getId() == 9L)) {
					// Stored before any dialog, so a later answer through ResultDispatcher can
					// still start the connection with this category.
					pendingCategory = category;
					// Goes straight to the guide when the named package is missing or
					// config.wmuAvailable is false. Otherwise the status decides: 1 shows a
					// notice, 2 asks through a yes/no dialog whose answer returns via
					// ResultDispatcher code 12, and any other value connects.
					if (!AppState.isPackageInstalled("com.belvelia.wu.wmau") || !AppState.config.wmuAvailable) {
						startWifiDirectConnection();
					} else {
						int installStatus = AppState.getWmuStatus(AppState.appDelegate);
						if (installStatus == 1) {
							AppState.showDialog(AppState.appDelegate.getString(R.string.wmua_app_update_message_darktone),
									AppState.appDelegate.getString(R.string.wmua_app_update_body_darktone), null);
						} else if (installStatus == 2) {
							DialogUtils.showYesNoCheckDialog(AppState.appDelegate.getString(R.string.download_inst_install_ndl_title_darktone),
									AppState.appDelegate.getString(R.string.download_inst_install_ndl_body_darktone),
									AppState.appDelegate.getString(R.string.label_installwmub),
									AppState.appDelegate.getString(R.string.wmua_install_clear_confirm_check_darktone),
									AppState.appDelegate.getString(R.string.dnd_install_wmu_hint_darktone),
									new ResultDispatcher(this, 12));
						} else {
							startWifiDirectConnection();
						}
					}
				} else {
					// The pairing guide also receives a null category when the fallback found no
					// row with id 5.
					ConnectionGuideScreen screen = new ConnectionGuideScreen();
					screen.setCameraConnectionMode(CameraConnectionMode.PAIRING);
					screen.setCategory(category);
					screen.animateIn();
				}
			}
		}
	}

	public final void startWifiDirectConnection() {
		// Clears connection state first so the guide starts without leftovers from a previous
		// attempt.
		AppState.cameraServiceHolder.clearConnectionState();
		ConnectionGuideScreen screen = new ConnectionGuideScreen();
		screen.setCameraConnectionMode(CameraConnectionMode.WIFI_DIRECT);
		screen.setBarType(3);
		screen.setTransition(0);
		screen.setCategory(pendingCategory);
		screen.animateIn();
	}

	public final class CategoryAdapter extends BaseAdapter {
		public int getCount() {
			// In restrictedMode the two trailing rows are dropped, so getView is only asked for
			// positions inside rows.
			return rows.size() + (AppState.restrictedMode ? 0 : 2);
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View rootView;
			// Positions below rows.size() draw rows, position rows.size() is an app-name header,
			// and rows.size()+1 is an extra connection button.
			if (rows.size() > position) {
				if (((CategoryRow) rows.get(position)).isHeader) {
					rootView = (RelativeLayout) AppState.inflate(R.layout.device_selection_row_model);
					TextView titleText = (TextView) rootView.findViewById(R.id.model_text);
					ImageView logoImage = (ImageView) rootView.findViewById(R.id.device_selection_image);
					MasterCameraCategory category = ((CategoryRow) rows.get(position)).category;
					titleText.setText(category.getName());
					// Falls back to the bundled logo when the category image file cannot be
					// decoded.
					Bitmap bitmap = BitmapUtils.decodeFile(category.getCategoryImageFilePath());
					if (bitmap != null) {
						logoImage.setImageBitmap(bitmap);
					} else {
						logoImage.setImageBitmap(BitmapUtils.decodeResourceBitmap(R.drawable.camera_logo_w550));
					}
				} else {
					rootView = (RelativeLayout) AppState.inflate(R.layout.device_selection_row);
					Button connectButton = (Button) rootView.findViewById(R.id.device_selection_button);
					TextView cameraText = (TextView) rootView.findViewById(R.id.device_selection_row_model);
					connectButton.setOnClickListener(CameraCategoryScreen.this);
					connectButton.setTag(position);
					// Overwritten on every draw, so the array holds the latest button view for
					// each position.
					CameraCategoryScreen.this.categoryButtons[position] = connectButton;
					cameraText.setText(((CategoryRow) CameraCategoryScreen.this.rows.get(position)).category.getCamerasText());
				}
			} else if (position != CameraCategoryScreen.this.rows.size()) {
				rootView = (RelativeLayout) AppState.inflate(R.layout.device_selection_row);
				Button connectButton = (Button) rootView.findViewById(R.id.device_selection_button);
				TextView cameraText = (TextView) rootView.findViewById(R.id.device_selection_row_model);
				connectButton.setOnClickListener(CameraCategoryScreen.this);
				connectButton.setTag(position);
				CameraCategoryScreen.this.categoryButtons[position] = connectButton;
				cameraText.setText(AppState.appDelegate.getString(R.string.general_device_connection_title3));
			} else {
				rootView = (RelativeLayout) AppState.inflate(R.layout.device_selection_row_model);
				TextView titleText = (TextView) rootView.findViewById(R.id.model_text);
				ImageView logoImage = (ImageView) rootView.findViewById(R.id.device_selection_image);
				titleText.setText(AppState.appDelegate.getString(R.string.app_name));

				Bitmap bitmap = null;
				// On OutOfMemoryError the bitmap stays null and the logo is cleared instead of the
				// list crashing.
				try {
					bitmap = BitmapFactory.decodeResource(AppState.appDelegate.getResources(), R.drawable.camera_logo_w550);
				} catch (OutOfMemoryError ignored) {
					AccelerateInterpolator interpolator = AppState.fallbackInterpolator;
				}

				logoImage.setImageBitmap(bitmap);
			}
			return rootView;
		}
	}

	/**
	 * One list entry; a group's header row holds the same category object as the group's first
	 * item row.
	 */
	public static final class CategoryRow {
		public final boolean isHeader;
		public final MasterCameraCategory category;

		public CategoryRow(boolean isHeader, MasterCameraCategory masterCameraCategory) {
			this.isHeader = isHeader;
			this.category = masterCameraCategory;
		}
	}
}
