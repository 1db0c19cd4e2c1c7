/* Replacement for xUtils' request type (no registry serves xUtils 2): the HTTP methods. */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod { GET, POST, PUT, DELETE, HEAD }
}
