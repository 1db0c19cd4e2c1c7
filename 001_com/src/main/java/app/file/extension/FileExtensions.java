package app.file.extension;

/**
 * 文件格式后缀
 */
public final class FileExtensions {


    /**
     * mq后缀名
     */
    public static final String MQ_EXTENSION = ".mq";

    /**
     * prop后缀名
     */
    public static final String PROP_EXTENSION = ".prop";

    /**
     * atc后缀名
     */
    public static final String ATC_EXTENSION = ".atc";

    /**
     * ui后缀名
     */
    public static final String UI_EXTENSION = ".ui";

    /**
     * rtd后缀名
     */
    public static final String RTD_EXTENSION = ".rtd";

}
