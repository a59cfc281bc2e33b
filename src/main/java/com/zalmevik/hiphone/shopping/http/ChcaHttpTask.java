/*
 * Base task that takes parameter maps and produces a ThemeBaseReply off the main thread.
 * Subclasses perform the request in doInBackground. onPostExecute then sends the result to the
 * handler as a Message whose what field is index; without a handler, the result is dropped.
 */
package com.zalmevik.hiphone.shopping.http;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

public abstract class ChcaHttpTask extends AsyncTask<HashMap<String, String>, Void, ThemeBaseReply>{
	protected Handler handler;
	/**
	 * Defaults to 0 unless it is set through setTaskInfo with an index. It lets one handler tell
	 * apart the results of several tasks.
	 */
	protected int index;
	public ChcaHttpTask(){
		
	}
	public ChcaHttpTask(Handler handler){
		this.handler = handler;
	}
	
	public void setTaskInfo(Handler handler){
		this.handler = handler;
	}
	
	public void setTaskInfo(Handler handler,int index){
		this.handler = handler;
		this.index = index;
	}
	
	@Override
	protected void onPostExecute(ThemeBaseReply result) {
		if(handler != null){
			Message msg = handler.obtainMessage();
			msg.what = index;
			msg.obj = result;
			msg.sendToTarget();
		}
	}
}
