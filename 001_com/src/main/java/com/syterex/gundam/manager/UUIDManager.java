/*
 * Issues random UUID strings and remembers them until each is checked once.
 */
package com.syterex.gundam.manager;

import java.util.UUID;
import java.util.Vector;

public class UUIDManager {

    /**
     * Vector methods are synchronized, so adds and removals from different threads don't
     * interleave.
     */
    private Vector<String> uuidList=new Vector<>();

    private static volatile UUIDManager manager;

    public static UUIDManager getInstance(){

        if(manager==null){
            synchronized (UUIDManager.class){
                if (manager==null){
                    manager=new UUIDManager();
                }
            }
        }
        return manager;
    }

    public void addUUID(String uuid){

        if(uuidList!=null){
            uuidList.add(uuid);
        }
    }

    /**
     * Checks and consumes: remove succeeds once per recorded copy, so a second call for the same
     * generated uuid returns false.
     */
    public boolean isExist(String uuid){
        return uuidList!=null && uuidList.remove(uuid);
    }

    public String generateUUID(){

        String uuid=UUID.randomUUID().toString();
        addUUID(uuid);
        return uuid;
    }
}
