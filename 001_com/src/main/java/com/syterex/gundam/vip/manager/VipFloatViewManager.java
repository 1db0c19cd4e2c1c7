/*
 * Keeps one process-wide set of registered float objects, created lazily with double-checked
 * locking on a volatile field, so callers can ask whether any remain.
 */
package com.syterex.gundam.vip.manager;

import java.util.HashSet;
import java.util.Set;

public class VipFloatViewManager {

    private static volatile VipFloatViewManager manager;

    public static VipFloatViewManager getInstance(){
        if(manager == null){
            synchronized (VipFloatViewManager.class){
                if(manager == null){
                    manager = new VipFloatViewManager();
                }
            }
        }

        return manager;
    }

    /**
     * A HashSet, so adding an equal object twice stores it once.
     */
    private Set<Object> mFloatSet = new HashSet<>();

    public void remove(Object obj){
        mFloatSet.remove(obj);
    }

    public void add(Object obj){
        mFloatSet.add(obj);
    }

    public boolean isEmpty(){
        return mFloatSet == null || mFloatSet.isEmpty();
    }
}
