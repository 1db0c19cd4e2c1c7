/*
 * Carries the result of an update check: a Result string plus a nested Data record with download
 * path, update type, notice and version strings. Both the outer class and Data are Parcelable; the
 * outer class nests Data with writeParcelable, and each class's Parcel constructor reads back in
 * the order its writeToParcel writes. Both also keep a no-arg constructor for building instances
 * directly.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The two update constants are Strings, so any comparison with them needs equals rather than ==.
 */
public class UpdateResult implements Parcelable
{

    /**
     * 强制更新的版本
     */
    public static final String UPDATE_VERSION_IMMEDIATE        = "2";

    /**
     * 可以选择的更新，不强制
     */
    public static final String UPDATE_VERSION_OPTIONAL         = "1";

    /**
     * checkUpdate 接口的Data字段信息
     */
    public Data Data;

    public String Result;

    public Data getData()
    {
        return Data;
    }

    public String getResult()
    {
        return Result;
    }

    public void setData(Data data)
    {
        this.Data = data;
    }

    public void setResult(String result)
    {
        this.Result = result;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeParcelable records Data's class name before its fields, and a null Data is written
        // as a null marker, which readParcelable turns back into null.
        dest.writeParcelable(this.Data, flags);
        dest.writeString(this.Result);
    }

    /**
     * Android uses this CREATOR to rebuild UpdateResult from a Parcel; it defers to the Parcel
     * constructor.
     */
    public static final Creator<UpdateResult> CREATOR = new Creator<UpdateResult>()
                                                      {
                                                          @Override
                                                          public UpdateResult createFromParcel(Parcel source)
                                                          {
                                                              return new UpdateResult(source);
                                                          }

                                                          @Override
                                                          public UpdateResult[] newArray(int size)
                                                          {
                                                              return new UpdateResult[size];
                                                          }
                                                      };

    /**
     * Reads Data first and Result second, matching writeToParcel; reversing them would misread
     * both.
     */
    public UpdateResult(Parcel in)
    {
        // Data.class here names the nested type, since a class literal always takes a type;
        // elsewhere in expressions the field Data hides that type, so write UpdateResult.Data when
        // the type is meant.
        this.Data = in.readParcelable(Data.class.getClassLoader());
        this.Result = in.readString();
    }

    /**
     * Leaves Data and Result null for callers that fill them through setters.
     */
    public UpdateResult()
    {
    }

    public static class Data implements Parcelable
    {
        /**
         * 下载路径
         */
        public String Attachment;

        /**
         * 更新类型
         */
        public String Type;

        /**
         * 版本信息
         */
        public String Notice;

        /**
         * 版本号
         */
        public String Version;

        /**
         * 该版本的来源
         */
        public String source;

        /**
         * SVN版本号
         */
        public String SVNVersion;

        @Override
        public String toString()
        {
            // For example Version 3.1 and Type 2 appear as Version='3.1', Type='2' in the output;
            // null fields print as 'null'.
            return "Data{" + "Attachment='" + Attachment + '\'' + ", Type='" + Type + '\'' + ", Notice='" + Notice
                   + '\'' + ", Version='" + Version + '\'' + ", source='" + source + '\'' + ", SVNVersion='" + SVNVersion
                   + '\'' + '}';
        }

        public String getAttachment()
        {
            return Attachment;
        }

        public String getNotice()
        {
            return Notice;
        }

        public String getSVNVersion()
        {
            return SVNVersion;
        }

        public String getSource()
        {
            return source;
        }

        public String getType()
        {
            return Type;
        }

        public String getVersion()
        {
            return Version;
        }

        public void setAttachment(String attachment)
        {
            Attachment = attachment;
        }

        public void setNotice(String notice)
        {
            Notice = notice;
        }

        public void setSVNVersion(String SVNVersion)
        {
            // this. is needed because the parameter has the field's name; the same holds in
            // setSource.
            this.SVNVersion = SVNVersion;
        }

        public void setSource(String source)
        {
            this.source = source;
        }

        public void setType(String type)
        {
            Type = type;
        }

        public void setVersion(String version)
        {
            Version = version;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Six strings are written in a fixed order that the Parcel constructor below reads
            // back one for one; adding a field means adding it at the same position in both.
            dest.writeString(this.Attachment);
            dest.writeString(this.Type);
            dest.writeString(this.Notice);
            dest.writeString(this.Version);
            dest.writeString(this.source);
            dest.writeString(this.SVNVersion);
        }

        public static final Creator<Data> CREATOR = new Creator<Data>()
                                                  {
                                                      @Override
                                                      public Data createFromParcel(Parcel source)
                                                      {
                                                          return new Data(source);
                                                      }

                                                      @Override
                                                      public Data[] newArray(int size)
                                                      {
                                                          return new Data[size];
                                                      }
                                                  };

        /**
         * Any of the six strings may come back null when null was written.
         */
        public Data(Parcel in)
        {
            this.Attachment = in.readString();
            this.Type = in.readString();
            this.Notice = in.readString();
            this.Version = in.readString();
            this.source = in.readString();
            this.SVNVersion = in.readString();
        }

        /**
         * Builds an empty record with all six strings null.
         */
        public Data()
        {
        }
    }
}
