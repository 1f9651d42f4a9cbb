/*
 * Stub application that sets up hot patch loading before the real application runs.
 * attachBaseContext installs MultiDex and then configures and initializes SophixManager with the
 * app's version name and a load-status listener. The nested stub's SophixEntry annotation names
 * BaseApplication as the application to hand over to.
 */
package com.melritra.zailuliang.base;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixStubApplication extends SophixApplication {

	private final String TAG = "SophixStubApplication";

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex is installed before initSophix, so classes in secondary dex files are loadable
		// during patch setup.
		MultiDex.install(this);
		initSophix();
	}

	private void initSophix() {
		String appVersion = "0.0.0";
		try {
			// If the package lookup throws, the version stays "0.0.0".
			appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		final SophixManager instance = SophixManager.getInstance();
		instance.setContext(this)
				.setAppVersion(appVersion)
				.setSecretMetaData(null, null, null)
				.setEnableDebug(false)
				.setEnableFullLog()
				.setPatchLoadStatusStub(new PatchLoadStatusListener() {
					// Codes other than the two handled below are not logged.
					@Override
					public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
						// 补丁加载回调通知
						if (code == 1) {
							// 表明补丁加载成功
							Log.i(TAG, "sophix load patch success!");
						} else if (code == 12) {
							// 表明新补丁生效需要重启
							Log.i(TAG, "sophix preload patch success. restart app to make effect.");
						}
					}
				}).initialize();
	}

	@SophixEntry(BaseApplication.class)
	static class RealApplicationStub {
	}
}
