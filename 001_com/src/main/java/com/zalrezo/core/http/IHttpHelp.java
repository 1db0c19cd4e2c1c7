package com.zalrezo.core.http;

/** A screen that keeps track of its requests, so that they end with it. */
public interface IHttpHelp {

    void addHttp(HttpInfo http);

    void removeHttp(HttpInfo http);

    void getHttp(HttpInfo http);

    void postHttp(HttpInfo http);

    void closeHttp();
}
