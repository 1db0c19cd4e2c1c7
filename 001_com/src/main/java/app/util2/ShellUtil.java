package app.util2;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Runs commands by writing them to a shell's stdin and then sending "exit".
 */
public class ShellUtil {
  public static final String COMMAND_SU = "su";
  public static final String COMMAND_XU = "xu";
  public static final String COMMAND_SH = "sh";
  public static final String COMMAND_EXIT = "exit\n";
  public static final String COMMAND_LINE_END = "\n";

  /**
   * One static flag shared by all calls, holding whatever the latest call has set.
   */
  public static boolean commandDone = false;

  /**
   * Throws so that the class is used only through its static methods.
   */
  public ShellUtil() {
    throw new AssertionError();
  }

  public static boolean isCommandDone() {
    return commandDone;
  }

  /**
   * check whether has root permission
   */
  public static boolean isRootAvailable() {
    // Output lines are joined without separators, so this passes only if the whole stdout is
    // exactly "root". A timeout of 0 means no limit.
    return "root".equals(execCommand("echo root", true, true, 0).stdout);
  }

  /**
   * execute shell command, default return result msg
   * 
   * @param command command
   * @param isRoot whether need to run with root
   * @param timeout seconds before the process is destroyed, 0 or less for no limit
   * @see ShellUtil#execCommand(String[], boolean, boolean, int)
   */
  public static CommandResult execCommand(String command, boolean isRoot, int timeout) {
    return execCommand(new String[]{command}, isRoot, true, timeout);
  }

  /**
   * execute shell commands, default return result msg
   * 
   * @param commands command list
   * @param isRoot whether need to run with root
   * @param timeout seconds before the process is destroyed, 0 or less for no limit
   * @see ShellUtil#execCommand(String[], boolean, boolean, int)
   */
  public static CommandResult execCommand(List<String> commands, boolean isRoot, int timeout) {
    // A null list becomes a null array, which gives the -1 result with no output.
    return execCommand(commands == null ? null : commands.toArray(new String[] {}), isRoot, true, timeout);
    
  }

  /** 
   * execute shell commands, default return result msg
   * 
   * @param commands command array
   * @param isRoot whether need to run with root
   * @param timeout seconds before the process is destroyed, 0 or less for no limit
   * @see ShellUtil#execCommand(String[], boolean, boolean, int)
   */
  public static CommandResult execCommand(String[] commands, boolean isRoot, int timeout) {
    return execCommand(commands, isRoot, true, timeout);
  }

  /**
   * execute shell command
   * 
   * @param command command
   * @param isRoot whether need to run with root
   * @param isNeedResultMsg whether need result msg
   * @param timeout seconds before the process is destroyed, 0 or less for no limit
   * @see ShellUtil#execCommand(String[], boolean, boolean, int)
   */
  public static CommandResult execCommand(String command, boolean isRoot, boolean isNeedResultMsg, int timeout) {
    return execCommand(new String[]{command}, isRoot, isNeedResultMsg, timeout);
  }

  /**
   * execute shell commands
   * 
   * @param commands command list
   * @param isRoot whether need to run with root
   * @param isNeedResultMsg whether need result msg
   * @param timeout seconds before the process is destroyed, 0 or less for no limit
   * @see ShellUtil#execCommand(String[], boolean, boolean, int)
   */
  public static CommandResult execCommand(List<String> commands, boolean isRoot, boolean isNeedResultMsg, int timeout) {
    return execCommand(commands == null ? null : commands.toArray(new String[] {}), isRoot, isNeedResultMsg, timeout);
  }

  /**
   * execute shell commands
   * 
   * @param commands command array
   * @param isRoot whether need to run with root
   * @param isNeedResultMsg whether need result msg
   * @param timeout seconds before the process is destroyed, 0 or less for no limit
   * @return
   *    <ul>
   *        <li>if isNeedResultMsg is false, {@link CommandResult#stdout} is null and {@link CommandResult#stderr} is null.</li>
   *        <li>if {@link CommandResult#exitCode} is -1, there maybe some excepiton.</li>
   *    </ul>
   */
  public static CommandResult execCommand(String[] commands, boolean isRoot, boolean isNeedResultMsg, int timeout) {
    // Stays -1 on empty input or on any exception before waitFor returns.
    int result = -1;
    if (commands == null || commands.length == 0) {
      return new CommandResult(result, null, null);
    }

    commandDone = false;
    Process process = null;
    BufferedReader successResult = null;
    BufferedReader errorResult = null;
    StringBuilder successMsg = null;
    StringBuilder errorMsg = null;

    DataOutputStream os = null;
    try {
      String exec_method = "sh";
      // For root, tries "su" and falls back to "xu" only when "su" cannot be started.
      if (isRoot) {
        exec_method = "su";
        try {
          process = Runtime.getRuntime().exec(exec_method);
        } catch (IOException e1) {
          process = Runtime.getRuntime().exec(COMMAND_XU);
        }
      } else {
        process = Runtime.getRuntime().exec(exec_method);
      }
      os = new DataOutputStream(process.getOutputStream());
      for (String command : commands) {
        // Null entries are skipped. Each command is newline-terminated and flushed so the shell
        // runs it before the next one.
        if (command == null) {
          continue;
        }
        // 执行命令
        os.write(command.getBytes());
        os.writeBytes(COMMAND_LINE_END);
        os.flush();
      }
      // 执行exit
      os.writeBytes(COMMAND_EXIT);
      os.flush();

      // start the TimeoutKiller thread
      if (timeout > 0) {
        // The killer starts only after every command has been written, so the timeout counts from
        // that point.
        new TimeoutKiller(process, timeout).start();
      }
      if (isNeedResultMsg) {
        successMsg = new StringBuilder();
        errorMsg = new StringBuilder();
        successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
        errorResult = new BufferedReader(new InputStreamReader( process.getErrorStream()));
        Thread errThread = appendLinesInBackground(errorResult, errorMsg);
        String s;
        while ((s = successResult.readLine()) != null) {
          successMsg.append(s);
        }
        errThread.join();
      }
      // 等待程序执行结果
      result = process.waitFor();
      // Set once this process has exited.
      commandDone = true;
    } catch (IOException e) {
      e.printStackTrace();
    } catch (Exception e) {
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

      // Runs after normal exit too, so no shell process outlives the call.
      if (process != null) {
        process.destroy();
      }
    }
    return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null
        : errorMsg.toString());
  }

  /**
   * result of command
   * <ul>
   *        <li>{@link CommandResult#exitCode} means result of command, 0 means normal, else means error, same to excute in linux shell</li>
   *        <li>{@link CommandResult#stdout} means success message of command result</li>
   *        <li>{@link CommandResult#stderr} means error message of command result</li>
   *    </ul>
   */
  public static class CommandResult {

    /** result of command **/
    public int exitCode = -1;
    /** success message of command result **/
    public String stdout;
    /** error message of command result **/
    public String stderr;

    /**
     * stdout and stderr stay null.
     */
    public CommandResult(int i) {
      exitCode = i;
    }

    public CommandResult(int i, String successMsg, String errorMsg) {
      exitCode = i;
      stdout = successMsg;
      stderr = errorMsg;
    }

  }

  public static class TimeoutKiller extends Thread {
    public Process process;
    public int timeoutSeconds;

    public TimeoutKiller(Process process, int timeoutSeconds) {
      this.process = process;
      this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public void run() {
      try {
        // Milliseconds are computed in int, so only timeouts up to 2147483 seconds fit. Example:
        // 30 becomes 30000 ms.
        sleep(timeoutSeconds * 1000);
      } catch (InterruptedException e) {
        // An interrupt ends the wait early, and the process may then be destroyed before its
        // timeout.
        e.printStackTrace();
      }
      try {
        process.exitValue();
      } catch (IllegalThreadStateException e) {
        process.destroy();
      }
    }
  }

  /**
   * Appends every line of reader to into on a thread of its own, so a child's second pipe is
   * drained while the first is read; join the returned thread before reading into.
   */
  public static Thread appendLinesInBackground(final BufferedReader reader, final StringBuilder into) {
    Thread thread = new Thread() {
      @Override
      public void run() {
        try {
          String line;
          while ((line = reader.readLine()) != null) {
            into.append(line);
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    };
    thread.start();
    return thread;
  }
}
