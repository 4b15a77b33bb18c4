/*
 * Serializable record for one gallery section: its cell list, its position, a time label, a type
 * label and an error count, each with a plain getter and setter.
 */
package com.belvelia.solreza.cmru.ui.gallery;

import java.io.Serializable;
import java.util.ArrayList;

public class NkLSectionData
  implements Serializable
{
  /**
   * The constructor and setCellDataList store the caller's list itself, so changes through either
   * reference are shared; serializing needs every NkLCellData in it to be serializable.
   */
  private ArrayList<NkLCellData> cellDataList = new ArrayList<>();
  /**
   * The constructor does not set it, so it stays 0 until setErrorCount is called.
   */
  private int errorCount;
  private int index;
  private String timeName;
  private String typeName;
  
  public NkLSectionData(int index, String timeName, String typeName, ArrayList<NkLCellData> cellDataList)
  {
    this.index = index;
    this.timeName = timeName;
    this.typeName = typeName;
    this.cellDataList = cellDataList;
  }
  
  public ArrayList<NkLCellData> getCellDataList()
  {
    return this.cellDataList;
  }
  
  public int getErrorCount()
  {
    return this.errorCount;
  }
  
  public int getIndex()
  {
    return this.index;
  }
  
  public String getTimeName()
  {
    return this.timeName;
  }
  
  public String getTypeName()
  {
    return this.typeName;
  }
  
  public void setCellDataList(ArrayList<NkLCellData> cellDataList)
  {
    this.cellDataList = cellDataList;
  }
  
  public void setErrorCount(int errorCount)
  {
    this.errorCount = errorCount;
  }
  
  public void setIndex(int index)
  {
    this.index = index;
  }
  
  public void setTimeName(String timeName)
  {
    this.timeName = timeName;
  }
  
  public void setTypeName(String typeName)
  {
    this.typeName = typeName;
  }
}
