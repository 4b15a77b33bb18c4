/*
 * Holds an object handle, an int thumbnail type and a resize flag for fetching a thumbnail, on top
 * of the common process-table state; they start as null, 0 and false.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;

/**
 * サムネイルを取得する際に使用する状態を保持するクラスです。
 */
public class NkLGetThumbnail extends NkLProcState {

	/** ObjectHandle */
	private NkLObjectHandle objectHandle = null;
	/** サムネイルサイズタイプ */
	private int thumbnailType = 0;
	/** リサイズ設定 */
	private boolean resize = false;
	
	
	/**
	 * コンストラクタ
	 * 
	 * @param ptpCameraIFID	カメラIF
	 * @param eventCode		イベントコード
	 * @param tableID	プロセステーブルID
	 */
	public NkLGetThumbnail(int ptpCameraIFID, int eventCode, NkLProcTableID tableID) {
		// Only the base fields are set; the thumbnail fields keep their initial values.
		super(ptpCameraIFID, eventCode, tableID);
	}
	
	/**
	 * ObjectHandleを取得します。
	 * 
	 * @return	ObjectHandle
	 */
	public NkLObjectHandle getObjectHandle() {
		// Returns null until setObjectHandle has been called.
		return objectHandle;
	}
	
	/**
	 * サムネイルタイプを取得します。
	 * 
	 * @return	サムネイルタイプ
	 */
	public int getThumbnailType() {
		// Returns the raw int as set, or 0 by default.
		return thumbnailType;
	}

	/**
	 * リサイズ設定を取得します。
	 * 
	 * @return	true：リサイズする　false：リサイズしない
	 */
	public boolean isResize() {
		return resize;
	}
	
	/**
	 * Stores the reference as given; null is accepted.
	 */
	public void setObjectHandle(NkLObjectHandle handle) {
		objectHandle = handle;
	}
	
	public void setResize(boolean resize) {
		this.resize = resize;
	}
	
	/**
	 * Stores any int without checking it against allowed thumbnail types.
	 */
	public void setThumbnailType(int type) {
		thumbnailType = type;
	}
}
