/*
 * Lazily created singleton that owns one Volley RequestQueue and cancels requests either by tag or
 * by the Context they were added under. The queue must first be built by init or getRequestQueue.
 * Until then, addRequest and stopRequest only log. Adding a request first cancels whatever is
 * queued under the same tag, so a new request replaces older ones with that tag. Only the Context
 * overload of addRequest records requests per Context, and stopRequest(Context) consumes that
 * record.
 */
package com.zalrezo.core.http.vollery;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class VollerHttpManager {
    public static final String TAG ="VollerHttpManager";
	private static VollerHttpManager manager;
	private RequestQueue mQueue;
	/**
	 * Entries leave this map only through stopRequest(Context). Until then the Context stays
	 * referenced.
	 */
	private Map<Context,HashSet<Request>> mContextRequestMap;
	
	private VollerHttpManager(){
		mContextRequestMap = new HashMap<Context, HashSet<Request>>();
	}
	
	public static VollerHttpManager getInstance(){
		if(manager==null){
			manager = new VollerHttpManager();
		}
		return manager;
	}
	
	public void init(Context mContext){
		// The first Context wins and later calls change nothing. Volley.newRequestQueue also
		// starts the queue's dispatchers.
		if(mQueue==null){
			mQueue = Volley.newRequestQueue(mContext);
		}
	}
	
	public RequestQueue getRequestQueue(Context mContext){
		if(mQueue==null){
			mQueue = Volley.newRequestQueue(mContext);
		}
		return mQueue;
	}
	
	/**
	 * @Description: 添加请求到volley请求队列中
	 */
	public void addRequest(Object tag,Request request){
		if(mQueue!=null){
		    // A tag must be non-null here, because Volley's cancelAll rejects null.
		    stopRequest(tag);
			request.setTag(tag);
	        mQueue.add(request);
	        // Volley's start() stops and restarts the dispatchers on every call. The Context
	        // overload skips it and relies on the already running queue.
	        mQueue.start();
		}else{
			Log.i(TAG, "你应该在 application中初始化队列");
		}
	}
	
	public void addRequest(Context mContext,Object tag,Request request){
		if(mQueue!=null){
			if(mContext!=null){
				HashSet<Request> mRequestSet = mContextRequestMap.get(mContext);
				if(mRequestSet==null){
					mRequestSet = new HashSet<Request>();
					mContextRequestMap.put(mContext, mRequestSet);
				}
				// The request is recorded before the old tag is cancelled, and a set keeps a
				// repeated request only once.
				mRequestSet.add(request);
			}
		    stopRequest(tag);
			request.setTag(tag);
	        mQueue.add(request);
		}else{
			Log.i(TAG, "你应该在 application中初始化队列");
		}
	}
	
	/**
	 * @Description: 根据tag取消
	 */
	public void stopRequest(Object tag){
		if(mQueue!=null){
			mQueue.cancelAll(tag);
		}else{
			Log.i(TAG, "你应该在 application中初始化队列");
		}
	}
	
	/**
	 * @Description: 取消该context下记录的所有请求
	 */
	public void stopRequest(Context mContext){
		// Cancels by each recorded tag, which also cancels other requests sharing it; the recorded
		// set is dropped.
		if(mQueue!=null){
			HashSet<Request> mRequestSet = mContextRequestMap.remove(mContext);
			if(mRequestSet!=null){
				Iterator<Request> mIterator = mRequestSet.iterator();
				while(mIterator.hasNext()){
					Request mRequest = mIterator.next();
					mQueue.cancelAll(mRequest.getTag());
				}
			}
		}else{
			Log.i(TAG, "你应该在 application中初始化队列");
		}
	}
}
