package com.zalrezo.cloudstorage;

import java.util.ArrayList;

/**
 * The calls into libcloudstorage (loaded by CloudStorageApi), which backs up and restores the
 * user's scripts. The library itself is not part of this tree.
 */
public class CloudStorageStub {

    public native void SetBaseInfo(String userName, String baseDir, String scriptDir);

    /** counts: succeeded, conflicting, failed, cancelled. */
    public native int UpLoadAllScripts(int[] counts);

    public native int UpLoadAllScripts(int[] counts, ArrayList<String> succeeded, ArrayList<String> failed);

    public native int DownLoadAllScripts(int[] counts);

    public native int DownLoadAllScripts(int[] counts, ArrayList<String> succeeded, ArrayList<String> failed);

    /** statuses: succeeded, conflicting, failed. */
    public native void GetDownLoadResult(int[] statuses);

    public native boolean GetCoverLapScriptsList(ArrayList<String> scripts);

    public native int GetLocalScriptsNum();

    public native int GetCloudScriptsNum();

    public native boolean SyncScript(String localFileName, String cloudPath, String localPath);

    public native void Cancel();
}
