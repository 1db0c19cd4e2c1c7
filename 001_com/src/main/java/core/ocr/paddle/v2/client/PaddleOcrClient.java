package core.ocr.paddle.v2.client;

/** The app's one OCR client; its engine is made on first use. */
public class PaddleOcrClient {

    public static final Companion Companion = new Companion();

    private static final PaddleOcrClient INSTANCE = new PaddleOcrClient();

    public PaddleOcrEngine engine;

    public static final class Companion {

        public PaddleOcrClient get() {
            return INSTANCE;
        }
    }
}
