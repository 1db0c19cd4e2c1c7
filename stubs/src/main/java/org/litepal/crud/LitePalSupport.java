/*
 * Replacement for LitePal's model base class (no registry serves LitePal): a subclass is stored
 * as one row of a table named after it, with a column for each plain field (text, whole and
 * decimal numbers, booleans).
 */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

public class LitePalSupport {

    transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the object, or updates its row when it was saved before. */
    public boolean save() {
        ContentValues values = LitePal.toValues(this);
        if (isSaved()) {
            return LitePal.db(getClass()).update(LitePal.table(getClass()), values, "id = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = LitePal.db(getClass()).insert(LitePal.table(getClass()), null, values);
        if (id > 0) {
            baseObjId = id;
        }
        return id > 0;
    }

    /** Deletes the object's row; an object that was never saved deletes nothing. Answers the rows deleted. */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = LitePal.db(getClass()).delete(LitePal.table(getClass()), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
