/*
 * Wraps a File as an entry for a multi-type list adapter. A regular file gets its size, a default
 * icon and TYPE_FILE; anything else, including a path that does not exist, is TYPE_DIRECTORY.
 * createBackItem builds the synthetic back entry that FileBrowser places at the top of
 * sub-directory listings.
 */
package app.request.storage;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalrezo.mobileanjian.R;

import java.io.File;

public class FileItem extends BaseItem implements MultiItemEntity {

    public static final int TYPE_FILE = 0;
    public static final int TYPE_DIRECTORY = 1;

    public File file;
    public int itemType;

    public FileItem(Context context, File file) {
        this.file = file;
        if (file.isFile()) {
            this.itemType = TYPE_FILE;
            setSize(file.length());
            setIcon(ContextCompat.getDrawable(context, R.drawable.ic_manage_space_defalut_img));
        } else {
            this.itemType = TYPE_DIRECTORY;
        }
        setPath(file.getAbsolutePath());
        setName(file.getName());
    }

    public static FileItem createBackItem(Context context) {
        // new File("back") does not exist, so the constructor takes the directory branch with no
        // icon; the icon is therefore set here.
        FileItem backItem = new FileItem(context, new File("back"));
        backItem.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_manage_space_defalut_img));
        backItem.itemType = FileItem.TYPE_DIRECTORY;
        return backItem;
    }

    public File getFile() {
        return file;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
