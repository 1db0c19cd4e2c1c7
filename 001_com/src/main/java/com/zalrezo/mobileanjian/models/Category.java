/*
 * Represents a script category as a directory and counts its scripts as the .prop files directly
 * inside it. The directory is the only state: it is what gets parceled, compared in equals and
 * printed.
 */
package com.zalrezo.mobileanjian.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.constant.ScriptConstants;

import java.io.File;
import java.io.FileFilter;

import org.apache.commons.io.filefilter.SuffixFileFilter;

public class Category implements Cloneable, Parcelable, ScriptConstants {
    public Category() {

    }

    public Category(File categoryFile) {
        mCategoryFile = categoryFile;
    }

    public String getName() {
        return mCategoryFile.getName();
    }

    public int getScriptCounts() {
        return getCategoryScriptCounts();
    }

    public File getCategoryFile() {
        return mCategoryFile;
    }

    public void setCategoryFile(File categoryFile) {
        mCategoryFile = categoryFile;
    }


    @Override
    public Category clone() throws CloneNotSupportedException {
        // Shallow copy: the clone shares the same File object.
        Category category = (Category) super.clone();
        return category;
    }

    private int getCategoryScriptCounts() {
        if (mCategoryFile == null) {
            return 0;
        }
        // Only names ending in .prop are counted; the FileFilter cast selects the right listFiles
        // overload.
        File[] propFile =
                mCategoryFile.listFiles((FileFilter) new SuffixFileFilter(".prop"));
        // listFiles returns null when the path is not a directory or cannot be read, which is
        // counted as zero scripts.
        if (propFile == null) {
            return 0;
        }
        return propFile.length;
    }

    public boolean isEmpty() {
        // Lists the directory on every call, so the result follows the file system and is never
        // cached.
        return getCategoryScriptCounts() == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The File goes through Java serialization, and the Parcel constructor reads it back the
        // same way.
        dest.writeSerializable(this.mCategoryFile);
    }

    protected Category(Parcel in) {
        this.mCategoryFile = (File) in.readSerializable();
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public String toString() {
        return "Category{" +
                "mCategoryFile=" + mCategoryFile +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the category directory.
        Category category = (Category) o;
        return category.getCategoryFile().equals(this.mCategoryFile);
    }

    private File mCategoryFile;
}
