package app.util2;

import java.io.File;

/**
 * Name checks for app folders.
 */
public class ParamsBuilder {

    /**
     * Whether renaming the folder at dirPath (now called currentName) to newName would hit a
     * folder that is already there. Keeping the current name is no clash.
     */
    public static boolean isDirNameExists(String dirPath, String currentName, String newName) {
        if (newName == null || newName.equals(currentName) || dirPath == null) {
            return false;
        }
        File parent = new File(dirPath).getParentFile();
        return parent != null && new File(parent, newName).exists();
    }
}
