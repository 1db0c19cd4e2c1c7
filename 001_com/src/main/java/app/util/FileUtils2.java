package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils2 {
    public static void copyFile(File src, File dst) throws IOException {
        // Both streams close even if copying fails; dst is overwritten, not appended to.
        try (InputStream  in  = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {

            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, and the buffer is never empty.
            while ((len = in.read(buf)) > 0)
                out.write(buf, 0, len);
        }
    }


    public static void   writeText(File file, String content) {
        try {
            // Failures are printed and swallowed; the file is overwritten using the platform
            // default charset.
            FileWriter out = new FileWriter(file);
            out.write(content);
            out.flush();
            out.close();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

}
