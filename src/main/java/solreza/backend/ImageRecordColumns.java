/*
 * Holds static column references used to build queries: most point at SmartDeviceImageInfo's
 * table, while language, enable and version point at ImageRecord's. The class is abstract and has
 * only static fields, so it is used without instances.
 */
package solreza.backend;

import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public abstract class ImageRecordColumns {
 
	public static final LongProperty idColumn = new LongProperty(SmartDeviceImageInfo.class,"id");

	public static final Property imageTypeColumn = new Property<>(SmartDeviceImageInfo.class,"imageType");
	
	public static final Property imageSizeColumn = new Property<>(SmartDeviceImageInfo.class,"imageSize");
	
	public static final Property uriColumn = new Property<>(SmartDeviceImageInfo.class,"uri");  
	
	public static final Property transferredAtColumn = new Property<>(SmartDeviceImageInfo.class,"transferredAt");
	
	public static final Property tookAtColumn = new Property<>(SmartDeviceImageInfo.class,"tookAt");

	public static final Property uploadedAtColumn = new Property<>(SmartDeviceImageInfo.class,"uploadedAt");
	
	/**
	 * The field isHlgColumn refers to the column spelled isHLG; queries use the column string, not
	 * the field name.
	 */
	public static final Property isHlgColumn = new Property<Boolean>(SmartDeviceImageInfo.class,"isHLG");
	public static final Property language = new Property<String>(ImageRecord.class,"language");
	public static final Property enable = new Property<Boolean>(ImageRecord.class,"isEnable");
	public static final LongProperty version = new LongProperty(ImageRecord.class,"version");
	
	
}
