/*
 * Carries the result of a script-detail request (the script, a page of comments, paging info and a
 * search string) so it can pass between Android components as a Parcelable. The outer result
 * parcels only its data object. The nested data class writes and reads its four fields in one
 * fixed order, so each Creator rebuilds an object from the bytes its matching writeToParcel
 * produced.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptInfo;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;
import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;

import java.util.List;

/**
 * Its other members come from ResultWrapper, but the parcel round-trip below saves and restores
 * only data.
 */
public class ScriptInfoResult extends ResultWrapper implements Parcelable {
    public ScriptInfoData data;

    public ScriptInfoData getData() {
        return data;
    }

    public void setData(ScriptInfoData data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    public ScriptInfoResult() {
    }

    public ScriptInfoResult(Parcel in) {
        // Reads back the single value that writeToParcel wrote; a null data written there comes
        // back as null.
        this.data = in.readParcelable(ScriptInfoData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this when unmarshalling, and newArray lets it build arrays of this type.
     */
    public static final Creator<ScriptInfoResult> CREATOR = new Creator<ScriptInfoResult>() {
        @Override
        public ScriptInfoResult createFromParcel(Parcel source) {
            return new ScriptInfoResult(source);
        }

        @Override
        public ScriptInfoResult[] newArray(int size) {
            return new ScriptInfoResult[size];
        }
    };

    public static class ScriptInfoData implements Parcelable {
        public ScriptInfo ScriptInfo;
        public List<CommentList> commentList;
        public PageInfo Pags;
        public String SearchData;

        public List<CommentList> getCommentList() {
            return commentList;
        }

        public PageInfo getPags() {
            return Pags;
        }

        public String getSearchData() {
            return SearchData;
        }

        public ScriptInfo getScriptInfo() {
            return ScriptInfo;
        }

        public void setCommentList(List<CommentList> commentList) {
            this.commentList = commentList;
        }

        public void setPags(PageInfo pags) {
            Pags = pags;
        }

        public void setScriptInfo(ScriptInfo scriptInfo) {
            ScriptInfo = scriptInfo;
        }

        public void setSearchData(String searchData) {
            SearchData = searchData;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match the Parcel constructor below exactly; adding,
            // removing or reordering a field in only one place shifts every later read onto the
            // wrong bytes.
            dest.writeParcelable(this.ScriptInfo, 0);
            dest.writeTypedList(this.commentList);
            // PageInfo goes through Java serialization rather than as a Parcelable, so it has to
            // stay Serializable and is read back with a cast.
            dest.writeSerializable(this.Pags);
            dest.writeString(this.SearchData);
        }

        public ScriptInfoData() {
        }

        public ScriptInfoData(Parcel in) {
            this.ScriptInfo = in.readParcelable(com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptInfo.class.getClassLoader());
            // A null comment list written by writeTypedList comes back as null, not as an empty
            // list.
            this.commentList = in.createTypedArrayList(CommentList.CREATOR);
            this.Pags = (PageInfo) in.readSerializable();
            this.SearchData = in.readString();
        }

        public static final Creator<ScriptInfoData> CREATOR = new Creator<ScriptInfoData>() {
            @Override
            public ScriptInfoData createFromParcel(Parcel source) {
                return new ScriptInfoData(source);
            }

            @Override
            public ScriptInfoData[] newArray(int size) {
                return new ScriptInfoData[size];
            }
        };
    }
}
