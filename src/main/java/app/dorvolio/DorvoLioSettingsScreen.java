package app.dorvolio;

import app.camera.control.AnalyticsTracker;
import app.camera.control.AppState;
import app.camera.control.CameraController2;
import app.task.ActiveDLightingSetting8;
import app.tasks.CameraActionCallback;
import app.ui.navigation.ItemListView;
import app.ui.navigation.TransitionPanel;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioCommonSetting;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioPosition;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioType;

import java.util.Arrays;
import java.util.List;

/**
 * Page showing settings for the credit stamp feature
 */
public final class DorvoLioSettingsScreen
extends TransitionPanel {
	public final Switch enableSwitch;
	public final TextView typeText;
	public final TextView positionText;
	public final TextView hintText;
	public final View firstRow;
	public final View secondRow;
	public final View thirdRow;
	public final SubsamplingScaleImageView previewView;
	/**
	 * Set before a preview load is queued, so repeated updateViews calls don't queue a second
	 * load.
	 */
	public boolean loadingPreview;

	/* Position setting labels */
	public final List<String> positionLabels = Arrays.asList(
		AppState.context.getString(R.string.RIGHT_TOP),
		AppState.context.getString(R.string.LEFT_TOP),
		AppState.context.getString(R.string.RIGHT_BOTTOM),
		AppState.context.getString(R.string.LEFT_BOTTOM));

	/* Position values matching the labels */
	public static final List<DorvoLioPosition> positions = Arrays.asList(
		DorvoLioPosition.RIGHT_TOP,
		DorvoLioPosition.LEFT_TOP,
		DorvoLioPosition.RIGHT_BOTTOM,
		DorvoLioPosition.LEFT_BOTTOM);

	/* Type setting labels */
	public final List<String> typeLabels = Arrays.asList(
		AppState.context.getString(R.string.CAPTURE_INFORMATION),
		AppState.context.getString(R.string.COPYRIGHT),
		AppState.context.getString(R.string.EXIF_COMMENT),
		AppState.context.getString(R.string.CAPTURE_DATE),
		AppState.context.getString(R.string.FREE_COMMENT),
		AppState.context.getString(R.string.LOGO));

	/* Stamp types to display */
	public static final List<DorvoLioType> types = Arrays.asList(
		DorvoLioType.CAPTURE_INFORMATION,
		DorvoLioType.COPYRIGHT,
		DorvoLioType.EXIF_COMMENT,
		DorvoLioType.CAPTURE_DATE,
		DorvoLioType.FREE_COMMENT,
		DorvoLioType.LOGO);

	/* Set the preview bitmap */
	public static void setPreviewBitmap(final SubsamplingScaleImageView previewView, final Bitmap bitmap) {
		/* Hide the bitmap if no bitmap was given */
		if (bitmap == null) {previewView.setVisibility(View.INVISIBLE); return;}

		/* Show the bitmap scaled to the screen width */
		float scaleFactor = (float)AppState.screenSize.x / (float)bitmap.getWidth();
		// The minimum scale fits the bitmap to the screen width. A 1080-pixel screen and a
		// 540-pixel bitmap give a minimum of 2.0 and a maximum of 4.0.
		previewView.setImage(ImageSource.bitmap(bitmap));

		/* Configure the scaling parameters */
		previewView.setMinScale(scaleFactor);
		previewView.setMaxScale(scaleFactor * 2.0f);
		previewView.setVisibility(View.VISIBLE);
	}

	/* Constructor */
	public DorvoLioSettingsScreen() {
		super(R.layout.dorvolio_settings_screen);
		setBarTitle(AppState.context.getString(R.string.CREDIT));
		setBarType(3);
		loadingPreview = false;

		/* Fetch views */
		enableSwitch = findSwitch(R.id.dorvolio_enable_switch);
		previewView = (SubsamplingScaleImageView)findViewById(R.id.dorvolio_white_square);
		typeText = (TextView)findViewById(R.id.dorvolio_type);
		positionText = (TextView)findViewById(R.id.dorvolio_position);
		findButton(R.id.dorvolio_image_btn);
		findButton(R.id.dorvolio_position_btn);

		hintText = (TextView)findViewById(R.id.hint_txt);
		firstRow = findViewById(R.id.dorvolio_row0);
		secondRow = findViewById(R.id.dorvolio_row1);
		thirdRow = findViewById(R.id.dorvolio_row2);

		/* Send a screen view event to analytics */
		AnalyticsTracker.sendScreen(1);
	}

	/* Screen event handling */
	@Override public final void onAttached() {updateViews();}

	/* Changed a switch */
	@Override public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
		int viewId = view.getId();
		// Only the enable switch is handled. Other switches are ignored.
		if (viewId == R.id.dorvolio_enable_switch) {
			/* Get the common settings */
			CameraController2 cc = AppState.cameraController;
			DorvoLioCommonSetting commonSetting = cc.getDorvoLioCommonSetting();

			/* Toggle the credit stamping feature */
			if (isChecked) {commonSetting.enable();}
			else {commonSetting.disable();}

			/* Save the settings through the camera service */
			if (cc.cameraService != null) {
				// Without a camera service, the change is made on the local setting object only.
				// updateViews still reflects it.
				try {cc.cameraService.saveDorvoLioCommonSetting(commonSetting);}
				catch (RemoteException ex) {AccelerateInterpolator interpolator = AppState.accelerateInterpolator;}
			}
			// Refresh before logging, so the rows appear or disappear right away.
			updateViews();

			/* Track the change in analytics */
			AnalyticsTracker.logEvent1(1, 10, AnalyticsTracker.TrackedButton.CREDIT_BTN,
				(isChecked) ? 34 : 33);
		}
	}

	/* Tapped on the view */
	@Override public final void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.dorvolio_image_btn) {
			new DorvoLioEditScreen().animateIn();
		}
		else if (viewId == R.id.dorvolio_position_btn) {
			/* Get the common settings */
			DorvoLioCommonSetting commonSetting = AppState.cameraController
				.getDorvoLioCommonSetting();

			/* Show a list view to the user to select the position */
	    	ItemListView itemListView = new ItemListView();
	    	itemListView.setBarTitle(AppState.context.getString(R.string.POSITION));
	    	itemListView.setItems(positionLabels);
	    	// The chosen position comes back to this screen through the callback.
	    	itemListView.setCompletion(new CameraActionCallback(this, 6));

	    	/* Automatically select the position kind that matches the current position */
	    	int selectPosition = 0;
	    	// Position labels and values are parallel lists. The same index must refer to the same
	    	// corner in both.
	    	DorvoLioPosition position = commonSetting.getPosition();
	    	for (int n = 0; n < positions.size(); n++) {
	    		if (positions.get(n) == position) {selectPosition = n; break;}
	    	}
	    	// Falls back to the first entry when the stored position is not in the list.
	    	itemListView.setSelect(selectPosition);

	        /* Show the list view */
	    	itemListView.animateIn();
		}
	}

	/* Update the display */
	public final void updateViews() {
		/* Display the current settings */
		DorvoLioCommonSetting commonSetting = AppState.cameraController
			.getDorvoLioCommonSetting();
		boolean enabled = commonSetting.isEnabled();
		setSwitchCheckedSilently(enableSwitch, enabled);

		/* Display stamping options and image editing and position buttons depending on
		 * whether credit stamping is enabled */
		int rowsVisibility = (enabled) ? View.VISIBLE : View.GONE;
		// GONE removes the rows from the layout rather than just hiding them.
		hintText.setVisibility(rowsVisibility);
		firstRow.setVisibility(rowsVisibility);
		secondRow.setVisibility(rowsVisibility);
		thirdRow.setVisibility(rowsVisibility);

		/* Don't do the following operations if the stamping is disabled */
		if (!enabled) {return;}

		/* Show credit stamp type and position in text labels */
		DorvoLioType type = commonSetting.getType();
		String typeName = "";
		// types and typeLabels are parallel lists. A type not in the list leaves the label empty.
		for (int n = 0; n < types.size(); n++) {
			if (types.get(n) == type) {typeName = typeLabels.get(n); break;}
		}
		typeText.setText(typeName);

		DorvoLioPosition position = commonSetting.getPosition();
		String positionName = "";
		for (int n = 0; n < positions.size(); n++) {
			if (positions.get(n) == position) {positionName = positionLabels.get(n); break;}
		}
		positionText.setText(positionName);

		/* Present the preview image if we have one cached */
		Bitmap previewBitmap = AppState.previewCache.getBitmap();
		SubsamplingScaleImageView previewView = this.previewView;
		// A cached bitmap is shown directly with no background work. The logo screen clears this
		// cache when the logo changes.
		if (previewBitmap != null) {
			setPreviewBitmap(previewView, previewBitmap);
			return;
		}

		/* Don't queue the same image loading task twice */
		if (loadingPreview) {return;}
		loadingPreview = true;

		/* Load a preview for the selected credit stamp type in the background */
		previewView.setVisibility(View.INVISIBLE);
		AppState.runInBackground(new ActiveDLightingSetting8(13, this, type));
	}
}
