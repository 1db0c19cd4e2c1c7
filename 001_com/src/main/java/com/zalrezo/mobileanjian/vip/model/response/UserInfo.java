/*
 * Serializable user profile with ID, nickname and avatar URL, plus int flags where 1 permits
 * publishing scripts or commenting.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import java.io.Serializable;

public class UserInfo implements Serializable {
  /** 用户ID */
  public String UserID;
  /** 用户昵称 */
  public String UserName;
  /** 是否可以发脚本0:不可以发布,1:可以发布 */
  public int CanPost;
  /** 是否可以评论0:不可以评论,1:可以评论 */
  public int CanComment;
  /** 用户头像 */
  public String AvatarUrl;
}
