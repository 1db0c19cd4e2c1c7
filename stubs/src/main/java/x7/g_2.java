/*
 * Stand-in for an obfuscated name of Universal Image Loader's LRU memory cache that the code
 * creates (no registry serves it under this name): the served class under this name.
 */
package x7;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

public class g_2 extends LruMemoryCache {

    public g_2(int maxSize) {
        super(maxSize);
    }
}
