/*
 * Shows four logo choices for the credit stamp and starts a background LogoImageLoader for each
 * one to fill its ImageView. It then marks the logo saved in the camera controller's LOGO detail
 * setting. A tap on one of the four buttons moves the mark and, only when the common stamp type is
 * LOGO, saves the chosen logo type. It then clears the cached preview bitmap and animates out.
 * Indices 0 to 3 tie together logoTypes, the image and mark views, setSelect and the onClick
 * cases, so all must keep the same order.
 */
package app.dorvolio;

import app.camera.control.AppState;
import app.camera.control.CameraController2;
import app.ui.navigation.TransitionPanel;

import android.view.View;
import android.widget.ImageView;

import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailLogo;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailSetting;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioLogoType;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioType;

import java.util.Arrays;
import java.util.List;

/**
 * Page showing settings for the credit stamp logo
 */
public final class DorvoLioLogoScreen
extends TransitionPanel {
	/**
	 * Selection marks, one per logo; setSelect gives a true visibility argument to just one of
	 * them at a time.
	 */
	public final ImageView colorfulSquareMark;
	public final ImageView whiteSquareMark;
	public final ImageView colorfulWideMark;
	public final ImageView whiteWideMark;

	/* Logo types listed */
	public static final List<DorvoLioLogoType> logoTypes = Arrays.asList(
		DorvoLioLogoType.SOLREZA_COLORFUL_SQUARE,
		DorvoLioLogoType.SOLREZA_WHITE_SQUARE,
		DorvoLioLogoType.SOLREZA_COLORFUL_WIDE,
		DorvoLioLogoType.SOLREZA_WHITE_WIDE);

	/* Constructor */
	public DorvoLioLogoScreen() {
		super(R.layout.dorvolio_logo_screen);
		setBarTitle(AppState.context.getString(R.string.LOGO_TITLE));
		setBarType(3);

		/* Fetch views */
		ImageView colorfulSquare = (ImageView)findViewById(R.id.dorvolio_colorful_square);
		ImageView whiteSquare = (ImageView)findViewById(R.id.dorvolio_white_square);
		ImageView colorfulWide = (ImageView)findViewById(R.id.dorvolio_colorful_wide);
		ImageView whiteWide = (ImageView)findViewById(R.id.dorvolio_white_wide);

		colorfulSquareMark = (ImageView)findViewById(R.id.dorvolio_colorful_square_mark);
		whiteSquareMark = (ImageView)findViewById(R.id.dorvolio_white_square_mark);
		colorfulWideMark = (ImageView)findViewById(R.id.dorvolio_colorful_wide_mark);
		whiteWideMark = (ImageView)findViewById(R.id.dorvolio_white_wide_mark);

		/* Set up button listeners */
		findButton(R.id.dorvolio_colorful_square_btn);
		findButton(R.id.dorvolio_white_square_btn);
		findButton(R.id.dorvolio_colorful_wide_btn);
		findButton(R.id.dorvolio_white_wide_btn);

		/* Display the images in the background */
		AppState.runInBackground(new LogoImageLoader(logoTypes.get(0), colorfulSquare));
		// Each loader pairs logoTypes entry n with the nth image view, so reordering logoTypes
		// without the views would show the wrong pictures.
		AppState.runInBackground(new LogoImageLoader(logoTypes.get(1), whiteSquare));
		AppState.runInBackground(new LogoImageLoader(logoTypes.get(2), colorfulWide));
		AppState.runInBackground(new LogoImageLoader(logoTypes.get(3), whiteWide));

		/* Determine which option is selected */
		DorvoLioLogoType logoType = ((DorvoLioDetailLogo)AppState.cameraController
			.getDorvoLioDetailSetting(DorvoLioType.LOGO).getDetail()).getLogoType();
		// Stays 0 if the saved type is not in logoTypes, so an unlisted or null type marks the
		// colorful square.
		int select = 0;
		for (int n = 0; n < logoTypes.size(); n++) {
			if (logoTypes.get(n) == logoType) {select = n; break;}
		}

		/* Select the logo we're currently using */
		setSelect(select);
	}

	/* Show the selection mark on the selected logo only */
	private void setSelect(int select) {
		// Only the mark whose index equals select gets true; for example, select 2 passes true
		// just for colorfulWideMark.
		colorfulSquareMark.setVisibility(AppState.toVisibility(select == 0));
		whiteSquareMark.setVisibility(AppState.toVisibility(select == 1));
		colorfulWideMark.setVisibility(AppState.toVisibility(select == 2));
		whiteWideMark.setVisibility(AppState.toVisibility(select == 3));
	}

	/* Screen event handling */
	@Override public final void onAttached() {}

	/* Tapped on the view */
	@Override public final void onClick(View view) {
		int viewId = view.getId();

		/* Get selected logo type */
		int select = 0;
		switch (viewId) {
			case R.id.dorvolio_colorful_square_btn: {select = 0; break;}
			case R.id.dorvolio_white_square_btn: {select = 1; break;}
			case R.id.dorvolio_colorful_wide_btn: {select = 2; break;}
			case R.id.dorvolio_white_wide_btn: {select = 3; break;}
			// Any other view ID returns before the mark, setting or preview cache is touched.
			default: {return;}
		}
		setSelect(select);

		/* Apply the selected type to the credit stamp */
		DorvoLioLogoType logoType = (select >= 0 && select < logoTypes.size())
			? logoTypes.get(select) : logoTypes.get(0);
		CameraController2 cc = AppState.cameraController;
		DorvoLioType dorvoLioType = cc.getDorvoLioCommonSetting().getType();
		// When the stamp type is not LOGO, the mark still moves and the screen still closes, but
		// nothing is saved.
		if (dorvoLioType == DorvoLioType.LOGO) {
			DorvoLioDetailSetting detailSetting = cc.getDorvoLioDetailSetting(dorvoLioType);
			((DorvoLioDetailLogo)detailSetting.getDetail()).setLogoType(logoType);
			cc.saveDorvoLioDetailSetting(dorvoLioType, detailSetting);
		}
		// With the cache empty, DorvoLioSettingsScreen.updateViews finds no bitmap and queues a
		// fresh preview load for the new logo.
		AppState.previewCache.setBitmap(null);
		animateOut(true);
	}
}
