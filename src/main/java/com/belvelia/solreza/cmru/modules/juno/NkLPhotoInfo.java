package com.belvelia.solreza.cmru.modules.juno;

/**
 * Holds the tag text read from a photo; every field starts as "" so unread tags never come back
 * null.
 */
public class NkLPhotoInfo {
	/**
	 * Setters accept null, so a caller that stores null will get null back from the getter.
	 */
	private String mCamera = "";
	private String mCopyRight = "";
	private String mComment = "";
	private String mFocalLength = "";
	private String mLens = "";
	private String mShutter = "";
	private String mAperture = "";
	private String mArtist = "";
	private String mDateTime = "";

	/**
	 * カメラ名を取得します。
	 * 
	 * @return
	 */
	public String getCamera() {
		return mCamera;
	}

	/**
	 * カメラ名を指定します。
	 * 
	 * @param cameraName
	 */
	public void setCamera(String cameraName) {
		mCamera = cameraName;
	}

	/**
	 * 著作権情報を取得します。
	 * 
	 * @return
	 */
	public String getCopyRight() {
		return mCopyRight;
	}

	/**
	 * 著作権情報を指定します。
	 * 
	 * @param copyRight
	 */
	public void setCopyRight(String copyRight) {
		mCopyRight = copyRight;
	}

	/**
	 * フォト編集のコメントを取得します。
	 * 
	 * @return
	 */
	public String getComment() {
		return mComment;
	}

	/**
	 * フォトのコメントを設定します。
	 * 
	 * @param comment
	 */
	public void setComment(String comment) {
		mComment = comment;
	}

	/**
	 * フォーカルレングスを取得します。
	 * 
	 * @return
	 */
	public String getForcalLength() {
		// The getter and setter names are spelled "Forcal" while the field is mFocalLength;
		// NkLJunoController calls the setter by that spelling.
		return mFocalLength;
	}

	/**
	 * フォーカルレングスを指定します。
	 * 
	 * @param forcalLength
	 */
	public void setForcalLength(String forcalLength) {
		mFocalLength = forcalLength;
	}

	/**
	 * レンズ情報を取得します。
	 * 
	 * @return
	 */
	public String getLens() {
		return mLens;
	}

	/**
	 * レンズ情報(レンズ名)を指定します。
	 * 
	 * @param lens
	 */
	public void setLens(String lens) {
		mLens = lens;
	}

	/**
	 * シャッター速度を取得します。
	 * 
	 * @return
	 */
	public String getShutter() {
		return mShutter;
	}

	/**
	 * シャッター速度を指定します。
	 * 
	 * @param shutter
	 */
	public void setShutter(String shutter) {
		mShutter = shutter;
	}

	/**
	 * 絞り値を取得します。
	 * 
	 * @return
	 */
	public String getAperture() {
		return mAperture;
	}

	/**
	 * 絞り値を指定します。
	 * 
	 * @param aperture
	 */
	public void setAperture(String aperture) {
		mAperture = aperture;
	}

	/**
	 * アーティスト(写真家)情報を取得します。
	 * 
	 * @return
	 */
	public String getArtist() {
		return mArtist;
	}

	/**
	 * アーティスト(写真家)情報を指定します。
	 * 
	 * @param artist
	 */
	public void setArtist(String artist) {
		mArtist = artist;
	}

	/**
	 * 日付を取得します。
	 * 
	 * @return
	 */
	public String getDateTime() {
		return mDateTime;
	}

	/**
	 * 日付を指定します。
	 * 
	 * @param dateTime
	 */
	public void setDateTime(String dateTime) {
		mDateTime = dateTime;
	}
}
