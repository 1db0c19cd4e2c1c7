/*
 * Wraps one ORMLite Dao for an entity type behind IDaoHelp, opening it through the helper class
 * passed to the constructor. Each operation calls the Dao and swallows SQLException:
 * count-returning methods then give 0, single and list queries give null, and void methods return
 * silently, so callers cannot tell a failure from an empty result. The batch methods run their
 * loops inside callBatchTasks.
 */
package com.zalrezo.core.utils.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class DaoHelpImp<T, ID> implements IDaoHelp<T, ID> {

    /**
     * Set by the constructor and used by every method.
     */
    public Dao<T, ID> dao;

    @SuppressWarnings("unchecked")
    public DaoHelpImp(Context context, @SuppressWarnings("rawtypes") Class dbclass, Class<T> dataBaseClass) {
        try {
            // Clear any previously set helper class so the given one is accepted
            OpenHelperManager.setOpenHelperClass(null);
            // dbclass must be an OrmLiteSqliteOpenHelper subclass for getHelper to return one.
            OrmLiteSqliteOpenHelper soh =  OpenHelperManager.getHelper(context, dbclass);
            // The cast is unchecked, so an ID type that does not match the entity's id field only
            // shows up when ids are used.
            dao = (Dao<T, ID>) soh.getDao(dataBaseClass);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insertOrUpdate(T t) {
        try {
            dao.createOrUpdate(t);
        } catch (SQLException e) {
        }
    }

    @Override
    public int insert(T t) {
        int ret = 0;
        try {
            // create returns the number of rows written; 0 here also stands for a failed insert.
            ret = dao.create(t);
        } catch (SQLException e) {
        }
        return ret;
    }

    @Override
    public void batchInsertOrUpdate(final List<T> list) {
        try {
            dao.callBatchTasks(new Callable<Void>() {
                public Void call() {
                    try {
                        // The inner catch ends the loop at the first failing row but lets
                        // callBatchTasks return normally, so rows already handled stay written.
                        for (T t : list) {
                            dao.createOrUpdate(t);
                        }
                    } catch (Exception e) {
                    }

                    return null;
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void batchInsert(final List<T> list) {

        // Null or empty input returns before the Dao is touched.
        if (list == null || list.isEmpty()) {
            return;
        }
        try {
            dao.callBatchTasks(new Callable<Void>() {
                // Here an exception leaves call, passes through callBatchTasks and is swallowed by
                // the outer catch.
                public Void call() throws Exception {
                    for (T t : list) {
                        dao.create(t);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
        }

    }


    @Override
    public void batchUpdate(final List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        try {
            dao.callBatchTasks(new Callable<Void>() {
                public Void call() throws Exception {
                    for (T t : list) {
                        dao.update(t);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
        }

    }

    @Override
    public int delete(T s) {
        int ret = 0;
        try {
            ret = dao.delete(s);
        } catch (SQLException e) {
        }
        return ret;
    }

    @Override
    public int deleteById(ID id) {
        int ret = 0;
        try {
            ret = dao.deleteById(id);
        } catch (SQLException e) {
        }
        return ret;
    }

    @Override
    public int batchDelete(List<ID> ids) {
        int ret = 0;
        try {
            // deleteIds removes the rows whose id is in the list and returns how many were
            // deleted.
            ret = dao.deleteIds(ids);
        } catch (SQLException e) {
        }
        return ret;
    }

    @Override
    public int deleteAll() {
        int ret = 0;
        DeleteBuilder<T, ID> deleteBuilder;
        try {
            // A delete builder with no where clause matches every row, so the prepared statement
            // empties the table and the deleted row count is returned.
            deleteBuilder = dao.deleteBuilder();
            ret = dao.delete(deleteBuilder.prepare());
        } catch (SQLException e) {
        }
        return ret;
    }

    @Override
    public int update(T s) {
        int ret = 0;
        try {
            ret = dao.update(s);
        } catch (SQLException e) {
        }
        return ret;
    }

    @Override
    public T query(ID id) {
        T ret = null;
        try {
            // Gives null both when no row has the id and when the query fails.
            ret = dao.queryForId(id);
        } catch (SQLException e) {
        }
        return ret;
    }

    @Override
    public List<T> queryAll() {
        List<T> ret = null;
        try {
            ret = dao.queryForAll();
        } catch (SQLException e) {
        }
        return ret;
    }

    public List<T> queryAllByOrder(String s) {
        List<T> ret = null;
        try {
            QueryBuilder<T, ID> qb = dao.queryBuilder();
            // s names a column and true sorts ascending; unlike the other methods, this one prints
            // the stack trace on failure.
            ret = qb.orderBy(s, true).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public long getCount() {
        long ret = 0;
        try {
            ret = dao.countOf();
        } catch (SQLException e) {
        }
        return ret;
    }


    @Override
    public boolean isOpen() {
        // Reports whether the Dao's connection source is still open.
        return dao.getConnectionSource().isOpen();
    }

}
