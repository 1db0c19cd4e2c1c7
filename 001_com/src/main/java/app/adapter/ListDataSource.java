/*
 * Declares position-based operations to add, insert, replace, remove and read items without
 * touching the backing list directly.
 */
package app.adapter;

import java.util.List;

public interface ListDataSource<T> {

    void addItem(T item);

    void addItemFirst(T item);

    void addItemsFirst(List<T> items);

    void setItems(List<T> items);

    void removeItem(int index);

    void appendItems(List<T> newItems);

    void insertItem(int position, T item);

    void clear();

    int getCount();

    List<T> getData();

    T getItem(int index);
}
