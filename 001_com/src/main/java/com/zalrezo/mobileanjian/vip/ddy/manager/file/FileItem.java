/*
 * Wraps a File as a CheckableItem entry typed as file or directory for a multi-type list adapter.
 * The constructor fills in the path and name, and for regular files also the size and a default
 * icon; newBack builds a synthetic "back" entry.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.file;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalrezo.mobileanjian.vip.R;

import java.io.File;

/**
 * 文件项
 */

public class FileItem extends CheckableItem implements MultiItemEntity {

    private File file;
    private int itemType;

    /**
     * 返回项
     */
    public static FileItem newBack(Context context) {
        // A relative File named BACK_NAME, which FileManager.isBack recognizes by name; its
        // filePath becomes that name resolved against the working directory.
        FileItem fileItem = new FileItem(context, new File(FileManager.BACK_NAME));
        fileItem.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_manage_space_defalut_img));
        fileItem.itemType = TYPE_DIRECTORY;
        return fileItem;
    }


    public FileItem(Context context, File file) {
        this.file = file;
        // Anything that is not a regular file, including a path that does not exist, is typed as a
        // directory and gets no size or icon.
        if (file.isFile()) {
            itemType = TYPE_FILE;
            setCapacity(file.length());
            setIcon(ContextCompat.getDrawable(context, R.drawable.ic_manage_space_defalut_img));
        } else {
            itemType = TYPE_DIRECTORY;
        }
        setFilePath(file.getAbsolutePath());
        setDisplayName(file.getName());
    }

    public File getFile() {
        return file;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public static final int TYPE_FILE = 0;
    public static final int TYPE_DIRECTORY = 1;
}
