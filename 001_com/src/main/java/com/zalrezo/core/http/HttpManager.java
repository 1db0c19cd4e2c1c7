package com.zalrezo.core.http;

import java.util.ArrayList;
import java.util.List;

/** The requests of one screen; closing cancels those still open. */
public class HttpManager implements IHttpHelp {

    private final List<HttpInfo> requests = new ArrayList<>();

    @Override
    public synchronized void addHttp(HttpInfo http) {
        if (http != null && !requests.contains(http)) {
            requests.add(http);
        }
    }

    @Override
    public synchronized void removeHttp(HttpInfo http) {
        requests.remove(http);
    }

    @Override
    public void getHttp(HttpInfo http) {
        addHttp(http);
    }

    @Override
    public void postHttp(HttpInfo http) {
        addHttp(http);
    }

    @Override
    public synchronized void closeHttp() {
        for (HttpInfo http : requests) {
            http.cancel();
        }
        requests.clear();
    }
}
