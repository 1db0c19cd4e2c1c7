package com.zalrezo.mobileanjian.connection.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import app.util2.ShellUtil;

public class AppShellUtils {
    public static final String COMMAND_SU = "su";
    public static final String COMMAND_SH = "sh";
    public static final String COMMAND_XU = "xu";
    public static final String COMMAND_EXIT = "exit\n";
    public static final String COMMAND_LINE_END = "\n";

    private AppShellUtils() {
        throw new AssertionError();
    }

    /**
     * check whether has root permission
     */
    public static boolean checkRootPermission() {
        // Runs "echo root" through su with no timeout and no output capture. Exit code 0 means su
        // worked. If neither su nor xu can start, the result stays -1 and this returns false.
        return execCommand("echo root", true, false, 0).result == 0;
    }

    /**
     * Watchdog that destroys the process after timeout seconds unless the command has finished.
     * For example, 5 gives a 5000 ms sleep.
     */
    public static class CommandTimeoutThread extends Thread {
        private Process process;
        private int timeout;

        public CommandTimeoutThread(Process process, int timeout) {
            super();
            this.process = process;
            this.timeout = timeout;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(timeout * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                process.exitValue();
            } catch (IllegalThreadStateException e) {
                //超时
                process.destroy();
            }

        }

    }

    /**
     * execute shell command, default return result msg
     *
     * @param command command
     * @param isRoot  whether need to run with root
     */
    public static CommandResult execCommand(String command, boolean isRoot, int timeout) {
        return execCommand(new String[]{command}, isRoot, true, timeout);
    }

    /**
     * execute shell commands, default return result msg
     *
     * @param commands command list
     * @param isRoot   whether need to run with root
     */
    public static CommandResult execCommand(List<String> commands, boolean isRoot, int timeout) {
        return execCommand(commands == null ? null : commands.toArray(new String[]{}), isRoot, true, timeout);
    }

    /**
     * execute shell commands, default return result msg
     *
     * @param commands command array
     * @param isRoot   whether need to run with root
     */
    public static CommandResult execCommand(String[] commands, boolean isRoot, int timeout) {
        return execCommand(commands, isRoot, true, timeout);
    }

    /**
     * execute shell command
     *
     * @param command         command
     * @param isRoot          whether need to run with root
     * @param isNeedResultMsg whether need result msg
     */
    public static CommandResult execCommand(String command, boolean isRoot, boolean isNeedResultMsg, int timeout) {
        return execCommand(new String[]{command}, isRoot, isNeedResultMsg, timeout);
    }

    /**
     * execute shell commands
     *
     * @param commands        command list
     * @param isRoot          whether need to run with root
     * @param isNeedResultMsg whether need result msg
     */
    public static CommandResult execCommand(List<String> commands, boolean isRoot, boolean isNeedResultMsg, int timeout) {
        return execCommand(commands == null ? null : commands.toArray(new String[]{}), isRoot, isNeedResultMsg, timeout);
    }

    /**
     * execute shell commands
     *
     * @param commands        command array
     * @param isRoot          whether need to run with root
     * @param isNeedResultMsg whether need result msg
     */
    public static CommandResult execCommand(String[] commands, boolean isRoot, boolean isNeedResultMsg, int timeout) {
        // -1 is returned for empty or null input and whenever an exception occurs before waitFor
        // returns.
        int result = -1;
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }

        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;

        DataOutputStream os = null;
        try {
            String cmd = "";
            if (isRoot) {
                cmd = "su";
            } else {
                cmd = "sh";
            }
            try {
                // If su cannot start, xu is tried instead. For sh, process stays null,
                // getOutputStream then throws, and the catch below leaves result at -1.
                process = Runtime.getRuntime().exec(cmd);
            } catch (IOException e) {
                if (isRoot) {
                    process = Runtime.getRuntime().exec("xu");
                } else {
                    process = null;
                }
            }

            os = new DataOutputStream(process.getOutputStream());
            // Null entries are skipped. Each command is followed by a newline and flushed.
            for (String command : commands) {
                if (command == null) {
                    continue;
                }

                // donnot use os.writeBytes(commmand), avoid chinese charset
                // error
                os.write(command.getBytes());
                os.writeBytes(COMMAND_LINE_END);
                os.flush();
            }
            // Sending exit makes the shell end, so waitFor can return.
            os.writeBytes(COMMAND_EXIT);
            os.flush();
            // A timeout of 0 or less waits without limit.
            if (timeout > 0) {
                new CommandTimeoutThread(process, timeout).start();
            }
            // get command result
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                Thread errThread = ShellUtil.appendLinesInBackground(errorResult, errorMsg);
                String s;
                while ((s = successResult.readLine()) != null) {
                    successMsg.append(s);
                }
                errThread.join();
            }
            result = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The process is destroyed on every path, including success.
            if (process != null) {
                process.destroy();
            }
        }

        // Both messages are null when isNeedResultMsg is false or when a failure happened before
        // reading.
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg != null ? errorMsg.toString() : null);
    }

    /**
     * result of command
     * <ul>
     * <li>{@link AppShellUtils.CommandResult#result} means result of command,
     * 0 means normal, else means error, same to excute in linux shell</li>
     * <li>{@link AppShellUtils.CommandResult#successMsg} means success message of
     * command result</li>
     * <li>{@link AppShellUtils.CommandResult#errorMsg} means error message of command
     * result</li>
     *
     */
    public static class CommandResult {

        /**
         * result of command
         */
        public int result;

        /**
         * success message of command result
         */
        public String successMsg;

        /**
         * error message of command result
         */
        public String errorMsg;

        /**
         * Leaves successMsg and errorMsg null.
         */
        public CommandResult(int result) {
            this.result = result;
        }

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }

}
