/*
 * Starts crash reporting so that reports are uploaded only from the app's main process. It does
 * this by comparing the current process name, read from /proc, with the package name.
 */
package com.welvador.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class BuglyUtils {

	public static void initBugly(Context context){
		Context mContext = context;

		// 获取当前包名
		String packageName = mContext.getPackageName();
		// 获取当前进程名
		String processName = getProcessName(android.os.Process.myPid());
		// 设置是否为上报进程
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mContext);
		// Upload is enabled when the process name equals the package name, or when the name could
		// not be read (null). A process such as "pkg:remote" does not upload.
		strategy.setUploadProcess(processName == null || processName.equals(packageName));
		// 初始化Bugly
		CrashReport.initCrashReport(mContext, "YOUR_BUGLY_APP_ID", false, strategy);
	}

	/**
	 * 获取进程号对应的进程名
	 * 
	 * @param pid 进程号
	 * @return 进程名
	 */
	private static String getProcessName(int pid) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
			// cmdline is NUL-separated, so readLine returns the name with trailing NULs, which
			// trim removes because they are below a space.
			String processName = reader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				processName = processName.trim();
			}
			return processName;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		// Reached only after a read failure; initBugly treats this null as the main process.
		return null;
	}
}
