/*
 * Keeps one key-value store mirrored in two places: an app-private SharedPreferences named spName,
 * and a store of type b opened under a directory on external storage. The constructor reads the
 * external storage state, opens both stores and copies the whole content of one over the other,
 * choosing the direction by comparing the timestamps under "t" or "t2". putString and remove stage
 * changes in both editors, which b_4 creates on demand. commit stamps "t" when not in "t2" mode,
 * commits both editors and fetches the stores again. getString reads the internal copy first and
 * falls back to the external one.
 */
package com.ta.utdid2.b.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.a.a.f_2;

import java.io.File;
import java.util.Map;

/**
 * 内部SharedPreferences与外部存储同时保存的配置
 */
public class c_2 {
	/**
	 * 内部存储
	 */
	public SharedPreferences a = null;
	/**
	 * 外部存储
	 */
	public b a_6 = null;
	/**
	 * Editor for a, created lazily by b_4 and reused for every later put and remove; nothing
	 * resets it to null.
	 */
	public SharedPreferences.Editor a_7 = null;
	/**
	 * Editor for a_6, created in b_4 only while h is set, or in commit when the external store is
	 * first opened there.
	 */
	public b.a_2 a_8 = null;
	public Context mContext = null;
	/**
	 * 外部存储目录
	 */
	public d_2 a_9 = null;
	/**
	 * PreferenceFile name
	 */
	public String b = "";
	/**
	 * 外部存储目录名
	 */
	public String c = "";
	/**
	 * 为false时时间使用“t”，为true时使用“t2”
	 */
	public boolean i = false;
	
	/**
	 * primary flag
	 */
	public boolean f = false;
	
	/**
	 * isReadable flag
	 */
	public boolean g = false;
	
	/**
	 * isWritable flag
	 */
	public boolean h = false;
	
	/**
	 * 构造函数,打开所有存储的文件
	 * @param context
	 * @param dirName 外部存储的可为空
	 * @param spName  内部存储的spName
	 * @param primary 保存在字段f中
	 * @param useAltTimestamp 如果为false,时间使用“t”,为true则取“t2”
	 */
	public c_2(Context context,String dirName,String spName,boolean primary,boolean useAltTimestamp){
		this.f = primary;
		this.i = useAltTimestamp;
		this.b = spName;
		this.c = dirName;
		this.mContext = context;
		// Each timestamp stays 0 when its store is not opened, and the final block treats 0 on
		// both sides as a reason to write "t2".
		long timestampLocal = 0;
		long timestampExternal = 0;

		//此处初始化本地文件
		if(context!=null){
			a = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			timestampLocal = a.getLong("t", 0);
		}

		String state = null;
		try {
			 state=Environment.getExternalStorageState();
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		// MOUNTED sets both readable (g) and writable (h), MOUNTED_READ_ONLY sets readable only,
		// and any other state sets neither.
		if(f_2.a(state)){
			h = false;
			g = false;
		} else if (state.equals(Environment.MEDIA_MOUNTED)) {
			//可读可写
			h = true;
			g = true;
		} else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			//可读不可写
			g = true;
			h = false;
		} else {
			//外部不可用，不可读
			h = false;
			g = false;
		}

		//如果外部可读写
		if((g||h)&&mContext!=null&&!f_2.a(dirName)){
			a_9 = a(dirName);
			if(a_9!=null){
				// Any exception while opening or copying the external store is swallowed, and the
				// timestamps keep the values last read.
				try{
					a_6 = a_9.a(spName, Context.MODE_PRIVATE);
					timestampExternal = a_6.getLong("t", 0);

					// In "t" mode the newer side wins and a tie goes to the local copy. For
					// example, local t=200 and external t=100 copies local over external. After
					// each copy the target store is fetched again.
					if(!useAltTimestamp){
						if(timestampLocal > timestampExternal){
							a(a,a_6);
							a_6 = a_9.a(spName, Context.MODE_PRIVATE);
						}
						else if(timestampLocal < timestampExternal){
							// 复制更新本地
							a(a_6,a);
							a = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
						}
						else if(timestampLocal == timestampExternal){
							// 如果时间一致，以本地为准
							a(a,a_6);
							a_6 = a_9.a(spName, Context.MODE_PRIVATE);
						}
					}else{
			//如果使用“t2”
						timestampLocal = a.getLong("t2", 0);
						timestampExternal = a_6.getLong("t2", 0);
						if(timestampLocal < timestampExternal && timestampLocal>0){
									a(a,a_6);
									a_6 = a_9.a(spName, Context.MODE_PRIVATE);
						}
						else if(timestampLocal > timestampExternal && timestampExternal>0){
									a(a_6,a);
									a = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
						}
						else if(timestampLocal==0 && timestampExternal > 0 ){
			//内部没有外部有，外部复制到内部
									a(a_6,a);
									a = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
						}
						else if(timestampExternal==0&&timestampLocal>0){
			//内部有外部没有，内部复制到外部
									a(a,a_6);
									a_6 = a_9.a(spName, Context.MODE_PRIVATE);
						}
						else if(timestampLocal==timestampExternal){
			// 如果时间一致，以本地为准
									a(a,a_6);
									a_6 = a_9.a(spName, Context.MODE_PRIVATE);
						}
					}

				}catch(Exception e){
				}
			}
		}
		
		// Unless both timestamps are equal and non-zero, the current time is written as "t2" to
		// both stores; in "t2" mode this happens only when both "t2" values were 0. For example,
		// in "t" mode with 0 on both sides, both stores receive "t2".
		if(timestampLocal==timestampExternal&&(timestampLocal!=0||timestampExternal!=0)){
			//do nothings
		}else{
			/**
			* 时间不一致或二者都为0的时候刷新“t2”
			*/
			long t = System.currentTimeMillis();
			if(!i||(i&&timestampLocal==0&&timestampExternal==0)){
				if(a!=null){
					SharedPreferences.Editor tempEditor = a.edit();
					tempEditor.putLong("t2",t);
					tempEditor.commit();
				}
				try{
					if(a_6!=null){
						b.a_2 tempEditor = a_6.a();
						tempEditor.a("t2",t);
						tempEditor.commit();
					}
				}catch(Exception ex){
				}
			}
		}
	}

	/**
	 * 打开外部存储目录
	 * @param name
	 * @return
	 */
	private d_2 a(String name){
		// Besides returning the d_2, this also stores it in a_9 as a side effect.
		File pdir = a_6(name);
		if(pdir!=null){
			a_9 = new d_2(pdir.getAbsolutePath());
			return a_9;
		}
		return null;
	}
	
	/**
	 * 外部存储未同步时提交
	 * @return
	 */
	private boolean b(){
		// Returns the result of a_6.a_6() and calls commit when that result is false, so a read or
		// an edit can trigger a full commit. Returns false when no external store is open.
		if(a_6!=null){
			boolean isSync = a_6.a_6();
			if(!isSync){
				commit();
			}
			return isSync;
		}
		return false;
	}
	
/**
 * 内部存储和外部存储都写入数据
 * 
 * @return true/false
 */
public boolean commit(){
	// ret becomes false if either commit fails or the external commit throws. "t" is stamped only
	// when the internal editor exists, meaning after a put or remove, and only in "t" mode.
	boolean ret = true;
	long t = System.currentTimeMillis();
	if(a_7!=null){
		if(!i&&a!=null){
			a_7.putLong("t", t);
		}
		
		if(!a_7.commit()){
			ret = false;
		}
	}
	
	if(a!=null&&mContext!=null){
		a = mContext.getSharedPreferences(b, Context.MODE_PRIVATE);
	}
	
	String state = null;
	try {
		 state=Environment.getExternalStorageState();
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	if(!f_2.a(state)){
		//if state is available just do external store
		if(state.equals(Environment.MEDIA_MOUNTED)){
			// With no external store open yet and storage mounted, the first commit creates and
			// seeds it: from the internal copy in "t" mode, or the other way in "t2" mode. It then
			// prepares a_8 for later writes, and no external commit runs on this pass.
			if(a_6==null){
				d_2 newdir = a(c);
				if(newdir!=null){
					a_6 = newdir.a(b, Context.MODE_PRIVATE);
					
					/**
					 * 使用“t”时以内部为准更新外部，使用“t2”时以外部为准更新内部
					 */
					if(!i){
						a(a,a_6);
					}else{
						a(a_6,a);
					}					
					a_8 = a_6.a();
				}
			}else{
				try{
					if(a_8!=null){
						if(!a_8.commit()){
							ret = false;
						}
					}
				}catch(Exception e){
					ret = false;
				}
			}
		}

		// The external store is fetched again when storage is mounted, or when it is read-only and
		// the store is already open.
		if (state.equals(Environment.MEDIA_MOUNTED) || (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)&& a_6 != null)){
			try{
				if(a_9!=null){
					a_6 = a_9.a(b, Context.MODE_PRIVATE);
				}
			}catch(Exception e){
			}
		}
	}
	
	return ret;
}

/**
 * 先读取内部数据，为空时再读取外部数据
 * @param key
 * @return
 */
public String getString(String key){
	// b() may commit both stores before the read.
	b();
	if(a!=null){
		// The internal value is returned unless f_2.a rejects it. Otherwise the external value is
		// returned, and "" when neither store is open.
		String tmp = a.getString(key, "");
		if(!f_2.a(tmp))
			return tmp;
	}
	
	if(a_6!=null){
		return a_6.getString(key, "");
	}
	return "";
}

/**
 * 添加string
 * @param key
 * @param value
 */
	public void putString(String key, String value){
		// Keys that f_2.a rejects and the reserved "t" key are ignored, so callers cannot
		// overwrite the sync timestamp.
		if (f_2.a(key)) {
			return;
		}
		if (key.equals("t")) {
			return;
		}
		// Changes are only staged here; the internal editor persists nothing until commit is
		// called.
		b_4();
		if (a_7 != null)
			a_7.putString(key, value);
		if (a_8 != null)
			a_8.a(key, value);
	}

	/**
	 * 删除string
	 * @param key
	 */
	public void remove(String key){
		if (f_2.a(key)) {
			return;
		}
		if (key.equals("t")) {
			return;
		}
		b_4();
		if (a_7 != null)
			a_7.remove(key);
		if (a_8 != null){
			a_8.a(key);
		}
	}
	
	/**
	 * Builds <external storage root>/<name> and creates it, with any missing parents, when it does
	 * not exist.
	 */
	private File a_6(String name) {
		File externalBaseDir = Environment.getExternalStorageDirectory();
		if (externalBaseDir != null) {
			File dir = new File(String.format("%s%s%s",
					externalBaseDir.getAbsolutePath(), File.separator, name));

			if (!dir.exists())
				dir.mkdirs();
			return dir;
		}
		return null;
	}

	/**
	 * 准备内部和外部的编辑器
	 */
	private void b_4() {
		if (a_7 == null && a != null)
			a_7 = a.edit();
		// The external editor is prepared only if storage was writable at construction, so on
		// read-only media puts reach only the internal store.
		if (h && a_8==null&& a_6 != null)
			a_8 = a_6.a();
		b();
	}
	
	/**
	 * Replaces the external content with the internal one: it calls editor.b() first, copies
	 * String, Integer, Long, Float and Boolean entries, and drops values of any other type. It
	 * then commits and swallows any commit exception.
	 */
	private void a(SharedPreferences localPref,b ex_prefs){
		if(localPref==null||ex_prefs==null)
		return;
		
		//步骤
		//1.清空外部
		//2.获取内部键值对
		//3.赋值外部
		//4.提交外部
		
		b.a_2 editor = ex_prefs.a();
		if(editor!=null){
			editor.b();

			java.util.Map<String,?> map = localPref.getAll();
			for (java.util.Map.Entry<String,?> entry : map.entrySet()){
				String key = entry.getKey();
                Object value = entry.getValue();
				if(value instanceof String){
                	editor.a(key,(String)value);
                }else if(value instanceof Integer){
                	editor.a(key,((Integer)value).intValue());
                }else if(value instanceof Long){
                	editor.a(key, ((Long)value).longValue());
                }
                else if(value instanceof Float){
                	editor.a(key, ((Float)value).floatValue());
                }
                else if(value instanceof Boolean){
                	editor.a(key, ((Boolean) value).booleanValue());
                }
			}

			try {
				editor.commit();
			} catch (Exception ex) {

			}
		}
	}

	/**
	 * 将外部的数据刷入内部
	 * @param ex_prefs
	 * @param localPref
	 */
	private void a(b ex_prefs,SharedPreferences localPref){
		// Counterpart of the other copy: it clears the internal store, writes the same five value
		// types from the external getAll, and commits. The internal copy then holds only those
		// entries.
		if(ex_prefs==null||localPref==null)
			return;

		SharedPreferences.Editor editor = localPref.edit();
		if(editor!=null){
			editor.clear();
			Map<String,?> map = ex_prefs.getAll();
			for(Map.Entry<String,?> entry:map.entrySet()){
				String key = entry.getKey();
				Object value = entry.getValue();
				if(value instanceof String){
					editor.putString(key, (String)value);
				}else if(value instanceof Integer) {
					editor.putInt(key, ((Integer) value).intValue());
				}
				else if(value instanceof Long){
					editor.putLong(key, ((Long) value).longValue());
				}
				else if(value instanceof Float){
					editor.putFloat(key, ((Float) value).floatValue());
				}
				else if(value instanceof Boolean){
					editor.putBoolean(key, ((Boolean) value).booleanValue());
				}
			}
			editor.commit();
		}
	}
}
