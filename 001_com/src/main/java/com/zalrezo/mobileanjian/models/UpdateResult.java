/*
 * Models an update check answer: a Result string plus a nested Data with an attachment, a type
 * code, a notice text and a version. SettingFragment shows Notice in its dialog, passes Attachment
 * to DownloadInfo, and treats TYPE_FORCED as an update with no cancel button.
 */
package com.zalrezo.mobileanjian.models;

public class UpdateResult {


    /**
     * Type codes compared against Data.getType(); in the settings dialog, any value other than
     * TYPE_FORCED is offered as an optional update.
     */
    public static String TYPE_OPTIONAL = "1";
    public static String TYPE_FORCED = "2";

    private UpdateResult.Data Data;
    private String Result;

    public UpdateResult.Data getData() {
        return Data;
    }

    public void setData(UpdateResult.Data Data) {
        this.Data = Data;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    @Override
    public String toString() {
        return "UpdateResult{" +
                "Data=" + Data +
                ", Result='" + Result + '\'' +
                '}';
    }

    /**
     * All fields are plain strings, set only through the setters and never validated.
     */
    public static class Data {
        private String Attachment;
        private String Type;
        private String Notice;
        private String Version;

        public String getAttachment() {
            return Attachment;
        }

        public void setAttachment(String Attachment) {
            this.Attachment = Attachment;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getNotice() {
            return Notice;
        }

        public void setNotice(String Notice) {
            this.Notice = Notice;
        }

        public String getVersion() {
            return Version;
        }

        public void setVersion(String Version) {
            this.Version = Version;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "Attachment='" + Attachment + '\'' +
                    ", Type='" + Type + '\'' +
                    ", Notice='" + Notice + '\'' +
                    ", Version='" + Version + '\'' +
                    '}';
        }
    }
}
