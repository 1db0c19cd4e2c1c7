/* Stand-in for the Umeng feedback SDK's reply (no registry serves it). */
package com.umeng.fb.model;

public class Reply {

    public final String content;

    public Reply(String content) {
        this.content = content;
    }
}
