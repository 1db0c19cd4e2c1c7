package com.zalrezo.mobileanjian;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;

import java.util.List;

/**
 * Stands in for the app's request queue where the server is not here: each request is kept in the
 * given list, unsent, so the test can read it and answer in the server's place.
 */
public class CapturingRequestQueue extends RequestQueue {

    private final List<Request<?>> sent;

    public CapturingRequestQueue(List<Request<?>> sent) {
        super(new NoCache(), request -> null);
        this.sent = sent;
    }

    @Override
    public <T> Request<T> add(Request<T> request) {
        sent.add(request);
        return request;
    }
}
