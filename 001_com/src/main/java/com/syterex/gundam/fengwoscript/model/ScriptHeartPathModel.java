/*
 * Supplies the base host for heartbeat requests and counts immediate retries against the size of
 * the host list. The list starts as three built-in hosts. It is replaced by the checkhost list
 * from a cached JSON config file when that file exists and parses to a non-empty list.
 */
package com.syterex.gundam.fengwoscript.model;

import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.syterex.core.utils.jsons.JsonUtil;
import com.syterex.gundam.constants.MyValues;
import com.syterex.gundam.fengwoscript.bean.respone.VipHeartdomainInfo;
import com.syterex.gundam.fengwoscript.model.inf.IScriptHeartPathModel;

import java.util.ArrayList;
import java.util.List;

public class ScriptHeartPathModel   implements IScriptHeartPathModel {

    private List<String> mDomainNameList;
    private int          mIndex;
    private int          mCount;

    public ScriptHeartPathModel() {
        mDomainNameList = defaultHeartbeatDomain();
        // The cache file name is the MD5 of a fixed config URL plus ".txt", under SOURCES_PATH.
        final String path = MyValues.SOURCES_PATH + MD5Util.MD5("http://app.hb-node.example/Config/AppSetting/appconfig.txt") + ".txt";
        List<String> list = readHeartbeatDomain(path);
        if (list != null && !list.isEmpty())
            mDomainNameList = list;
    }

    private List<String> readHeartbeatDomain(String path) {
        if (FileUtils.isFileExits(path)) {
            String json = FileUtils.readFileContent(path);
            if (json != null) {
                VipHeartdomainInfo info = (VipHeartdomainInfo) JsonUtil.parsData(json, VipHeartdomainInfo.class);
                if (info != null && info.checkhost != null && !info.checkhost.isEmpty())
                    return info.checkhost;
            }
        }
        return null;
    }

    private List<String> defaultHeartbeatDomain() {
        List<String> list = new ArrayList<String>();
        list.add("http://check.hb-node.example");
        list.add("http://check1.hb-node.example");
        list.add("http://check2.hb-node.example");
        return list;
    }

    @Override
    public String getHeartPath() {
        // Wraps mIndex into range, so a shorter loaded list cannot cause an out-of-bounds get.
        mIndex = mIndex % mDomainNameList.size();
        return mDomainNameList.get(mIndex);
    }

    @Override
    public boolean isExceedHeart() {
        // True while fewer retries than hosts have been counted; with three hosts, counts 0 to 2
        // return true.
        return mCount < mDomainNameList.size();
    }

    @Override
    public void setCount(int count) {
        mCount = count;
    }

    @Override
    public void addCount() {
        ++mCount;
    }
}
