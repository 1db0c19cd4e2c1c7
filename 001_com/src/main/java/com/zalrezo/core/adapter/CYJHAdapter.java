package com.zalrezo.core.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ListDataSource;

/**
 * ListView adapter over a list kept by reference; subclasses read mContext and mData.
 */
public abstract class CYJHAdapter<T> extends BaseAdapter implements ListDataSource<T> {

    protected Context mContext;
    protected List<T> mData;

    public CYJHAdapter(Context context) {
        this(context, null);
    }

    public CYJHAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data;
    }

    private List<T> list() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        return mData;
    }

    public void setData(List<T> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void setItems(List<T> items) {
        setData(items);
    }

    @Override
    public void addItem(T item) {
        list().add(item);
        notifyDataSetChanged();
    }

    @Override
    public void addItemFirst(T item) {
        list().add(0, item);
        notifyDataSetChanged();
    }

    @Override
    public void addItemsFirst(List<T> items) {
        if (items != null) {
            list().addAll(0, items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void appendItems(List<T> items) {
        if (items != null) {
            list().addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void insertItem(int position, T item) {
        list().add(position, item);
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int index) {
        if (mData != null && index >= 0 && index < mData.size()) {
            mData.remove(index);
            notifyDataSetChanged();
        }
    }

    @Override
    public void clear() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public List<T> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
