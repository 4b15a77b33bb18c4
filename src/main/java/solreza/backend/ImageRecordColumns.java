package solreza.backend;

import dbproperty.BooleanProperty;
import dbproperty.LongProperty;
import dbproperty.TypedProperty;

public abstract class ImageRecordColumns {
 
	/**
	 * Each column is bound to SmartDeviceImageInfo by its column name.
	 */
	public static final LongProperty idColumn = new LongProperty(SmartDeviceImageInfo.class,"id");

	public static final TypedProperty imageTypeColumn = new TypedProperty<>(SmartDeviceImageInfo.class,"imageType");
	
	public static final TypedProperty imageSizeColumn = new TypedProperty<>(SmartDeviceImageInfo.class,"imageSize");
	
	public static final TypedProperty uriColumn = new TypedProperty<>(SmartDeviceImageInfo.class,"uri");  
	
	public static final TypedProperty transferredAtColumn = new TypedProperty<>(SmartDeviceImageInfo.class,"transferredAt");
	
	public static final TypedProperty tookAtColumn = new TypedProperty<>(SmartDeviceImageInfo.class,"tookAt");

	public static final TypedProperty uploadedAtColumn = new TypedProperty<>(SmartDeviceImageInfo.class,"uploadedAt");
	
	/**
	 * The column name is "isHLG" in that case; it differs from the field name.
	 */
	public static final BooleanProperty isHlgColumn = new BooleanProperty(SmartDeviceImageInfo.class,"isHLG");
	
	
}
