/*
 * Persists FwScriptRunRecordInfo rows keyed by Integer and lists all of them in descending order
 * of a caller-named column. insertInfo clears earlier rows that share the OnlyID before inserting.
 * convertToFwScriptRunRecordInfo builds such a row from a MyFavoriteInfo, so a favorite can be
 * turned into a record and saved in two calls. Query and delete failures are printed and
 * swallowed.
 */
package com.zalrezo.mobileanjian.vip.db.dao;

import android.content.Context;

import com.zalrezo.core.utils.db.DaoHelpImp;
import com.zalrezo.mobileanjian.vip.db.DatabaseHelper;
import com.zalrezo.mobileanjian.vip.model.bean.FwScriptRunRecordInfo;
import com.syterex.gundam.model.MyFavoriteInfo;

import java.sql.SQLException;
import java.util.List;

public class FwScriptRunRecordDao extends DaoHelpImp<FwScriptRunRecordInfo, Integer> {

    public FwScriptRunRecordDao(Context context) {
        super(context, DatabaseHelper.class, FwScriptRunRecordInfo.class);
    }

    public void deleteByOnlyId(String scriptId) {
        try {
            // Loads every row matching OnlyID and deletes them as one list, so rows duplicated by
            // direct insert calls are removed as well.
            List<FwScriptRunRecordInfo> allRecords = dao.queryBuilder().where().eq("OnlyID", scriptId).query();
            dao.delete(allRecords);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<FwScriptRunRecordInfo> queryAllByAddColumn(String dateColum) {
        try {
            // No filter is applied: the whole table comes back sorted descending on dateColum, and
            // a SQLException yields null rather than an empty list.
            return dao
                    .queryBuilder()
                    .orderBy(dateColum, false)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saving the same OnlyID again replaces the earlier row instead of adding a second one.
     */
    public void insertInfo(FwScriptRunRecordInfo fwRecordInfo) {
        // If the delete fails, its error is only printed, and the insert still runs.
        deleteByOnlyId(fwRecordInfo.OnlyID);
        insert(fwRecordInfo);
    }

    /**
     * Field-by-field copy from MyFavoriteInfo; PackageName and GameName become packageName and
     * gameName.
     */
    public static FwScriptRunRecordInfo convertToFwScriptRunRecordInfo(MyFavoriteInfo scriptInfo) {
        // A fresh object is built on each call; scriptInfo must not be null, or the first field
        // read throws NullPointerException.
        FwScriptRunRecordInfo info = new FwScriptRunRecordInfo();
        info.OnlyID = scriptInfo.OnlyID;
        info.ScriptName = scriptInfo.ScriptName;
        info.ScriptID = scriptInfo.ScriptID;
        info.ScriptAuthorID = scriptInfo.ScriptAuthorID;
        info.EncryptKey = scriptInfo.EncryptKey;
        info.IsEncrypt = scriptInfo.IsEncrypt;
        info.ScriptVersion = scriptInfo.ScriptVersion;
        info.ReleaseDateStr = scriptInfo.ReleaseDateStr;
        info.ScriptIco = scriptInfo.ScriptIco;
        info.ScriptPath = scriptInfo.ScriptPath;
        info.ToolVip = scriptInfo.ToolVip;
        info.Status = scriptInfo.Status;
        info.TopicID = scriptInfo.TopicID;
        info.CNum = scriptInfo.CNum;
        info.FansNum = scriptInfo.FansNum;
        info.IfLike = scriptInfo.IfLike;
        info.NickName = scriptInfo.NickName;
        info.TopTitle = scriptInfo.TopTitle;
        info.ScriptTitle = scriptInfo.ScriptTitle;
        info.TwitterID = scriptInfo.TwitterID;
        info.HeadImgPath = scriptInfo.HeadImgPath;
        info.TwitterIsDelete = scriptInfo.TwitterIsDelete;
        info.Likes = scriptInfo.Likes;
        info.UserID = scriptInfo.UserID;
        info.TwitterContent = scriptInfo.TwitterContent;
        info.packageName = scriptInfo.PackageName;
        info.gameName = scriptInfo.GameName;
        return info;
    }
}
