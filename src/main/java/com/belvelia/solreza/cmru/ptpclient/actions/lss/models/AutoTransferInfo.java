/*
 * Holds the details of one automatic transfer request: two format version strings, a model name, a
 * request time, a start position and an ordered list of object entries. Callers fill it through
 * the setters and addObjectInfo, then read it back. getObjectInfos returns a read-only view, so
 * the list changes only through addObjectInfo and clearObjectInfos. Every field starts with a
 * default, so a fresh instance returns no null from its getters unless a setter is given null.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.lss.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AutoTransferInfo {
  /**
   * Immutable entry for one object: its handle, a size that is only approximate, and its file
   * type, all fixed at construction.
   */
  public static class ObjectInfo {
    public enum FileType {
      UNDEFINED, ORIGINAL, VGA, FULL_HD, MOVE, UNKNOWN_IMAGE,
    }

    private final long      approximateDataSize;
    private final FileType  fileType;
    private final int       objectHandle;

    public ObjectInfo(final int objectHandle, final long approximateDataSize, final FileType fileType) {
      this.objectHandle = objectHandle;
      this.approximateDataSize = approximateDataSize;
      this.fileType = fileType;
    }

    public long getApproximateDataSize() {
      return this.approximateDataSize;
    }

    public FileType getFileType() {
      return this.fileType;
    }

    public int getObjectHandle() {
      return this.objectHandle;
    }
  }

  public enum TransferPosition {
    UNDEFINED, TOP, RESUMPTION,
  }

  /**
   * Keeps insertion order. The field is final, so clearing empties this same list instead of
   * replacing it, and read-only views returned earlier see the change.
   */
  private final List<ObjectInfo>  objectInfos        = new ArrayList<ObjectInfo>();
  private String                  formatVersionMajor = "0";
  private String                  formatVersionMinor = "0";
  private String                  modelName          = "";
  /**
   * Defaults to the time this instance was constructed.
   */
  private Date                    requestDateTime    = new Date();
  /**
   * Starts at TOP rather than UNDEFINED.
   */
  private TransferPosition        transferPosition   = TransferPosition.TOP;

  public void addObjectInfo(final ObjectInfo objectInfo) {
    this.objectInfos.add(objectInfo);
  }

  public void clearObjectInfos() {
    this.objectInfos.clear();
  }

  public String getFormatVersionMajor() {
    return this.formatVersionMajor;
  }

  public String getFormatVersionMinor() {
    return this.formatVersionMinor;
  }

  public String getModelName() {
    return this.modelName;
  }

  public List<ObjectInfo> getObjectInfos() {
    return Collections.unmodifiableList(this.objectInfos);
  }

  public Date getRequestDateTime() {
    return this.requestDateTime;
  }

  public TransferPosition getTransferPosition() {
    return this.transferPosition;
  }

  public void setFormatVersionMajor(final String formatVersionMajor) {
    this.formatVersionMajor = formatVersionMajor;
  }

  public void setFormatVersionMinor(final String formatVersionMinor) {
    this.formatVersionMinor = formatVersionMinor;
  }

  public void setModelName(final String modelName) {
    this.modelName = modelName;
  }

  public void setRequestDateTime(final Date requestDateTime) {
    this.requestDateTime = requestDateTime;
  }

  public void setTransferPosition(final TransferPosition transferPosition) {
    this.transferPosition = transferPosition;
  }
}
