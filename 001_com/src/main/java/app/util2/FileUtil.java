/*
 * Two byte-array helpers: one thins an array by dropping every fourth byte, and one writes an
 * array to a path.
 */
package app.util2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * Keeps bytes 0 to 2 of each full group of four. For 10 bytes, newSize is 10 - 2 = 8 and two
     * groups copy 6 bytes, so the last two source bytes are not copied and dest[6] and dest[7]
     * stay zero.
     */
    public static byte[] dropEveryFourthByte(byte[] source) {
        int newSize = source.length - source.length / 4;
        String extraSizeLen = "size:" + newSize;
        byte[] dest = new byte[newSize];
        int groupNumber = source.length / 4;
        String extraGroupNumber = "length:" + groupNumber;
        for (int idx = 0; idx < groupNumber; idx++) {
            System.arraycopy(source, idx * 4, dest, idx * 3, 3);
        }
        return dest;
    }

    /**
     * Returns the File object even when the write threw, so a non-null result does not prove the
     * data reached disk.
     */
    public static File writeBytesToFile(byte[] file, String file_path) {
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        File file_real = null;
        try {
            file_real = new File(file_path);
            fos = new FileOutputStream(file_real);
            bos = new BufferedOutputStream(fos);
            bos.write(file);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return file_real;
    }
}
