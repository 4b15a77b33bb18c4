/*
 * DBFlow column descriptors for the RegisteredCameraBuilder table, plus a lookup from a column
 * name string to its descriptor. Every descriptor is built once in the static initializer and
 * shared as a constant.
 */
package solreza.backend;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public abstract class CameraColumns {
	/**
	 * Only the id column is a typed LongProperty; every other column is a plain Property.
	 */
	public static final LongProperty idColumn;
	public static final Property cameraNameColumn;
	public static final Property nickNameColumn;
	public static final Property btcAddressColumn;
	public static final Property pairingCompletedAtColumn;
	public static final Property lastConnectedAtColumn;
	public static final Property communicationStateColumn;
	public static final Property hasWiFiColumn;
	public static final Property canRemoteControlColumn;
	public static final Property canFwUpdateColumn;
	public static final Property canBtcCooperationColumn;
	public static final Property modelNumberColumn;
	public static final Property serialNumberColumn;
	public static final Property fwVersionColumn;
	/**
	 * The field name drops the "is" prefix, but its column string is
	 * isApplicationBtcCooperationSupport, and columnFor must be given that string.
	 */
	public static final Property applicationBtcCooperationSupportColumn;

	static {
		// Each descriptor is bound to RegisteredCameraBuilder, so conditions built from them refer
		// to that model's table.
		idColumn = new LongProperty(RegisteredCameraBuilder.class, "id");
		cameraNameColumn = new Property<>(RegisteredCameraBuilder.class, "cameraName");
		nickNameColumn = new Property<>(RegisteredCameraBuilder.class, "nickName");
		btcAddressColumn = new Property<>(RegisteredCameraBuilder.class, "btcAddress");
		pairingCompletedAtColumn = new Property<>(RegisteredCameraBuilder.class, "pairingCompletedAt");
		lastConnectedAtColumn = new Property<>(RegisteredCameraBuilder.class, "lastConnectedAt");
		communicationStateColumn = new Property<>(RegisteredCameraBuilder.class, "communicationState");
		hasWiFiColumn = new Property<>(RegisteredCameraBuilder.class, "hasWiFi");
		canRemoteControlColumn = new Property<>(RegisteredCameraBuilder.class, "canRemoteControl");
		canFwUpdateColumn = new Property<>(RegisteredCameraBuilder.class, "canFwUpdate");
		canBtcCooperationColumn = new Property<>(RegisteredCameraBuilder.class, "canBtcCooperation");
		modelNumberColumn = new Property<>(RegisteredCameraBuilder.class, "modelNumber");
		serialNumberColumn = new Property<>(RegisteredCameraBuilder.class, "serialNumber");
		fwVersionColumn = new Property<>(RegisteredCameraBuilder.class, "fwVersion");
		applicationBtcCooperationSupportColumn = new Property<>(RegisteredCameraBuilder.class, "isApplicationBtcCooperationSupport");
	}

	/**
	 * Quotes the name first, so a bare name and a backtick-quoted one reach the same case. For
	 * example, nickName becomes `nickName` and returns nickNameColumn, and `nickName` passed in
	 * already quoted gives the same result. Matching is an exact, case-sensitive string switch.
	 */
	public static BaseProperty columnFor(String columnName) {
		String f = QueryBuilder.quoteIfNeeded(columnName);
		switch (f) {
		case "`hasWiFi`":
			return hasWiFiColumn;
		case "`fwVersion`":
			return fwVersionColumn;
		case "`btcAddress`":
			return btcAddressColumn;
		case "`pairingCompletedAt`":
			return pairingCompletedAtColumn;
		case "`modelNumber`":
			return modelNumberColumn;
		case "`canBtcCooperation`":
			return canBtcCooperationColumn;
		case "`canFwUpdate`":
			return canFwUpdateColumn;
		case "`id`":
			return idColumn;
		case "`isApplicationBtcCooperationSupport`":
			return applicationBtcCooperationSupportColumn;
		case "`nickName`":
			return nickNameColumn;
		case "`communicationState`":
			return communicationStateColumn;
		case "`serialNumber`":
			return serialNumberColumn;
		case "`canRemoteControl`":
			return canRemoteControlColumn;
		case "`cameraName`":
			return cameraNameColumn;
		case "`lastConnectedAt`":
			return lastConnectedAtColumn;
		// Any name not listed, including one with different letter case, throws instead of
		// returning null.
		default: {
			throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling " +
					"the correct table's column");
		}
		}
	}

}
