/*
 * Holds one entry of a topic list: topic and feed ids, author and game details, and like, comment
 * and favorite counts. It also keeps up to five URLs and the attached script's id, version,
 * package, encryption flag and key. All state is in private fields behind getter and setter pairs
 * that store and return values unchanged, with no checks or derived values. Serializable lets
 * whole instances pass through Java serialization.
 */
package com.syterex.gundam.model;

import java.io.Serializable;

public class TopicListInfoResultInfo implements Serializable {
    /**
     * Fixed at 1, so serialized instances stay readable after compatible field changes. Changing
     * it makes earlier serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 论坛id
     */
    private long TopicID;

    private int STType;

    private String NickName;

    /**
     * 发布时间
     */
    private String ReleaseDate;

    private String Content;

    private long TwitterID;

    private long AuthorID;

    private long AppStoreId;

    /**
     * 游戏ID
     */
    private long GameID;

    /**
     * 游戏图标地址
     */
    private String ICO;

    /**
     * 游戏名称
     */
    private String Name;

    /**
     * 点赞数
     */

    private int PraiseNum;

    /**
     * 评论数
     */
    private int CNum;

    /**
     * 当前用户是否点赞
     */
    private int IfLike;

    /**
     * 下载路径 没有  已删除 清表
     */
    private String DownPath;

    /**
     * 收藏动作
     */
    private int Favorite;
    /**
     * Kept as text, so whatever the source sends, unit included, is stored without parsing.
     */
    private String Size;
    private String Remark;
    private int Type;

    /**
     * Five separate URL slots, each with its own getter and setter; slots that are never set stay
     * null.
     */
    private String Url1;
    private String Url2;
    private String Url3;
    private String Url4;
    private String Url5;

    private String ScriptVersion;

    private String OnlyID;

    private long ScriptAuthorID;

    private String PackName;

    private long ScriptID;

    private long AuthorShareGameID;

    /**
     * Unlike its neighbours, this field starts in lowercase, so Java serialization records it
     * under the name ifRedPacket.
     */
    private int ifRedPacket;

    public String getEncryptKey() {
        return EncryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        EncryptKey = encryptKey;
    }

    /**
     * Stored as given, with no link to IsEncrypt here. A key can be present while IsEncrypt is 0,
     * or absent while it is 1.
     */
    private String EncryptKey;

    /**
     * Returns the raw int flag, so callers compare it with 0 or 1 rather than testing a boolean.
     */
    public int  getIsEncrypt() {
        return IsEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        IsEncrypt = isEncrypt;
    }

    private int IsEncrypt; //脚本是否加密，0非加密，1加密，默认0

    public long getGameID() {
        return GameID;
    }

    public void setGameID(long gameID) {
        GameID = gameID;
    }

    public long getTwitterID() {
        return TwitterID;
    }

    public void setTwitterID(long twitterID) {
        TwitterID = twitterID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getReleaseDate() {
        return ReleaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        ReleaseDate = releaseDate;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public String getDownPath() {
        return DownPath;
    }

    public void setDownPath(String downPath) {
        DownPath = downPath;
    }

    public String getICO() {
        return ICO;
    }

    /**
     * The parameter shares the field's name, so this. is what makes the assignment reach the field
     * rather than the parameter.
     */
    public void setICO(String ICO) {
        this.ICO = ICO;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public int getPraiseNum() {
        return PraiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.PraiseNum = praiseNum;
    }

    public int getCNum() {
        return CNum;
    }

    /**
     * Same as setICO: without this., the parameter would be assigned to itself and CNum would keep
     * its old value.
     */
    public void setCNum(int CNum) {
        this.CNum = CNum;
    }

    public int getIfLike() {
        return IfLike;
    }

    public void setIfLike(int ifLike) {
        this.IfLike = ifLike;
    }

    public int getFavorite() {
        return Favorite;
    }

    public void setFavorite(int favorite) {
        Favorite = favorite;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        this.Size = size;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        this.Remark = remark;
    }


    public int getType() {
        return Type;
    }

    public void setType(int type) {
        this.Type = type;
    }


    public String getUrl1() {
        return Url1;
    }

    public void setUrl1(String url1) {
        Url1 = url1;
    }

    public String getUrl2() {
        return Url2;
    }

    public void setUrl2(String url2) {
        Url2 = url2;
    }

    public String getUrl3() {
        return Url3;
    }

    public void setUrl3(String url3) {
        Url3 = url3;
    }

    public String getUrl4() {
        return Url4;
    }

    public void setUrl4(String url4) {
        Url4 = url4;
    }

    public String getUrl5() {
        return Url5;
    }

    public void setUrl5(String url5) {
        Url5 = url5;
    }

    public String getScriptVersion() {
        return ScriptVersion;
    }

    public void setScriptVersion(String scriptVersion) {
        ScriptVersion = scriptVersion;
    }

    public String getOnlyID() {
        return OnlyID;
    }

    public void setOnlyID(String onlyID) {
        OnlyID = onlyID;
    }

    public long getScriptAuthorID() {
        return ScriptAuthorID;
    }

    public void setScriptAuthorID(long scriptAuthorID) {
        ScriptAuthorID = scriptAuthorID;
    }

    public long getTopicID() {
        return TopicID;
    }

    public void setTopicID(long topicID) {
        TopicID = topicID;
    }

    public int getSTType() {
        return STType;
    }

    /**
     * this. is needed here too, because the parameter is named STType like the field.
     */
    public void setSTType(int STType) {
        this.STType = STType;
    }

    public String getPackName() {
        return PackName;
    }

    public void setPackName(String packName) {
        PackName = packName;
    }

    public long getScriptID() {
        return ScriptID;
    }

    public void setScriptID(long scriptID) {
        ScriptID = scriptID;
    }

    public long getAuthorID() {
        return AuthorID;
    }

    public void setAuthorID(long authorID) {
        AuthorID = authorID;
    }

    public long getAuthorShareGameID() {
        return AuthorShareGameID;
    }

    public void setAuthorShareGameID(long authorShareGameID) {
        AuthorShareGameID = authorShareGameID;
    }

    public int getIfRedPacket() {
        return ifRedPacket;
    }

    public void setIfRedPacket(int ifRedPacket) {
        this.ifRedPacket = ifRedPacket;
    }

    public long getAppStoreId() {
        return AppStoreId;
    }

    public void setAppStoreId(long appStoreId) {
        AppStoreId = appStoreId;
    }

    /**
     * Declared at the end of the class; it stays false until setToolVip is called.
     */
    private boolean ToolVip;

    /**
     * This boolean getter uses the is prefix, unlike the int flags such as getIfLike, which return
     * numbers.
     */
    public boolean isToolVip() {
        return ToolVip;
    }

    public void setToolVip(boolean toolVip) {
        ToolVip = toolVip;
    }
}
