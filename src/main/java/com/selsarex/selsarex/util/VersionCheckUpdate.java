/*
 * Checks the server for a newer app version and offers to download it through the system download
 * manager. startCheckVersion reads the installed version name, then sends an update request
 * through LoginAction with this object as the callback, so the response arrives in
 * httpSuccessHandler or httpFailedHandler. Those turn the outcome into a message code for the
 * handler, which tells the listener and, when an update is found, shows the dialog. serverStr,
 * localVersion and isForce are filled in before the dialog reads them, so the request must finish
 * before the dialog is built.
 */
package com.selsarex.selsarex.util;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.ActivityHandler;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.login.LoginAction;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.widget.dialog.VersionUpdateDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionCheckUpdate implements ActivityHandler
{
	public static int LAUNCHERVERSION = 10;
	public static int MOREVERSION = 11;

	private final String TAG = getClass().getName();
	private final int UPDATA_NONEED = 0;
	private final int UPDATA_CLIENT = 1;

	private Context mContext;

	private final int GET_UNDATAINFO_ERROR = 2;

	private final int SDCARD_NOMOUNTED = 3;

	private final int DOWN_ERROR = 4;

	/**
	 * Passed unchanged to VersionUpdateDialog together with isNeedUpdate; nothing here changes
	 * either field from 0.
	 */
	private int checkType = 0;
	private int isNeedUpdate = 0;

	public VersionUpdateDialog dlg;
	/**
	 * Raw JSON text of the last successful response, kept so the dialog can display it and
	 * downLoadApk can parse the download link from it.
	 */
	private String serverStr;
	public static final String ANDROID_DEVICE_TYPE = "3";

	private CheckUpdateListener checkUpdateListener;
	private String localVersion;
	private String serverVersion;
	/**
	 * True when the server reply's flag was 1; it makes cancelling the dialog end the whole
	 * process.
	 */
	private boolean isForce;

	private static final String ANDROID_DEVICE_TAG = "1";
	private static final int DOWNLOAD_FINISH = 5;

	public VersionCheckUpdate(Context context)
	{
		mContext = context;
	}

	/**
	 * 更新检测入口
	 */
	public void startCheckVersion()
	{
		try
		{
			// On failure localVersion stays as it was (null on first use), but the server check
			// still goes ahead.
			localVersion = getVersionName();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		checkVersionTask();
	}

	/**
	 * 获取软件版本号
	 */
	private String getVersionName() throws Exception
	{
		// 获取packagemanager的实例
		PackageManager packageManager = mContext.getPackageManager();
		// 获取当前应用包名对应的包信息
		PackageInfo packInfo = packageManager.getPackageInfo(
				mContext.getPackageName(), 0);
		return packInfo.versionName;
	}

	/**
	 * Takes the code built in httpSuccessHandler or httpFailedHandler; the two "no update"
	 * outcomes both report false to the listener, and only UPDATA_CLIENT opens the dialog.
	 */
	Handler handler = new Handler()
	{

		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case UPDATA_NONEED:
				if (checkUpdateListener != null)
				{
					checkUpdateListener.isNeedUpdate(false);
				}
				break;
			case UPDATA_CLIENT:
				// 对话框通知用户升级程序
				if (checkUpdateListener != null)
				{
					checkUpdateListener.isNeedUpdate(true);
				}
				showUpdataDialog();
				break;
			case GET_UNDATAINFO_ERROR:
				// 获取更新信息失败
				if (checkUpdateListener != null)
				{
					checkUpdateListener.isNeedUpdate(false);
				}
				break;
			case SDCARD_NOMOUNTED:
				// sdcard不可用
				Toaster.showShortToast("SD卡不可用");
				break;
			case DOWN_ERROR:
				// 下载apk失败
				Toaster.showShortToast("下载新版本失败");
				break;
			}
		}
	};

	/**
	 * 弹出对话框通知用户更新程序
	 */
	protected void showUpdataDialog()
	{
		// serverStr and localVersion are passed in their state at the moment of the call, so this
		// must run after a successful response.
		dlg = new VersionUpdateDialog(checkType, isNeedUpdate, mContext,
				R.style.UpdateVersion, serverStr, localVersion,
				new VersionUpdateDialog.PriorityListener()
				{
					@Override
					public void refreshPriorityUI()
					{
						Log.i(TAG, "下载apk,更新");
						downLoadApk(serverStr);

					}

					@Override
					public void cancelPriority()
					{
						// For a forced update, refusing kills the process, so the listener's
						// cancel callback is never reached.
						if (isForce)
						{
							System.exit(0);
						}
						if (checkUpdateListener != null)
						{
							checkUpdateListener.cancleUpdate();
						}
					}
				});
		// 不响应取消事件
		dlg.setCanceledOnTouchOutside(false);
		// 拦截所有按键，对话框不能通过返回键关闭
		dlg.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event)
			{
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_DOWN)
				{
				}
				// Returning true consumes every key, including Back, so the dialog can only close
				// through its own buttons.
				return true;
			}
		});
		try
		{
			dlg.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 通过系统下载管理器下载apk
	@SuppressLint("NewApi")
	public void downLoadApk(String serverStr)
	{

		try
		{
			JSONObject serverJson = new JSONObject(serverStr);
			// Read from the string passed in, not from the serverVersion field; for
			// newVersionNumber "2.1" the file becomes "selsarex2.1.apk" and the title "寻投V2.1".
			String serverVersion = serverJson.optString("newVersionNumber");
			DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
			String apkUrl = serverJson.optString("downLoadLink");
			DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse(apkUrl));
			// 系统只接受标准的公共目录，安装包放在下载目录
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
					"selsarex" + serverVersion + ".apk");
			request.setTitle("寻投V" + serverVersion);

			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); // 下载中及下载完成后通知栏都会显示
			request.setMimeType("application/vnd.android.package-archive");
			request.allowScanningByMediaScanner();
			request.setVisibleInDownloadsUi(true);

			// enqueue can throw if the system download service is disabled, which is why the user
			// is told to enable it.
			try
			{
				// 开始下载,返回一个标识
				long refernece = downloadManager.enqueue(request);
				// 将此标识保存到sharedpreferences中

				SharedPreferences sPreferences = mContext
						.getSharedPreferences("downloadplato",
								Context.MODE_PRIVATE);
				// The download id is stored so that other code can find this download later;
				// commit writes it synchronously.
				sPreferences.edit().putLong("plato", refernece).commit();

			}
			catch (Exception e)
			{
				e.printStackTrace();
				Toaster.showShortToast("请开启系统下载管理器");
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 安装apk
	 */
	protected void installApk(File file)
	{
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		mContext.startActivity(intent);
		// The process ends right after the installer is launched, so nothing in this app runs
		// after installApk.
		System.exit(0);
	}

	/**
	 * 版本更新检测任务
	 */
	public void checkVersionTask()
	{
		// The result comes back through the ActivityHandler callbacks on this object, not as a
		// return value.
		LoginAction action = new LoginAction(mContext, this);
		action.sendUpdateVersionRequest(ANDROID_DEVICE_TYPE);
	}

	/**
	 * 用于监听检查更新回调
	 * 
	 */
	public interface CheckUpdateListener
	{
		/**
		 * 是否需要更新
		 * 
		 * @param isNeedUpdate
		 */
		public void isNeedUpdate(boolean isNeedUpdate);

		/**
		 * 所有版本检测完毕回调
		 */
		public void checkOver();

		/**
		 * 取消更新回调
		 */
		public void cancleUpdate();

		/**
		 * 取消版本检测进度回调
		 */
		public void cancleUpdateProess(boolean isLogined);
	}

	public void setOnCheckUpdateListener(CheckUpdateListener l)
	{
		checkUpdateListener = l;
	}

	@Override
	public void httpStartHandler()
	{

	}

	@Override
	public void httpShowDailogHandler(int showRequestType)
	{

	}

	@Override
	public void httpHideDailogHandler(int hideRequestType)
	{

	}

	@Override
	public void httpSuccessHandler(BaseAction request, int requestType,
			JSONObject responseJsonData, BaseResponse rootResponse)
	{
		// Exactly one message is sent per response: update, no update, or error.
		Message msg = new Message();
		if (responseJsonData != null
				&& !StringUtils.isJSONStrEmpty(responseJsonData))
		{
			serverStr = responseJsonData.toString();
			serverVersion = responseJsonData.optString("newVersionNumber");
			try
			{
				// optInt gives 0 when flag is missing or not numeric, so only a value of 1 becomes
				// true; flag is overwritten with a boolean before being read again.
				int flag = responseJsonData.optInt("flag");
				if (1 == flag)
				{
					responseJsonData.put("flag", true);
				}
				else
				{
					responseJsonData.put("flag", false);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			isForce = responseJsonData.optBoolean("flag");
			// UPDATA_CLIENT is chosen only when StringUtils.compareVersionName(serverVersion,
			// localVersion) returns true.
			if (StringUtils.compareVersionName(serverVersion, localVersion))
			{

				msg.what = UPDATA_CLIENT;
			}
			else
			{
				// 已是最新版本
				msg.what = UPDATA_NONEED;
			}

		}
		else
		{
			// A null or empty JSON body counts the same as a failed request.
			msg.what = GET_UNDATAINFO_ERROR;
		}
		handler.sendMessage(msg);
	}

	@Override
	public void httpFailedHandler(BaseResponse rootResponse, int requestType,
			int errorCode)
	{
		Message msg = new Message();
		// Any HTTP failure is reported to the listener as "no update needed", so startup can
		// continue.
		msg.what = GET_UNDATAINFO_ERROR;
		handler.sendMessage(msg);
	}

	@Override
	public void httpErrorHandler(BaseResponse rootResponse, int requestType)
	{

	}

	@Override
	public void httpLoadHandler(int requestType, long total, long current)
	{

	}

}
