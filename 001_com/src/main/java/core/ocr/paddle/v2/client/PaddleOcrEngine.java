package core.ocr.paddle.v2.client;

import java.io.File;

import core.ocr.paddle.v2.config.PaddleOcrConfig;

/**
 * The OCR engine. Its native recognizer is not part of this tree; the loader keeps which model
 * folder is in use.
 */
public class PaddleOcrEngine {

    public final Loader loader = new Loader();

    public static class Loader {

        /** The model folder last loaded, or null when none is there. */
        public String loadedDir;

        /** Loads the models of PaddleOcrConfig.modelDir again. */
        public void reload() {
            String dir = PaddleOcrConfig.modelDir;
            loadedDir = dir != null && new File(dir).isDirectory() ? dir : null;
        }
    }
}
