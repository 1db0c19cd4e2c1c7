/* Stand-in for the Pangle (bytedance) ad SDK, which no registry serves: no ad ever loads. */
package com.bytedance.sdk.openadsdk;

public class FilterWord {

    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
