/*
 * Stores run records of scripts opened from favorites and converts between the stored bean and
 * MyFavoriteInfo. insertInfo replaces any row with the same OnlyID by deleting matches before
 * inserting, so saves made this way leave at most one row per OnlyID. queryAllByAddColumn returns
 * every row sorted descending on one column. The two static converters copy the same field set in
 * opposite directions, so a favorite can be saved as a record and read back. Database errors are
 * printed, not thrown.
 */
package com.zalrezo.mobileanjian.db.dao;

import android.content.Context;

import com.zalrezo.core.utils.db.DaoHelpImp;
import com.zalrezo.mobileanjian.db.DatabaseHelper;
import com.zalrezo.mobileanjian.model.bean.FwScriptRunRecordInfo;
import com.syterex.gundam.model.MyFavoriteInfo;

import java.sql.SQLException;
import java.util.List;

public class FwScriptRunRecordDao extends DaoHelpImp<FwScriptRunRecordInfo, Integer> {
    public FwScriptRunRecordDao(Context mContext) {
        super(mContext, DatabaseHelper.class, FwScriptRunRecordInfo.class);
    }

    /**
     * 删除脚本
     *
     * @param onlyId
     */
    public void deleteByOnlyId(String onlyId) {
        try {
            // "OnlyID" must match the column name the ORM maps for the bean. All matching rows are
            // fetched and then deleted in one call.
            List<FwScriptRunRecordInfo> fwRecordInfo = dao.queryBuilder()
                    .where()
                    .eq("OnlyID", onlyId).query();
            dao.delete(fwRecordInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存实体到数据库中
     *
     * @param fwRecordInfo
     */
    public void insertInfo(FwScriptRunRecordInfo fwRecordInfo) {
        // The order matters: inserting first and then deleting by OnlyID would remove the row just
        // inserted.
        deleteByOnlyId(fwRecordInfo.OnlyID);
        insert(fwRecordInfo);
    }

    /**
     * 返回相应实体
     *
     * @return
     */
    public List<FwScriptRunRecordInfo> queryAllByAddColumn(String columnName) {
        List<FwScriptRunRecordInfo> fwRecordInfos = null;
        try {
            // There is no where clause, so the whole table is returned, in descending order
            // because of false. columnName goes straight into the query and must name a real
            // column. The result is null on SQLException.
            fwRecordInfos = dao
                    .queryBuilder().orderBy(columnName, false)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return fwRecordInfos;
    }

    /**
     * Builds a new record from a favorite field by field. Note the case change: PackageName and
     * GameName feed the lowercase packageName and gameName on the record. A field added to both
     * beans must be added to both converters to survive a round trip.
     */
    public static FwScriptRunRecordInfo convertToFwScriptRunRecordInfo(MyFavoriteInfo scriptInfo) {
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


    /**
     * Mirror of convertToFwScriptRunRecordInfo. Any field not assigned below keeps the new
     * MyFavoriteInfo's default value.
     */
    public static MyFavoriteInfo covertToMyFavoriteInfo(FwScriptRunRecordInfo scriptInfo) {
        MyFavoriteInfo myFavoriteInfo = new MyFavoriteInfo();
        myFavoriteInfo.OnlyID = scriptInfo.OnlyID;
        myFavoriteInfo.ScriptName = scriptInfo.ScriptName;
        myFavoriteInfo.ScriptID = scriptInfo.ScriptID;
        myFavoriteInfo.ScriptAuthorID = scriptInfo.ScriptAuthorID;
        myFavoriteInfo.EncryptKey = scriptInfo.EncryptKey;
        myFavoriteInfo.IsEncrypt = scriptInfo.IsEncrypt;
        myFavoriteInfo.ScriptVersion = scriptInfo.ScriptVersion;
        myFavoriteInfo.ReleaseDateStr = scriptInfo.ReleaseDateStr;
        myFavoriteInfo.ScriptIco = scriptInfo.ScriptIco;
        myFavoriteInfo.ScriptPath = scriptInfo.ScriptPath;
        myFavoriteInfo.ToolVip = scriptInfo.ToolVip;
        myFavoriteInfo.Status = scriptInfo.Status;
        myFavoriteInfo.TopicID = scriptInfo.TopicID;
        myFavoriteInfo.CNum = scriptInfo.CNum;
        myFavoriteInfo.FansNum = scriptInfo.FansNum;
        myFavoriteInfo.IfLike = scriptInfo.IfLike;
        myFavoriteInfo.NickName = scriptInfo.NickName;
        myFavoriteInfo.TopTitle = scriptInfo.TopTitle;
        myFavoriteInfo.ScriptTitle = scriptInfo.ScriptTitle;
        myFavoriteInfo.TwitterID = scriptInfo.TwitterID;
        myFavoriteInfo.HeadImgPath = scriptInfo.HeadImgPath;
        myFavoriteInfo.TwitterIsDelete = scriptInfo.TwitterIsDelete;
        myFavoriteInfo.Likes = scriptInfo.Likes;
        myFavoriteInfo.UserID = scriptInfo.UserID;
        myFavoriteInfo.TwitterContent = scriptInfo.TwitterContent;
        // Here the lowercase record fields feed the capitalized favorite fields, the reverse of
        // the mapping above.
        myFavoriteInfo.PackageName = scriptInfo.packageName;
        myFavoriteInfo.GameName = scriptInfo.gameName;
        return myFavoriteInfo;
    }
}
