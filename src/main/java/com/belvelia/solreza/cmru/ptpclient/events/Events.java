package com.belvelia.solreza.cmru.ptpclient.events;

/** イベントタイプ */
public enum Events {
    /** 不明 */
    UNKNOWN,

    /** ObjectAddedEvent */
    OBJECT_ADDED_EVENT,
    /** StoreRemovedEvent */
    STORE_REMOVED_EVENT,

    /** DevicePropChanged */
    DEVICE_PROP_CHANGED,

    /** StoreFullEvent */
    STORE_FULL_EVENT,

    /** CaptureCompleteEvent */
    CAPTURE_COMPLETE_EVENT,

    /** LSS.AutoTransferInstruction */
    AUTO_TRANSFER_INSTRUCTION_LSS_EVENT,
    /** LSS.UpdateDateTimeInstruction */
    UPDATE_DATE_TIME_INSTRUCTION_LSS_EVENT,
    /** LSS.UpdateLocationInstruction */
    UPDATE_LOCATION_INSTRUCTION_LSS_EVENT,

    /** StartMovieRecordEvent */
    START_MOVIE_RECORD_EVENT,
    /** MovieRecordCompleteEvent */
    MOVIE_RECORD_COMPLETE_EVENT,
    /** RecordingInterruptedEvent */
    RECORDING_INTERRUPTED_EVENT,
    /** CancelNCSendFWFileEvent */
    CANCEL_NC_SEND_FW_FILE_EVENT
} // EOC
