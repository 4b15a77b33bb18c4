/*
 * Holds one cached object: the object id kept by ObjectIdRequest, plus its size, name, favorite
 * flag and last-modified time.
 */
package solreza.backend;

import java.util.Date;

public final class CacheEntry extends ObjectIdRequest{
	
  public long size;
  public String name;
  public boolean favorite;
  public Date lastModified;
  
  public CacheEntry() {}
  
  public CacheEntry(long objectId, long size, String name, boolean favorite, Date lastModified) {
    super(objectId);
    this.size = size;
    this.name = name;
    this.favorite = favorite;
    this.lastModified = lastModified;
  }
  
}
