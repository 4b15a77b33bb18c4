package solreza.backend;

/**
 * Column handles for RegisteredCameraTable. The switch in columnFor must list every column
 * declared here.
 */
public abstract class CameraColumns {
	public static final TableColumns.IdColumn idColumn;
	public static final TableColumns.ValueColumn cameraNameColumn;
	public static final TableColumns.ValueColumn nickNameColumn;
	public static final TableColumns.ValueColumn btcAddressColumn;
	public static final TableColumns.ValueColumn pairingCompletedAtColumn;
	public static final TableColumns.ValueColumn lastConnectedAtColumn;
	public static final TableColumns.ValueColumn communicationStateColumn;
	public static final TableColumns.ValueColumn hasWiFiColumn;
	public static final TableColumns.ValueColumn canRemoteControlColumn;
	public static final TableColumns.ValueColumn canFwUpdateColumn;
	public static final TableColumns.ValueColumn canBtcCooperationColumn;
	public static final TableColumns.ValueColumn modelNumberColumn;
	public static final TableColumns.ValueColumn serialNumberColumn;
	public static final TableColumns.ValueColumn fwVersionColumn;
	public static final TableColumns.ValueColumn applicationBtcCooperationSupportColumn;

	static {
		idColumn = new TableColumns.IdColumn(RegisteredCameraTable.class, "id");
		cameraNameColumn = new TableColumns.ValueColumn<>(RegisteredCameraTable.class, "cameraName");
		nickNameColumn = new TableColumns.ValueColumn<>(RegisteredCameraTable.class, "nickName");
		btcAddressColumn = new TableColumns.ValueColumn<>(RegisteredCameraTable.class, "btcAddress");
		pairingCompletedAtColumn = new TableColumns.ValueColumn<>(RegisteredCameraTable.class, "pairingCompletedAt");
		lastConnectedAtColumn = new TableColumns.ValueColumn<>(RegisteredCameraTable.class, "lastConnectedAt");
		communicationStateColumn = new TableColumns.ValueColumn<>(RegisteredCameraTable.class, "communicationState");
		hasWiFiColumn = new TableColumns.ValueColumn<>(RegisteredCameraTable.class, "hasWiFi");
		canRemoteControlColumn = new TableColumns.ValueColumn<>(RegisteredCameraTable.class, "canRemoteControl");
		canFwUpdateColumn = new TableColumns.ValueColumn<>(RegisteredCameraTable.class, "canFwUpdate");
		canBtcCooperationColumn = new TableColumns.ValueColumn<>(RegisteredCameraTable.class, "canBtcCooperation");
		modelNumberColumn = new TableColumns.ValueColumn<>(RegisteredCameraTable.class, "modelNumber");
		serialNumberColumn = new TableColumns.ValueColumn<>(RegisteredCameraTable.class, "serialNumber");
		fwVersionColumn = new TableColumns.ValueColumn<>(RegisteredCameraTable.class, "fwVersion");
		// The Java field name drops the "is" prefix, but the column name keeps it as
		// "isApplicationBtcCooperationSupport".
		applicationBtcCooperationSupportColumn = new TableColumns.ValueColumn<>(RegisteredCameraTable.class, "isApplicationBtcCooperationSupport");
	}

	/**
	 * Resolves a column by its name. The name is backtick-quoted when needed before matching, so
	 * both "nickName" and "`nickName`" are expected to find the same column, and the case labels
	 * must stay quoted. Throws IllegalArgumentException for names that are not in this table.
	 */
	public static TableColumns.Column columnFor(String columnName) {
		String f = QueryUtils.Identifiers.quoteIfNeeded(columnName);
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
		default: {
			throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling " +
					"the correct table's column");
		}
		}
	}

}
