/*
 * Holds shared names, storage paths and download addresses for the OCR and text-recognition data:
 * asset folder names, trained-data file names and the data folder on external storage.
 */
package com.zalrezo.mobileanjian.connection.constants;

import android.os.Environment;

public class Constants {
    public static final String RECOGNITION_LIBRARY_ASSETS = "tessdata";

    public static final String DATA_FILE_SO = "so";


    public static final String DATA_SDCARD_DIR = "elf_data";

    /**
     * Computed once when the class loads, from the external storage root; for a root of
     * /storage/emulated/0 it is /storage/emulated/0/elf_data.
     */
    public static final String DATA_SDCARD_DIR_FULL = Environment.getExternalStorageDirectory() + "/" + DATA_SDCARD_DIR;


    public static final String DEVICE = "device";
    public static final String ANDROID = "android";
    public static final String RECOGNITION_LIBRARY_URL = "http://res.download.example/Resource/ocr/Android.zip";
    public static final String OCR_LIBRARY_ASSETS = "ocrex";

    public static final String ENG_TRAINED_DATA = "eng.traineddata";
    public static final String CHI_SIM_TRAINED_DATA = "chi_sim.traineddata";

    public static final String ENG_TRAINED_DATA_URL = "http://res.download.example/Resource/ocr/eng.traineddata";
    public static final String CHI_SIM_TRAINED_DATA_URL = "http://res.download.example/Resource/ocr/chi_sim.traineddata";

}
