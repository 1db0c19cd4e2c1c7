/*
 * Message codes that RecordCallback posts to the recording handler, plus the record library name.
 */
package app.sdk.record.constant;

public class RecordConstants {
    public  static String RECORD_LIB_NAME = "RECORD_SCRIPT_LIB";
    public static final int MSG_START_RECORD=1;
    public static final int MSG_OPEN_RECORD=2;
    public static final int MSG_FINISH_RECORD=3;
}
