package core.ocr.paddle.v2.config;

/** Settings of the OCR engine. */
public class PaddleOcrConfig {

    /** Folder of the OCR model files. */
    public static String modelDir;
}
