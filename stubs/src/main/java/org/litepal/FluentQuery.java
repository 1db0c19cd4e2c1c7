/* Replacement for LitePal's query builder (no registry serves LitePal): a where clause with its arguments. */
package org.litepal;

import org.litepal.crud.LitePalSupport;

import java.util.List;

public class FluentQuery {

    private final String where;
    private final String[] args;

    FluentQuery(String where, String[] args) {
        this.where = where;
        this.args = args;
    }

    public <T extends LitePalSupport> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, where, args);
    }
}
