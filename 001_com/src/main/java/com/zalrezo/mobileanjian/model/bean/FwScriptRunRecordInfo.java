/*
 * Stores one run of a network-hosted script in the ajjl_fw_script_run_info table through ORMLite
 * annotations, combining the game it ran against (package name, game name, logo path, addTime,
 * type) with a copy of the script's detail fields. Each column name is spelled exactly like its
 * field, capitals included; renaming a field alone leaves the table unchanged, while changing a
 * columnName moves that value to a different column. Unlike ClickAndRecordRunRecordInfo it is not
 * Parcelable, and it exposes its generated id through getId and setId.
 */
package com.zalrezo.mobileanjian.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 挂网脚本的 存入数据库的 scriptinfo 的 bean
 */
@DatabaseTable(tableName = "ajjl_fw_script_run_info")
public class FwScriptRunRecordInfo
{
    /**
     * Assigned by the database on insert since generatedId is set; ORMLite creates rows through
     * the implicit no-argument constructor, which this class keeps by declaring no other
     * constructor.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * 游戏的包名
     */
    @DatabaseField(columnName = "packageName")
    public String packageName;

    /**
     * 游戏的名字
     */
    @DatabaseField(columnName = "gameName")
    public String gameName;

    /**
     * 游戏的 Logo 路径
     */
    @DatabaseField(columnName = "gameImgPath")
    public String gameImgPath;

    /**
     * 运行 的时间
     */
    @DatabaseField(columnName = "addTime")
    public long addTime;

    /**
     * 运行的是 哪种类型
     */
    @DatabaseField(columnName = "type")
    public String type;


    /* 在添加本地脚本表的 时候一并添加的，(挂网脚本的 数据消息详情)。 */

    /**
     * 发布时间未格式化
     */
    @DatabaseField(columnName = "ReleaseDateStr")
    public String ReleaseDateStr;// 发布时间未格式化

    /**
     * OnlyID
     */
    @DatabaseField(columnName = "OnlyID")
    public String OnlyID;//OnlyID

    /**
     * 0表示免费，1表示统一收费 2表示密码收费
     */
    @DatabaseField(columnName = "IsEncrypt")
    public int IsEncrypt;//0表示免费，1表示统一收费 2表示密码收费

    /**
     * 评论次数
     */
    @DatabaseField(columnName = "CNum")
    public int CNum;//评论次数

    /***
     * 作者
     */
    @DatabaseField(columnName = "AuthorName")
    public String AuthorName;//作者

    /***
     * 头像地址
     */
    @DatabaseField(columnName = "HeadImgPath")
    public String HeadImgPath;//头像地址

    /**
     * Stored in its own NickName column next to AuthorName and HeadImgPath; nothing in this class
     * sets it, so its value is whatever the caller copies in before the record is saved.
     */
    @DatabaseField(columnName = "NickName")
    public String NickName;

    /***
     * 帖子ID
     */
    @DatabaseField(columnName = "TwitterID")
    public long TwitterID;//帖子ID

    /***
     * 0表示没赞过，1表示赞过
     */
    @DatabaseField(columnName = "IfLike")
    public int IfLike;//0表示没赞过，1表示赞过

    /***
     * 赞数
     */
    @DatabaseField(columnName = "Likes")
    public int Likes;//赞数

    /***
     * 支持收藏功能的服务器脚本使用，其他脚本不做处理
     */
    @DatabaseField(columnName = "FansNum")
    public long FansNum;//支持收藏功能的服务器脚本使用，其他脚本不做处理

    /***
     * 加密秘钥
     */
    @DatabaseField(columnName = "EncryptKey")
    public String EncryptKey;//加密秘钥

    /***
     * 脚本作者ID
     */
    @DatabaseField(columnName = "ScriptAuthorID")
    public long ScriptAuthorID;//脚本作者ID

    /***
     * 脚本作者
     */
    @DatabaseField(columnName = "ScriptAuthor")
    public long ScriptAuthor;//脚本作者

    /***
     * 1表示内测，更新的时候会校验
     */
    @DatabaseField(columnName = "Status")
    public int Status;//1表示内测，更新的时候会校验

    /***
     * 标题
     */
    @DatabaseField(columnName = "ScriptTitle")
    public String ScriptTitle;//标题

    /***
     * 脚本名字
     */
    @DatabaseField(columnName = "ScriptName")
    public String ScriptName;//脚本名字

    /***
     * 脚本版本
     */
    @DatabaseField(columnName = "ScriptVersion")
    public String ScriptVersion;//脚本版本

    /***
     * 更新时间yyyy-MM-dd
     */
    @DatabaseField(columnName = "UpdateTime")
    public String UpdateTime;//更新时间yyyy-MM-dd

    /***
     * 脚本图标
     */
    @DatabaseField(columnName = "ScriptIco")
    public String ScriptIco;//脚本图标

    /***
     * 脚本路径
     */
    @DatabaseField(columnName = "ScriptPath")
    public String ScriptPath;//脚本路径

    /***
     * 帖子内容
     */
    @DatabaseField(columnName = "TwitterContent")
    public String TwitterContent;//帖子内容

    /***
     * 帖子的标题
     */
    @DatabaseField(columnName = "TopTitle")
    public String TopTitle;//帖子的标题

    /***
     * 0为不显示在广场，1为显示在广场
     */
    @DatabaseField(columnName = "TwitterIsDelete")
    public int TwitterIsDelete;//0为不显示在广场，1为显示在广场

    /***
     * 星级
     */
    @DatabaseField(columnName = "StarLevel")
    public float StarLevel;//星级

    /***
     * 不等于零表示是竞标商品，可以显示收费脚本的
     */
    @DatabaseField(columnName = "TopicID")
    public long TopicID;//不等于零表示是竞标商品，可以显示收费脚本的

    /***
     * 运行方式
     */
    @DatabaseField(columnName = "runType")
    public String runType;//运行方式

    /***
     * 是否了解过上次一键上线
     */
    @DatabaseField(columnName = "IsRunLast")
    public int IsRunLast;//是否了解过上次一键上线

    /***
     * 是否为付费
     */
    @DatabaseField(columnName = "IsVip")
    public int IsVip;//是否为付费

    /***
     * 是否为付费
     */
    @DatabaseField(columnName = "ToolVip")
    public boolean ToolVip;//是否为付费

    /***
     * 脚本所对应的内容ID
     */
    @DatabaseField(columnName = "ScriptID")
    public long ScriptID;//脚本所对应的内容ID

    /***
     * 帖子所属用户ID
     */
    @DatabaseField(columnName = "UserID")
    public long UserID;//帖子所属用户ID

    /**
     * Returns the row id; before insertion and without a setId call it is still the int default of
     * 0.
     */
    public int getId()
    {
        return id;
    }

    /**
     * Lets a caller set the id by hand, for example to point the object at an existing row before
     * an update; it replaces any value the database assigned.
     */
    public void setId(int id)
    {
        this.id = id;
    }
}
