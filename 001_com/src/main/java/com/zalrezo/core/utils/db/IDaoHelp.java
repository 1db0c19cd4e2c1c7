package com.zalrezo.core.utils.db;

import java.util.List;

/**
 * Data access for one ormlite table: insert, update, delete and query by id or column.
 */
public interface IDaoHelp<T, ID> {

    void insertOrUpdate(T t);

    int insert(T t);

    void batchInsertOrUpdate(List<T> list);

    void batchInsert(List<T> list);

    void batchUpdate(List<T> list);

    int delete(T s);

    int deleteById(ID id);

    int batchDelete(List<ID> ids);

    int deleteAll();

    int update(T s);

    T query(ID id);

    List<T> queryAll();

    long getCount();

    boolean isOpen();
}
