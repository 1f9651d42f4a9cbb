/*
 * Wraps one RecordThread at a time that writes an MP3 file into the app's cache directory.
 * startRecording creates a new file, named by the current time in milliseconds, and a new thread.
 * Discard, stop, the running check and getVoiceFilePath then act on that latest thread and file.
 */
package com.melritra.zailuliang.ease;

import android.content.Context;
import android.os.Handler;

import com.jason.recordlibrary.RecordThread;
import com.jason.recordlibrary.utils.FileUtil;

import java.io.File;

/**
 * mp3 录制
 */
public class Mp3VoiceRecorder {
	private RecordThread recordThread = null;
	 private File file;
	 private Handler handler;
	 private int maxtime;
	public Mp3VoiceRecorder(int maxtime,Handler handler) {
        this.handler=handler;
        this.maxtime=maxtime;
	}
	
	/**
	 * Builds the file from the cache root and the current millisecond time, then starts the thread
	 * with the stored maxtime and handler. The path is returned at once, while recording goes on
	 * in that thread.
	 */
	public String startRecording(Context context) {
		file = new File(FileUtil.getCacheRootFile(context), System.currentTimeMillis() + ".mp3");
		
		recordThread = new RecordThread(maxtime, file,handler);
		recordThread.start();
		   
		return file == null ? null : file.getAbsolutePath();
	}

	public void discardRecording() {
		if (recordThread != null) {
			recordThread.discardRecording();
		}
	}

     public boolean recodeflag(){
    	 if(recordThread!=null){
    		 return  recordThread.running();
    	 }
    	 return  false;
     }
	/**
	 * Passes the thread's result through, and returns 0 if startRecording was never called.
	 */
	public int stopRecoding() {
		if (recordThread != null) {
		  return  recordThread.stopRecoding();
		}
		return 0;
	}

	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		 if (recordThread != null) {
			 recordThread.stopRecoding();
			 
		 }
	}
	/**
	 * Call only after startRecording, which is the only place file is assigned.
	 */
	public  String getVoiceFilePath(){
		return file.getPath();
	}
	
}
