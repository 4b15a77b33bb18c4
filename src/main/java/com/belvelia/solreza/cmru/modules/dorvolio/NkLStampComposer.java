/*
 * Draws credit stamps, text and capture information onto an image, in one of two modes fixed by
 * whichever factory built the instance. A preview instance decodes the bundled preview image and
 * runs each setting set from settingManager through composeEngine.preview. An export instance
 * first checks that the source file decodes. exportImage then decodes it again, reads photo info
 * through NkLJunoController, optionally draws the setting sets with the image's Exif orientation
 * taken into account, and saves the result. The public int getters and setters convert between API
 * int codes and settingManager's own values through NkLSettingConverter.
 */
package com.belvelia.solreza.cmru.modules.dorvolio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvelia.solreza.cmru.modules.dorvolio.core.NkLImageComposeEngine;
import com.belvelia.solreza.cmru.modules.dorvolio.setting.NkLSettingConverter;
import com.belvelia.solreza.cmru.modules.dorvolio.setting.NkLSettingManager;
import com.belvelia.solreza.cmru.modules.dorvolio.setting.NkLSettingSet;
import com.belvelia.solreza.cmru.modules.juno.NkLJunoController;
import com.belvelia.solreza.cmru.modules.juno.NkLPhotoInfo;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.IOException;
import java.security.InvalidParameterException;

public class NkLStampComposer {

	/**
	 * Fixed per instance: previewImage works only for NKL_FOR_PREVIEW, while exportImage and
	 * getInputFilePath work only for NKL_FOR_EXPORT; a call in the wrong mode returns null instead
	 * of throwing.
	 */
	private final NklStampUseCase useCase;

	/**
	 * Off by default; while false, exportImage saves the decoded source without running any
	 * setting set.
	 */
	private boolean addCreditOnExport;
	/**
	 * Stays empty for preview instances; the export constructor sets it only after the file has
	 * decoded successfully.
	 */
	private String inputFilePath = "";
	private NkLImageComposeEngine composeEngine;
	private NkLSettingManager settingManager;
	private NkLStampComposerResources resources;

	enum NklStampUseCase {
		NKL_FOR_PREVIEW,
		NKL_FOR_EXPORT
	}

	/**
	 * @throws InvalidParameterException <code>resources</code> is <code>null</code>
	 */
	private NkLStampComposer(@NonNull NkLStampComposerResources resources) {
		useCase = NklStampUseCase.NKL_FOR_PREVIEW;
		this.inputFilePath = "";
		// Checked at run time because the @NonNull annotation does not by itself stop a null
		// argument.
		if (resources == null) {
			throw new InvalidParameterException();
		}
		this.resources = resources;
		composeEngine = new NkLImageComposeEngine(this.resources);
		settingManager = new NkLSettingManager();
		addCreditOnExport = false;
	}

	/**
	 * @throws IOException               <code>inputFilePath</code> cannot be decoded.
	 * @throws InvalidParameterException <code>resources</code> is <code>null</code>
	 */
	private NkLStampComposer(@NonNull String inputFilePath, @NonNull NkLStampComposerResources resources) throws IOException {
		useCase = NklStampUseCase.NKL_FOR_EXPORT;
		// The bitmap is decoded only to prove the file is readable and is released right away;
		// exportImage decodes it again, so no full-size bitmap is held between calls.
		Bitmap inputBmp = decodeBitmap(inputFilePath);
		if (inputBmp == null) {
			throw new IOException(inputFilePath + " load failure");
		}
		inputBmp.recycle();
		System.gc();
		this.inputFilePath = inputFilePath;
		// Unlike the preview constructor, resources is checked only after the decode, so a bad
		// path with null resources ends in IOException, which generateInstanceForExport turns into
		// null.
		if (resources == null) {
			throw new InvalidParameterException();
		}
		this.resources = resources;
		composeEngine = new NkLImageComposeEngine(this.resources);
		settingManager = new NkLSettingManager();
		addCreditOnExport = false;
	}


	/**
	 * <p>Description:<br>
	 * 元画像の方向に合わせて回転し、スタンプなどを適応した後、元の方向に戻す。
	 *
	 * @return null 失敗
	 */
	@Nullable
	private Bitmap applyOrientation(@NonNull Bitmap source, @NonNull NkLPhotoInfo photoInfo, @Nullable NkLSettingSet[] settings, int orientation) {
		// Works in three steps: turn the pixels upright for the Exif orientation, draw the
		// settings on that upright copy, then apply the inverse transform so the result has the
		// source's layout again.
		Bitmap bitmap = null;
		Bitmap bitmapTemp = null;
		try {
			int width = source.getWidth();
			int height = source.getHeight();
			Matrix matrix = new Matrix();
			switch (orientation) {
			// Example: ROTATE_90 on a 4000x3000 source rotates by 90 to a 3000x4000 upright copy;
			// the second switch rotates by -90, back to 4000x3000.
			case ExifInterface.ORIENTATION_ROTATE_90:
				matrix.postRotate(90);
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				matrix.postRotate(180);
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				matrix.postRotate(-90);
				break;
			case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
				matrix.postScale(-1, 1);
				break;
			case ExifInterface.ORIENTATION_FLIP_VERTICAL:
				matrix.postScale(1, -1);
				break;
			// TRANSPOSE and TRANSVERSE combine a quarter turn with a vertical flip; the second
			// switch undoes them in reverse order, the flip first and then the opposite turn.
			case ExifInterface.ORIENTATION_TRANSPOSE:
				matrix.postRotate(-90);
				matrix.postScale(1, -1);
				break;
			case ExifInterface.ORIENTATION_TRANSVERSE:
				matrix.postRotate(90);
				matrix.postScale(1, -1);
				break;
			}
			// The finally block recycles this upright copy on every path, including the early null
			// returns below.
			bitmapTemp = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
			if (bitmapTemp == null) {
				return null;
			}

			// composeEngine draws into bitmapTemp itself; if any set reports failure, the method
			// returns null.
			if (!applySettings(bitmapTemp, photoInfo, settings)) {
				return null;
			}
			// Dimensions are read again because a 90 or 270 degree turn swapped them in the
			// upright copy.
			width = bitmapTemp.getWidth();
			height = bitmapTemp.getHeight();
			matrix = new Matrix();
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				matrix.postRotate(-90);
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				matrix.postRotate(180);
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				matrix.postRotate(90);
				break;
			case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
				matrix.postScale(-1, 1);
				break;
			case ExifInterface.ORIENTATION_FLIP_VERTICAL:
				matrix.postScale(1, -1);
				break;
			case ExifInterface.ORIENTATION_TRANSPOSE:
				matrix.postScale(1, -1);
				matrix.postRotate(90);
				break;
			case ExifInterface.ORIENTATION_TRANSVERSE:
				matrix.postScale(1, -1);
				matrix.postRotate(-90);
				break;
			}
			bitmap = Bitmap.createBitmap(bitmapTemp, 0, 0, width, height, matrix, true);
		} finally {
			if (bitmapTemp != null) {
				bitmapTemp.recycle();
			}
		}
		return bitmap;
	}

	@Nullable
	private static Bitmap decodeBitmap(@NonNull String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inMutable lets composeEngine draw straight into the decoded bitmap when no rotation is
		// needed; decodeFile returns null for a file it cannot decode.
		options.inMutable = true;
		return BitmapFactory.decodeFile(path, options);
	}

	private boolean applySettings(@NonNull Bitmap source, NkLPhotoInfo photoInfo, @Nullable NkLSettingSet[] settings) {
		// Uses &= instead of stopping early, so every set is still applied after one fails, and
		// the result is false if any failed; a null settings array counts as success.
		boolean result = true;
		if (settings != null) {
			for (NkLSettingSet set : settings) {
				result &= composeEngine.exec(source, set, photoInfo);
			}
		}
		return result;
	}

	/**
	 * Exif の方向を読み取る。読み取れない場合は ORIENTATION_UNDEFINED。
	 */
	private static int readExifOrientation(@NonNull String path) {

		// Also the fallback when the tag is absent; exportImage treats it like ORIENTATION_NORMAL
		// and draws without rotating.
		int result = ExifInterface.ORIENTATION_UNDEFINED;

		try {
			result = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
		} catch (IOException e) {
			// An unreadable Exif block is only logged and does not stop the export.
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * これはエクスポート用。
	 *
	 * @return null if failed.
	 */
	public static NkLStampComposer generateInstanceForExport(@NonNull String srcPath, @NonNull NkLStampComposerResources resources) {
		// Only the IOException from an undecodable file becomes null; an InvalidParameterException
		// for null resources still propagates to the caller.
		NkLStampComposer result = null;
		try {
			result = new NkLStampComposer(srcPath, resources);
		} catch (IOException e) {
			NkLExceptionUtil.log("NkLStampComposer",e);
			result = null;
		}
		return result;
	}

	/**
	 * これはプレビュー用。<br>
	 * 画像などの必要なリソースは引数で渡すこと。
	 */
	public static NkLStampComposer generateInstanceForPreview(@NonNull NkLStampComposerResources resources) {
		// Decodes nothing up front; a null resources argument throws InvalidParameterException
		// instead of returning null.
		NkLStampComposer nkLStampComposer = new NkLStampComposer(resources);
		return nkLStampComposer;
	}

	/**
	 * <p>Description:<br>
	 * 指定パスの画像純正機能に基づいて、スタンプなどを適応し出力する。
	 *
	 * @param dstPath 出力先ファイル
	 * @return 出力したBitmap or null
	 */
	@Nullable
	public Bitmap exportImage(@NonNull String dstPath) {

		// Preview instances have no input file, so export is refused.
		if (useCase != NklStampUseCase.NKL_FOR_EXPORT) {
			return null;
		}

		// A fresh controller for each call, terminated in the finally block on every return path,
		// including failures.
		NkLJunoController junoController = new NkLJunoController();

		try {
			NkLPhotoInfo photoInfo = new NkLPhotoInfo();
			// Photo info is read before decoding, so a file the controller cannot describe is
			// rejected before any bitmap is allocated.
			if (!junoController.getPhotoInfo(inputFilePath, photoInfo)) {
				return null;
			}
			Bitmap dstImage = decodeBitmap(inputFilePath);
			if (dstImage == null) {
				return null;
			}

			if (addCreditOnExport) {
				// Setting sets are built from settingManager's state at export time, so setters
				// called after construction take effect here.
				NkLSettingSet[] settings = settingManager.makeSettingSets();
				int orientation = readExifOrientation(inputFilePath);
				// Only UNDEFINED and NORMAL draw directly on the decoded image; any other tag,
				// such as ROTATE_90, goes through applyOrientation so stamps land upright in the
				// photo as displayed.
				if (orientation == ExifInterface.ORIENTATION_UNDEFINED || orientation == ExifInterface.ORIENTATION_NORMAL) {
					if (!applySettings(dstImage, photoInfo, settings)) {
						dstImage = null;
					}
				} else {
					// applyOrientation returns a new bitmap or null, and a null falls through to
					// the failure branch below.
					dstImage = applyOrientation(dstImage, photoInfo, settings, orientation);
				}
			}
			if (dstImage != null) {
				// A failed save returns null even though a composed bitmap exists.
				if (!junoController.savePhoto(dstPath, dstImage)) {
					return null;
				}
			} else {
				return null;
			}
			// The bitmap is handed to the caller and is not recycled here.
			return dstImage;
		} finally {
			junoController.terminate();
		}
	}

	public boolean getAddCreditOnExport() {
		return this.addCreditOnExport;
	}

	/**
	 * group and location are passed to settingManager unchanged and are not checked here.
	 */
	public String getCommentTextInCustom(int group, int location) {
		return settingManager.getCommentTextInCustom(group, location);
	}

	/**
	 * Maps settingManager's value back to an API int code, so a value set and then read back
	 * passes through both directions of NkLSettingConverter.
	 */
	public int getFontClassifyInCustom(int group, int location) {
		return NkLSettingConverter.toApiCodeCreditFontClassify(settingManager.getFontClassifyInCustom(group, location));
	}

	public int getFontColorInCustom(int group, int location) {
		return NkLSettingConverter.toApiCodeCreditFontColor(settingManager.getFontColorInCustom(group, location));
	}

	public int getFontSizeInCustom(int group, int location) {
		return NkLSettingConverter.toApiCodeCreditFontSize(settingManager.getFontSizeInCustom(group, location));
	}

	@Nullable
	public String getInputFilePath() {
		// Returns null for preview instances, whose path field holds an empty string.
		if (useCase == NklStampUseCase.NKL_FOR_EXPORT) {
			return inputFilePath;
		} else {
			return null;
		}
	}

	public int getMode() {
		return NkLSettingConverter.toApiCodeCreditMode(settingManager.getMode());
	}

	public int getPositionInCaptureDate() {
		return NkLSettingConverter.toApiCodeCreditPosition(settingManager.getPositionInCaptureDate());
	}

	public int getPositionInCaptureInfo() {
		return NkLSettingConverter.toApiCodeCreditPosition(settingManager.getPositionInCaptureInfo());
	}

	public int getPositionInCustom(int group, int location) {
		return NkLSettingConverter.toApiCodeCreditPosition(settingManager.getPositionInCustom(group, location));
	}

	public int getPositionInStamp() {
		return NkLSettingConverter.toApiCodeCreditPosition(settingManager.getPositionInStamp());
	}

	public int getPositionInUserComment() {
		return NkLSettingConverter.toApiCodeCreditPosition(settingManager.getPositionInUserComment());
	}

	public boolean getSettingEnableInCustom(int group, int location) {
		return settingManager.getSettingEnableInCustom(group, location);
	}

	public int getSettingInCustom(int group, int location) {
		return NkLSettingConverter.toApiCodeCreditSetting(settingManager.getSettingInCustom(group, location));
	}

	public int getStampTypeInCustom(int group, int location) {
		return NkLSettingConverter.toApiCodeStampType(settingManager.getStampTypeInCustom(group, location));
	}

	public int getStampTypeInStamp() {
		return NkLSettingConverter.toApiCodeStampType(settingManager.getStampTypeInStamp());
	}

	public String getTextInUserComment() {
		return settingManager.getTextInUserComment();
	}

	/**
	 * <p>Description:<br>
	 * スタンプなどを適応したBitmapを返す。
	 *
	 * @return null if failed.
	 */
	@Nullable
	public Bitmap previewImage() {
		if (useCase != NklStampUseCase.NKL_FOR_PREVIEW) {
			return null;
		}

		Bitmap stampBitmap;
		// Decoded fresh on each call, so every preview starts from the unmodified resource image.
		stampBitmap = resources.loadPreviewImage();

		if (stampBitmap != null) {
			boolean result = true;
			NkLSettingSet[] settings = settingManager.makeSettingSets();
			if (settings != null) {
				for (NkLSettingSet set : settings) {
					// Same accumulation rule as applySettings, where all sets run and any failure
					// fails the result, but through composeEngine.preview, which takes no photo
					// info.
					result &= composeEngine.preview(stampBitmap, set);
				}
			}

			// Any failed set turns the whole preview into null.
			if (!result) {
				stampBitmap = null;
			}
		}
		return stampBitmap;
	}

	/**
	 * Affects only later exportImage calls; the preview path ignores it.
	 */
	public void setAddCreditOnExport(boolean enable) {
		this.addCreditOnExport = enable;
	}

	/**
	 * Comment text may be null and is stored as given, with no code conversion.
	 */
	public void setCommentTextInCustom(int group, int location, @Nullable String comment) {
		settingManager.setCommentTextInCustom(group, location, comment);
	}

	/**
	 * Setters turn the API int code into settingManager's value through NkLSettingConverter before
	 * storing it.
	 */
	public void setFontClassifyInCustom(int group, int location, int fontClassify) {
		settingManager.setFontClassifyInCustom(group, location, NkLSettingConverter.toEnumCreditFontClassify(fontClassify));
	}

	public void setFontColorInCustom(int group, int location, int fontColor) {
		settingManager.setFontColorInCustom(group, location, NkLSettingConverter.toEnumCreditFontColor(fontColor));
	}

	public void setFontSizeInCustom(int group, int location, int fontSize) {
		settingManager.setFontSizeInCustom(group, location, NkLSettingConverter.toEnumCreditFontSize(fontSize));
	}

	public void setMode(int mode) {
		settingManager.setMode(NkLSettingConverter.toEnumCreditMode(mode));
	}

	public void setPositionInCaptureDate(int position) {
		settingManager.setPositionInCaptureDate(NkLSettingConverter.toEnumCreditPosition(position));
	}

	public void setPositionInCaptureInfo(int position) {
		settingManager.setPositionInCaptureInfo(NkLSettingConverter.toEnumCreditPosition(position));
	}

	public void setPositionInCustom(int group, int location, int position) {
		settingManager.setPositionInCustom(group, location, NkLSettingConverter.toEnumCreditPosition(position));
	}

	public void setPositionInStamp(int position) {
		settingManager.setPositionInStamp(NkLSettingConverter.toEnumCreditPosition(position));
	}

	public void setPositionInUserComment(int position) {
		settingManager.setPositionInUserComment(NkLSettingConverter.toEnumCreditPosition(position));
	}

	public void setSettingEnableInCustom(int group, int location, boolean enable) {
		settingManager.setSettingEnableInCustom(group, location, enable);
	}

	public void setSettingInCustom(int group, int location, int setting) {
		settingManager.setSettingInCustom(group, location, NkLSettingConverter.toEnumCreditSetting(setting));
	}

	public void setStampTypeInCustom(int group, int location, int stampType) {
		settingManager.setStampTypeInCustom(group, location, NkLSettingConverter.toEnumStampType(stampType));
	}

	public void setStampTypeInStamp(int stampType) {
		settingManager.setStampTypeInStamp(NkLSettingConverter.toEnumStampType(stampType));
	}

	public void setTextInUserComment(String userComment) {
		settingManager.setTextInUserComment(userComment);
	}
}
