/*
 * Keeps one `su` shell process per shared instance, confirms root by writing an echo command and
 * watching the shell's output for the marker line, then lets callers write commands to the shell's
 * input. `open` returns the shared instance. `applyRoot` either reports success at once or stores
 * the callback and starts `RootThread`, which launches the shell and blocks in `grabProcessOutput`
 * reading both streams. The output reader sets `mRooted` and calls `onObtained` when the marker
 * arrives; if the readers end without it, the process is destroyed and `onRefused` is called.
 * `execute` writes only once `mRooted` is true, and `shutDown` sends `exit` and clears the shared
 * instance so the next `open` builds a new one.
 */
package com.zalrezo.mobileanjian.ipc;

import com.zalrezo.mobileanjian.ipc.interfaces.OnRootApplyCallback;
import com.zalrezo.mq.utils.CLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class RootShell {
    /**
     * Shared instance; set back to null by `shutDown`.
     */
    private static RootShell mInstance  = null;

    /**
     * Called from the reader thread or `RootThread`, not from the caller of `applyRoot`.
     */
    private OnRootApplyCallback mCallback = null;
    private RootThread          mRootThread = null;

    /**
     * Written by the output reader thread once the marker line is seen.
     */
    private boolean mRooted = false;

    private DataOutputStream mOutput = null;
    private InputStream mInput = null;
    private Process mProcess = null;

    public boolean isRooted(){
        return mRooted;
    }

    public void applyRoot(OnRootApplyCallback callback){
        if(mRooted){
            callback.onObtained();
        } else {
            // Replaces any earlier callback; each call made before root is obtained starts another
            // `RootThread` and another `su` process.
            mCallback = callback;
            requestRoot();
        }
    }

    /**
     * Synchronized so concurrent first calls get the same instance.
     */
    public synchronized static  RootShell open(){
        if(mInstance == null) {
            mInstance = new RootShell();
        }

        return mInstance;
    }

    private static final String HOOK_ROOT_CMD = "echo \"rootOK\"\n";

    private void grabProcessOutput(final Process process, final boolean waitforReaders) {
        Thread err = new Thread("") {
            public void run() {
                InputStreamReader input = new InputStreamReader(process.getErrorStream());
                BufferedReader result = new BufferedReader(input);
                try {
                    String line;
                    while ((line = result.readLine()) != null)
                        CLog.e("error: " + line);
                } catch (IOException e) {
                    // read failures just end the error logging
                } finally {
                    try {
                        result.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        Thread out = new Thread("") {
            public void run() {
                // Reads `mInput` rather than the `process` argument; `RootThread` assigns it
                // before calling this method.
                BufferedReader r = new BufferedReader(new InputStreamReader(mInput));
                try {
                    String line;
                    while (true) {
                        line = r.readLine();
                        if (line == null) {
                            CLog.e("read got null");
                            break;
                        }
                        // Matches the echoed marker exactly, so any other shell output is ignored.
                        if (line.equals("rootOK")) {
                            mRooted = true;
                            if(mCallback != null) {
                               mCallback.onObtained();
                            }

                            // With `waitforReaders` true the loop keeps draining output after the
                            // marker, and a second `rootOK` line would call `onObtained` again.
                            if (!waitforReaders) break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        r.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // The error stream is read only when waiting for readers.
        if (waitforReaders) err.start();
        out.start();

        if (waitforReaders) {
            try {
                err.join();
            } catch (InterruptedException e) {
            }
            try {
                out.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        } else {
            try {
                out.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        CLog.w("go straight here, mRoot = " + mRooted);
        // Reached only after the readers stop, so a shell that was never confirmed is destroyed
        // and its input closed.
        if(!mRooted) {
            mProcess.destroy();
            if (mCallback != null)
                mCallback.onRefused();

            try {
                mOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void shutDown(){
        // If root was never obtained, only the shared instance is cleared.
        if(mRooted){
            execute("exit");
            // `RootThread` is normally still alive here, blocked joining the readers until the
            // shell exits.
            if(mRootThread.isAlive()){
                mRootThread.interrupt();
            }

            try {
                mOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        mInstance = null;
    }

    public boolean execute(String cmd){
        boolean isSuc = false;

        // Before the marker line arrives this returns false and writes nothing.
        if(!mRooted){
            return isSuc;
        }

        // once rooted, the command counts as sent even if writing fails
        isSuc = true;
        try {
            mOutput.write(cmd.getBytes());
            // The newline makes the shell run the command.
            mOutput.write( "\n".getBytes() );
            mOutput.flush();
            CLog.i("execute command: " + cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return isSuc;
    }

    private void requestRoot(){
        mRootThread = new RootThread();
        mRootThread.start();
    }

    private class RootThread extends Thread {

        @Override
        public void run(){
            try {
                // Throws `IOException` when `su` cannot be started, which leads to the refusal
                // path below.
                mProcess = Runtime.getRuntime().exec("su");
                mOutput = new DataOutputStream(mProcess.getOutputStream());
                mInput = mProcess.getInputStream();

                mOutput.writeBytes(HOOK_ROOT_CMD);
                mOutput.flush();

                // Blocks until the readers finish, which is why this runs on RootThread rather
                // than on the caller of applyRoot. Both streams are read to their end while the
                // shell runs, so the output of the commands that execute runs later has a reader.
                grabProcessOutput(mProcess, true);

            } catch (IOException e) {
                CLog.i("requestRoot() --:  Exception");
                // `mProcess` is still null when `exec` itself threw.
                if(mProcess != null){
                    mProcess.destroy();
                }

                if(mCallback != null){
                    mCallback.onRefused();
                }

                e.printStackTrace();
            }
        }
    }
}
