/*
 * Instance logger whose public calls all check the constant isDebug; while it is false, nothing is
 * written through android.util.Log. When it is enabled, each message is prefixed with the thread
 * id and the file name and line of the first stack frame that is not native, not in Thread and not
 * in this class. A call that takes a tag overwrites the stored tag for every later call on the
 * same instance.
 */
package com.zalrezo.mobileanjian.log;

import android.util.Log;

public class CommonLog {
	public static final boolean isDebug=false;
	private String tag = "Branch_0327_QuickMacro";

    private String getFunctionName() {
        StackTraceElement[] sts=Thread.currentThread().getStackTrace();
        if(sts==null){
            return null;
        }
        for (StackTraceElement st : sts) {
            if(st.isNativeMethod()){
                continue;
            }
            if(st.getClassName().equals(Thread.class.getName())){
                continue;
            }
            if(st.getClassName().equals(this.getClass().getName())){
                continue;
            }
            return "[" + Thread.currentThread().getId() + ": "+ st.getFileName()+":"+st.getLineNumber()+ "]";
        }
        return null;
    }

	private void verbose(Object str) {
			Log.v(tag, getMeg(str));
	}

	private void debug(Object str) {
			Log.d(tag, getMeg(str));
	}

	private void info(Object str) {
			Log.i(tag, getMeg(str));
	}

	private void warn(Object str) {
			Log.w(tag, getMeg(str));
	}

	private void error(Object str) {
			Log.e(tag, getMeg(str));
	}

	private String getMeg(Object str) {
		String name = getFunctionName();
		// Without a caller frame, only the message text is logged, with no prefix.
		return name == null ? str.toString() : name + " >>>>" + str;
	}

	public void v(Object str) {
		if(isDebug){
			verbose(str);
		}
	}

	public void v(String tag, Object str) {
		// The tag is stored even when isDebug is false, so it still applies once logging is turned
		// on.
		this.tag = tag;
		if(isDebug) {
			verbose(str);
		}
	}

	public void d(Object str) {
		if(isDebug) {
			debug(str);
		}
	}

	public void d(String tag, Object str) {
		this.tag = tag;
		if(isDebug) {
			debug(str);
		}
	}

	public void i(Object str) {
		if(isDebug) {
			info(str);
		}
	}

	public void i(String tag, Object str) {
		this.tag = tag;
		if(isDebug) {
			info(str);
		}
	}

	public void w(Object str) {
		if(isDebug) {
			warn(str);
		}
	}

	public void w(String tag, Object str) {
		this.tag = tag;
		if(isDebug) {
			warn(str);
		}
	}

	public void e(Object str) {
		if(isDebug) {
			error(str);
		}
	}

	public void e(String tag, Object str) {
		this.tag = tag;
		if(isDebug) {
			error(str);
		}
	}

	/** The older classes' call: a debug line. */
	public void log(Object str) {
		d(str);
	}
}
