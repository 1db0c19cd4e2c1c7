/*
 * Holds one quick-guide row for a multi-type list: mItemType picks the row kind, mOptionType the
 * action it stands for, and the other ints are kept as given to the constructor.
 */
package com.zalrezo.mobileanjian.vip.fragment.quickguide;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleGuideItem implements MultiItemEntity {
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_SCRIPT_NO_CODE = 2;

    /**
     * These option values overlap the item types above, both starting at 1, so they only carry
     * meaning in mOptionType.
     */
    public static final int TYPE_TO_SCAN_CODE_SCRIPT = 1;
    public static final int TYPE_TO_TIMING_STARTUP_SCRIPT = 2;
    public static final int TYPE_TO_WRITE_SCRIPT = 3;
    public static final int TYPE_TO_DDY = 4;
    public static final int TYPE_TO_SCRIPT_NO_CODE = 5;


    public int mItemType;
    public int mOptionType;
    public int mIconId;
    public int mTitleID;
    public int mExplainID;
    public int mBtnTextID;

    public MultipleGuideItem( int itemType, int optionType,int iconId, int titleID, int explainID, int btnTextID) {
        this.mItemType = itemType;
        this.mOptionType = optionType;
        this.mIconId = iconId;
        this.mTitleID = titleID;
        this.mExplainID = explainID;
        this.mBtnTextID = btnTextID;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }
}
