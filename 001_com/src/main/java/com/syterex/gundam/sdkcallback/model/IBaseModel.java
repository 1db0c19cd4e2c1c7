/*
 * Models take any arguments to load data, return a model, and can stop requests.
 */
package com.syterex.gundam.sdkcallback.model;

public interface IBaseModel {
    IBaseModel loadData(Object... objects);
    void stopRequest();
}
