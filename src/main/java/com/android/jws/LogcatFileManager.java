/*
 * Copies logcat output into a file under external storage and, on stop, broadcasts a media-scan
 * request for that file. A lazily created singleton keeps at most one LogDumper thread. Starting
 * stops any running dumper, then starts a fresh one that appends each non-empty line. Stopping
 * clears the dumper's flag, pauses, and scans the path last set by startLogcatManager.
 */
package com.android.jws;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogcatFileManager {
	public static final String JWSLOGPATH = "jwslog";
	private Context mContext;
	private LogDumper mLogDumper = null;
	/**
	 * Gives 12 digits to the minute, so two starts within the same minute append to one file.
	 */
	private SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMMddHHmm");
	private String LogPath;
	private String filename;

	private LogcatFileManager(Context context) {
		mContext = context;
	}

	private static LogcatFileManager mLogcatFileManager;

	/**
	 * Not synchronized; the first caller's context is kept and later contexts are ignored.
	 */
	public static LogcatFileManager getInstance(Context context) {
		if (mLogcatFileManager == null) {
			mLogcatFileManager = new LogcatFileManager(context);
		}
		return mLogcatFileManager;
	}

	/**
	 * Returns the jwslog subfolder when it is writable, otherwise the external storage root
	 * itself.
	 */
	public static String getLogPath() {
		String strExternalStorageDir = Environment.getExternalStorageDirectory().getPath().toString();
		File _file = new File(strExternalStorageDir + File.separator + JWSLOGPATH);
		if (!_file.exists())
			_file.mkdirs();
		if (_file.canWrite()) {
			strExternalStorageDir = _file.getPath();
		}
		return strExternalStorageDir;
	}

	/**
	 * logLevel is both the logcat buffer and the file prefix, e.g. "radio" gives "logcat -b radio"
	 * into "radio" + 12 digits + ".log".
	 */
	public void startLogcatManager(String logLevel) {
		LogPath = getLogPath();
		filename = logLevel + simpleDateFormat1.format(new Date()) + ".log";
		String cmds = "logcat -b " + logLevel;
		startLogcat(LogPath, filename, cmds);
	}

	public void startLogcat(String path, String fileName, String cmds) {
		// stopLogcat nulls mLogDumper, so a new thread is always built below; a Thread cannot be
		// started twice.
		stopLogcat();
		if (mLogDumper == null) {
			mLogDumper = new LogDumper(path, fileName, cmds);
		}
		mLogDumper.start();
	}

	public void stopLogcatManager() {
		stopLogcat();
	}

	public void stopLogcat() {
		try {
			if (mLogDumper != null) {
				mLogDumper.stopLogs();
				mLogDumper = null;
				// The dumper sees the cleared flag only after its current readLine returns, so it
				// may still write during this pause.
				Thread.sleep(500);
				notifySystemToScan(LogPath + File.separator + filename);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void notifySystemToScan(String filepath) {
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File file = new File(filepath);
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		mContext.sendBroadcast(intent);
	}

	private class LogDumper extends Thread {
		private Process logcatProc;
		private BufferedReader mReader = null;
		/**
		 * Volatile so that the write made by stopLogs on the caller's thread is seen by run.
		 */
		private volatile boolean mRunning = true;
		String cmds = null;
		private FileOutputStream out = null;

		public LogDumper(String path, String fileName, String cmds) {
			try {
				// Opens in append mode; on failure out stays null and run reads logcat but writes
				// nothing.
				out = new FileOutputStream(new File(path, fileName), true);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			this.cmds = cmds;
		}

		public void stopLogs() {
			mRunning = false;
		}

		@Override
		public void run() {
			try {
				logcatProc = Runtime.getRuntime().exec(cmds);
				mReader = new BufferedReader(new InputStreamReader(logcatProc.getInputStream()), 1024);
				String line = null;
				while (mRunning && (line = mReader.readLine()) != null) {
					// Rechecks the flag, since readLine may have blocked while stopLogs was
					// called.
					if (!mRunning) {
						break;
					}
					if (line.length() == 0) {
						continue;
					}
					if (out != null) {
						out.write((line + "\n").getBytes());
					}
				}

			} catch (IOException e) {
				e.printStackTrace();
			} finally {

				// Runs however the loop ends, ending the logcat process and closing both streams.
				if (logcatProc != null) {
					logcatProc.destroy();
					logcatProc = null;
				}
				if (mReader != null) {
					try {
						mReader.close();
						mReader = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					out = null;
				}

			}

		}
	}

}
