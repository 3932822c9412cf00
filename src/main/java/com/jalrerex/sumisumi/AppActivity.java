/*
 * Hosts the Cocos2d-x game activity and exposes static helpers for native code: ads, audio focus,
 * clipboard, file export to Pictures, local notifications, Google account OAuth, sharing, web
 * views and billing. Every static helper works through sActivity, which onCreate stores, so none
 * may run before onCreate. Results go back through the declared native callbacks. Some flows span
 * two entry points: a permission request stores its pending copy paths until
 * onRequestPermissionsResult, an account pick returns in onActivityResult before tryAuthenticate,
 * and opened URLs sit in openedSchemeUrl until getOpenedSchemeUrl reads and clears them.
 */
package com.jalrerex.sumisumi;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.app.ShareCompat;

import com.welsalix.tool.NeshShareTool;
import com.welsalix.tool.share.PlatformType;
import com.welsalix.tool.share.ShareContent;
import com.welsalix.tool.share.ShareType;
import com.welsalix.tool.share.callback.WelsalixShareListener;
import com.welsalix.tool.share.wx.WeChatShareUtil;
import com.welsalix.tool.utils.ToolUtils;
import com.welsalix.tool.web.FileProvider7;
import com.example.adwinghelper.RewardVideoAdapter;
import com.example.adwinghelper.RewardVideoListenerHelper;
import com.jalrerex.welsalix.ad.api.bean.AdWing;
import com.netease.nusdk.base.NEActionCallback;
import com.netease.nusdk.base.NENativeAdapter;
import com.netease.nusdk.helper.NEOnlineHelper;
import com.netease.nusdk.helper.NEOnlineInitListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity implements IWXAPIEventHandler {

	public static final String TAG = AppActivity.class.getSimpleName();

	/**
	 * Request codes for startActivityForResult; onActivityResult switches on them, and any other
	 * code falls to the default branch.
	 */
	private static final int REQUEST_PICK_ACCOUNT = 100;
	private static final int REQUEST_SHOW_SMWEBVIEW = 200;
	private static final int REQUEST_SHOW_SHARE = 300;

	/**
	 * Shared by the storage and contacts permission requests and by permissionSetting's activity
	 * launch; onRequestPermissionsResult tells the requests apart by permission name, not by this
	 * code.
	 */
	private static final int PERMISSION_REQUEST_CODE = 1;

	/**
	 * Preference key, in the "auth" preferences file, under which the chosen account name is kept
	 * between launches.
	 */
	private static final String GMAIL_COM_GOOGLE = "sumisumi_gmail";
	/**
	 * Holds the source path of a copy that is waiting on the storage-permission dialog; copyFile
	 * resets it to "" once it finishes.
	 */
	private static String copyFileName;
	private static String saveFileName;

	public static final String appid = "YOUR_APP_ID";
	public static final String appKey = "YOUR_APP_KEY";
	/**
	 * Set at the very start of onCreate; static helpers dereference it, so calling them earlier
	 * throws NullPointerException.
	 */
	private static AppActivity sActivity = null;
	/**
	 * One-shot URL filled by onResume or the web-view result, and cleared by getOpenedSchemeUrl.
	 */
	private static String openedSchemeUrl;
	/**
	 * The only assignment in this class is the empty string, so getAdvertisingId returns "" once
	 * onCreate has run.
	 */
	private static String advertisingId;

	/**
	 * Created by initAdwinSDK during onCreate; the ad helpers below call it directly and need it
	 * non-null.
	 */
	public static RewardVideoAdapter g_AwRewardVideoAdapter;
	/**
	 * Reused for every share: onCreate replaces it, and ShareWithWeChat overwrites its image,
	 * title, url and thumbnail before sharing.
	 */
	public static ShareContent content = new ShareContent();
	public static boolean mRewardFromVideo = false;

	/**
	 * Rebuilt in onCreate so that it holds exactly the first entry of the share_config string
	 * array.
	 */
	public static List<String> mShareChannel = new ArrayList<String>();

	static {
		// Runs once when the class loads, before any instance exists.
		System.loadLibrary("NEOnlineUnityHelper");
	}

	// OAuth
	private static String mChosenAccountName = "";
	/**
	 * An empty string stands for the logged-out state; it is set by the token callbacks and
	 * cleared by logout_OAuth.
	 */
	private static String mAuthToken = "";

	NEOnlineInitListener neInitListener;

	/**
	 * Created in onCreate; ShareWithWeChat reads it through sActivity to check whether the app is
	 * installed.
	 */
	IWXAPI api;


	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Statics outlive an activity instance within the process, so they are reset here for each
		// new instance.
		sActivity = this;
		openedSchemeUrl = "";
		advertisingId = "";
		mShareChannel = new ArrayList<String>();
		content = new ShareContent();

		// From API 28 a WebView data directory cannot be shared between processes; a process other
		// than the main package process gets its own suffix.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			String processName = Application.getProcessName();
			if (!getPackageName().equals(processName)) {
				WebView.setDataDirectorySuffix(processName);
			}
		}

		// Comes after the suffix call, since the suffix must be set before any WebView is created
		// in the process.
		super.onCreate(savedInstanceState);
		// bugly
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

		neInitListener = new NEOnlineInitListener() {
			public void onResponse(String tag, String data) {
				// Only the tag decides the result: "success" in any letter case counts as success,
				// and data is ignored.
				if (tag.equalsIgnoreCase("success"))
					Log.i("nusdk", "Initialize succeed");
				else
					Log.i("nusdk", "Initialize failed");
			}
		};

		checkNesdkPermission();

		NEOnlineHelper.onCreate(this, neInitListener);

		// SDKのコールバックをGLスレッドで実行する
		NENativeAdapter.init(this, new NEActionCallback() {
			@Override
			public void callback(Runnable runnable) {
				// Runs SDK callbacks on the Cocos2d-x GL thread, so they do not race the game's
				// rendering thread.
				AppActivity.this.runOnGLThread(runnable);
			}
		});

		//　ローカル通知使う場合は、チャネル生成必要
		initChannels(this);

		// 広告表示用初期化
		initAdwinSDK(1,"",this);

		String chlId = null;
		// When the package lookup fails, chlId stays null and only the log shows it; the native
		// side then gets no channel id from this call.
		try {
			chlId = GetChannelId();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Log.i("NUSDK","GetChannelId:" + chlId);

		// 微信登録
		api = WXAPIFactory.createWXAPI(this, WeChatShareUtil.APP_ID, false);
		// Registers this activity as handler, so requests and responses carried by the launch
		// intent arrive in onReq and onResp.
		api.handleIntent(getIntent(), this);

		// シェア頻道を設定
		mShareChannel.clear();
		String[] mShareConfigs = sActivity.getResources().getStringArray(R.array.share_config);
		// Only element 0 is used, and an empty share_config array would throw
		// ArrayIndexOutOfBoundsException here.
		mShareChannel.add(mShareConfigs[0]);


		Log.i("appActivity", "mShareChannel:" + mShareConfigs[0]);
	}

	// 微信
	public void onReq(BaseReq baseReq) {
	}


	// 回调请求结果
	public void onResp(BaseResp baseResp) {
		// Reads the error code but passes it nowhere; native code hears about share results only
		// through ShareWithWeChat's listener.
		int i = baseResp.errCode;
	}



    /**
     * 初始化通知渠道
     * @param context    上下文
     */
	public void initChannels(Context context) {
		// Notification channels exist only from Android O, so older versions need no setup.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return;
		}
		NotificationManager noticeManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
		// Calling createNotificationChannel again with an existing id does not add a second
		// channel, so running this on each onCreate is harmless; notifications must name
		// "channel_1" or "channel_3" to use these channels.
		String id1 = "channel_1";
		String name1 = getString(R.string.channel_clover_name);
		String desc1 = getString(R.string.channel_clover_desc);
		int imp1 = NotificationManager.IMPORTANCE_DEFAULT;
		NotificationChannel cloverChannel = new NotificationChannel(id1, name1, imp1);
		cloverChannel.setDescription(desc1);
		noticeManager.createNotificationChannel(cloverChannel);

		String id2 = "channel_3";
		String name2 = getString(R.string.channel_sumikoro_name);
		String desc2 = getString(R.string.channel_sumikoro_desc);
		int imp2 = NotificationManager.IMPORTANCE_DEFAULT;
		NotificationChannel sumikoroChannel = new NotificationChannel(id2, name2, imp2);
		sumikoroChannel.setDescription(desc2);
		noticeManager.createNotificationChannel(sumikoroChannel);
	}


    public void checkNesdkPermission() {
    }


	// 初始化Adwin相关SDK
	public static void initAdwinSDK(int type, String placement, Context context) {
		Log.i("AppActivity", "onCreate");
		AdWing.setDebugMode(true);
		AdWing.init(context);

		String planId = "ad_01";
		g_AwRewardVideoAdapter = new RewardVideoAdapter((Activity) context, planId);
		RewardVideoListenerHelper rvListener = new RewardVideoListenerHelper((AppActivity) context);
		g_AwRewardVideoAdapter.setListener(rvListener);
	}


	// 播放资源广告
	public static void playAdwinSDKRewardVideo(String placement) {
		Log.i(TAG, "unused func placement  " + placement);

		// The placement argument is only logged; the adapter is always asked to show with the
		// fixed "aaa" argument.
		g_AwRewardVideoAdapter.showAd("aaa");
	}


	// 动画广告存在判断
	public static boolean isAdwinSDKRewardVideo(String placement) {
		// Readiness of the single reward-video adapter; the placement is ignored.
		return g_AwRewardVideoAdapter.isReady();
	}

	//　插频广告存在判断
	public static boolean isInterstitial(String placement){
		// Interstitial availability is answered by the same reward-video adapter as
		// isAdwinSDKRewardVideo.
		return g_AwRewardVideoAdapter.isReady();
	}

	//　插频广告异步加载开始
	public static void loadAdwinSDKInterstitial(){
		Log.i("AdwinSDK", "loadInterstitial. ");
		// Starts loading on the reward-video adapter, which then serves both the reward and the
		// interstitial checks.
		g_AwRewardVideoAdapter.loadAd();
	}

	//　插频广告模拟播放　（无效果)
	public static void showAdwinSDKInterstitial(String placement){
		// Only logs; no ad is shown.
		Log.i("AdwinSDK", "showInterstitial. ");
	}



	// Whether another player holds the audio focus, as the listener of registerAudioFocusListener
	// last heard.
	private static boolean isOtherAudioPlaying = false;

	private static void registerAudioFocusListener() {
		AudioManager am = (AudioManager) sActivity.getSystemService(AUDIO_SERVICE);
		// Each call requests focus again with a fresh listener; from then on, any focus change
		// other than AUDIOFOCUS_GAIN (for example AUDIOFOCUS_LOSS_TRANSIENT) sets the flag to
		// true.
		int result = am.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener() {
			public void onAudioFocusChange(int focusChange) {
				isOtherAudioPlaying = focusChange != AudioManager.AUDIOFOCUS_GAIN;
			}
		}, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		// Initial value comes from the request result: granted gives false, and a refused request
		// gives true.
		isOtherAudioPlaying = result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
	}

	// BGM其他音乐软件状态判断
	public static boolean isMusicActive() {
		// Stays false until stopOtherMusic has requested audio focus at least once.
		return isOtherAudioPlaying;
	}
	// BGM状态监听
	public static void stopOtherMusic() {
		// Gaining music-stream focus tells other players they have lost focus, and it starts the
		// tracking that isMusicActive reads.
		registerAudioFocusListener();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i(TAG, "onRequestPermissionsResult start.");
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == PERMISSION_REQUEST_CODE) {
			for (int i = 0; i < permissions.length; i++) {
				// Picks up the copy that copyFileWithCheckPermission postponed: a grant runs
				// copyFile with the stored paths, and a denial reports failure to native.
				if ("android.permission.WRITE_EXTERNAL_STORAGE".compareToIgnoreCase(permissions[i]) == 0) {
					if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
						Log.i(TAG, "onRequestPermissionsResult 33333.grantResults=" + grantResults[i]);
						copyFile(copyFileName, saveFileName);
					} else {
						Log.i(TAG, "onRequestPermissionsResult 222222.grantResults=" + grantResults[i]);
						nativeCopyFileCallback(false);
					}
				}
				// The contacts result, requested by twitterWithCheckPermission, is only logged.
				if ("android.permission.READ_CONTACTS".compareToIgnoreCase(permissions[i]) == 0) {
					if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
						Log.i(TAG, "onRequestPermissionsResult 444444.");
					} else {
						Log.i(TAG, "onRequestPermissionsResult 555555.");
					}
				}
				if ("android.permission.READ_PHONE_STATE".compareToIgnoreCase(permissions[i]) == 0) {

				}
			}
		}
		Log.i(TAG, "onRequestPermissionsResult end.");
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", "request check(" + requestCode + ")" + " result check(" + resultCode + ")");
		// Every result goes to NEOnlineHelper first, whatever the request code.
		NEOnlineHelper.onActivityResult(this, requestCode, resultCode, data);

		if(requestCode == 1002 && resultCode == RESULT_OK){
			Log.i("onActivityResult", " requestCode = REQUEST_CODE_IMAGE" + " request check(" + requestCode + ")" + " result check(" + resultCode + ")");
		}

		switch (requestCode) {
			case REQUEST_PICK_ACCOUNT:
				if (resultCode == RESULT_OK) {

					// Under RESULT_OK the chooser is assumed to return data; the name is saved
					// before authenticating, so init_OAuth can log in silently on a later launch.
					mChosenAccountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
					sActivity.saveAccountName(mChosenAccountName);

					tryAuthenticate();
				} else {
					// ユーザーがアカウント選択を拒否した

					// ログイン失敗を通知
					nativeLoginCallback("");
				}

				break;
			case REQUEST_SHOW_SMWEBVIEW:
				// The URL reported by SMWebViewActivity is kept until getOpenedSchemeUrl reads it.
				if (RESULT_OK == resultCode && null != data) {
					openedSchemeUrl = data.getStringExtra("url");
				}

				break;
			case REQUEST_SHOW_SHARE:
				if (resultCode == RESULT_OK) {

					String extraResult = data.getStringExtra("SCAN_RESULT");
					String extraFormat = data.getStringExtra("SCAN_RESULT_FORMAT");

				}

				break;

			default:

				// 64207 はスーパークラスに渡さない
				if (requestCode == 64207) {
					break;
				}

				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}




	public void onResume() {
		// If super.onResume throws, callUpActivity marks the framework's mCalled flag. The
		// activity then counts as having called super, and the rest of this method still runs.
		try{
			super.onResume();
		}catch (Exception e){
			callUpActivity();
			e.printStackTrace();
		}

		Log.i(TAG, "OnResume->>>");

		NEOnlineHelper.onResume(this);

		Intent intent = getIntent();
		// The VIEW intent's data is replaced by Uri.EMPTY before it is stored. A later resume with
		// the same intent finds only EMPTY and does not report the URL again.
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			final Uri uri = intent.getData();
			intent.setData(Uri.EMPTY); // To avoid the handling usage
			if (uri != null && !Uri.EMPTY.equals(uri)) {
				openedSchemeUrl = uri.toString();
			}
		}

		doGetAdvertisingIdThread();
	}

	private void callUpActivity() {
		try {
			Log.i(TAG, "callUpActivity->>>");
			// Sets the private mCalled field of Activity by reflection; if the field is missing or
			// not reachable, the exception is printed and nothing else happens.
			final Field mCalled = Activity.class.getDeclaredField("mCalled");
			mCalled.setAccessible(true);
			mCalled.setBoolean(this, true);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	public static String getOpenedSchemeUrl() {
		String url = openedSchemeUrl;
		openedSchemeUrl = "";
		return url;
	}

	public static String getAdvertisingId() {
		return advertisingId;
	}

	/**
	 * The thread only assigns an empty string, so advertisingId never holds a real value.
	 */
	private void doGetAdvertisingIdThread() {
		new Thread(
			new Runnable() {
				@Override
				public void run() {
					try {
						advertisingId = "";
					} catch (Exception e) {
						// ignore
					}
				}
			}
		).start();
	}

	protected void onPause() {
		// Each lifecycle callback first calls the superclass, then forwards the same event to
		// NEOnlineHelper.
		super.onPause();
		NEOnlineHelper.onPause(this);
	}

	protected void onStart() {
		super.onStart();
		NEOnlineHelper.onStart(this);
	}

	protected void onStop() {
		super.onStop();
		NEOnlineHelper.onStop(this);
	}


	public void onDestroy() {
		super.onDestroy();
		NEOnlineHelper.onDestroy(this);
	}


	public void onRestart() {
		super.onRestart();
		NEOnlineHelper.onRestart(this);
	}

	@Override
	public void onTrimMemory(int level) {
	}

	public static void copyClipBoard(final String text) {

		// The clipboard is set on the UI thread, so this may be called from any thread; the clip
		// label is the fixed "label".
		sActivity.runOnUiThread(new Runnable() {
			public void run() {
				//获取剪贴板管理器：
				ClipboardManager cm = (ClipboardManager) sActivity.getSystemService(Context.CLIPBOARD_SERVICE);

				//创建普通字符型ClipData
				ClipData mClipData = ClipData.newPlainText("label", text);
				// 将ClipData内容放到系统剪贴板里。
				cm.setPrimaryClip(mClipData);
			}
		});
	}


	// ファイル保存
	public static void copyFileWithCheckPermission(String oldPath,String newPath) {
		Log.i(TAG, "copyFileWithCheckPermission start.");

		// Runtime permissions exist only from Android M; older versions copy right away.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Vector<String> vector = new Vector<String>();
			if (sActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				vector.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
				Log.i(TAG, "copyFileWithCheckPermission 1111111.");
			}

			if (vector.size() > 0) {
				Log.i(TAG, "copyFileWithCheckPermission 222222.");
				// The paths are stored and the method returns before copying;
				// onRequestPermissionsResult finishes the job, or reports failure, once the user
				// answers.
				copyFileName = oldPath;
				saveFileName = newPath;
				sActivity.requestPermissions(vector.toArray(new String[vector.size()]), PERMISSION_REQUEST_CODE);
			} else {
				Log.i(TAG, "copyFileWithCheckPermission 3333333.");
				copyFile(oldPath, newPath);
			}
		} else {
			Log.i(TAG, "copyFileWithCheckPermission 4444444.");
			copyFile(oldPath, newPath);
		}

		Log.i(TAG, "copyFileWithCheckPermission end.");
	}


	// ファイル保存
	public static void copyFile(String uri,String save_name) {
		Log.i(TAG, "copyFile start.");

		File file_in = new File(uri);
		// A missing source reports failure to native at once; copyFileName and saveFileName are
		// left as they were on this path.
		if(!file_in.exists()){
			nativeCopyFileCallback(false);
			return;
		}

		File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// save_name is relative to the public Pictures directory, so "shot.png" becomes
		// ".../Pictures/shot.png".
		File file_out = new File(picturesDir.toString() + "/" + save_name);
		boolean ret = sActivity.copy(file_in, file_out);
		if(ret){
			Log.i(TAG, "copyFile success.");
			// Only a successful copy is passed to the media scanner; native hears the result
			// either way on the next lines.
			sActivity.galleryAddPic(file_out.toString());
		}
		Log.i(TAG, "copyFile 111111111."+ "ret:" +ret);
		nativeCopyFileCallback(ret);
		copyFileName = "";
		saveFileName = "";

		Log.i(TAG, "copyFile end.");
	}

	/**
	 * Copies the whole file with one transferTo call. It returns false on any IOException,
	 * including a missing source or an unwritable target, and true otherwise. Both channels are
	 * closed in the finally block as well as in the catch block.
	 */
	private boolean copy(File src, File dst) {
		Log.i(TAG, "saveImage copy start.");

		FileChannel inChannel = null;
		FileChannel outChannel = null;
		try {
			inChannel = new FileInputStream(src).getChannel();
			outChannel = new FileOutputStream(dst).getChannel();
			// ソースからデスティネーションにデータを転送
			inChannel.transferTo(0, inChannel.size(),
					outChannel);
		} catch (IOException e) {
			e.printStackTrace();
			Log.i(TAG, "saveImage:message=" + e.getMessage());
			Log.i(TAG, "saveImage:cause=" + e.getCause());

			if (inChannel != null) {
				try {
					inChannel.close();
				} catch (IOException ie) {

				}
			}
			if (outChannel != null) {
				try {
					outChannel.close();
				} catch (IOException ie) {
					Log.i(TAG, "saveImage:cause2=" + ie.getCause());
				}
			}

			return false;
		} finally {
			if (inChannel != null)
				try {
					inChannel.close();
				} catch (IOException ie) {

				}
			if (outChannel != null) {
				try {
					outChannel.close();
				} catch (IOException ie) {
					Log.i(TAG, "saveImage:cause2=" + ie.getCause());
				}
			}
		}
		Log.i(TAG, "saveImage end.");
		return true;
	}

	private void galleryAddPic(String pAbsoluteFilePath){
		// Asks the media scanner to index the new file so that it shows up in the gallery.
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(pAbsoluteFilePath);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		sActivity.sendBroadcast(mediaScanIntent);
	}


	/**
	 * ローカル通知を表示
	 * @param text 通知
	 * @param delay 秒
	 * @param id 通知ID
	 */
 	public static void showLocalNotification(String text, int delay, int id) {

		Intent intentAlarm = new Intent(sActivity.getApplicationContext(), LocalNotificationReceiver.class);
		intentAlarm.putExtra("notification_id", id);
		intentAlarm.putExtra("message", text);
		// The notification id doubles as the PendingIntent request code. Scheduling again with the
		// same id updates the extras and replaces the earlier alarm instead of adding a second
		// one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(sActivity, id, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);

		// アラーム時刻を設定
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis()); // 現在時刻を設定
		// delay is in seconds from now, so 3600 fires one hour later; RTC_WAKEUP wakes the device
		// at that time.
		calendar.add(Calendar.SECOND, delay); // 'delay'秒後にアラーム時刻を設定

		// アラーム時刻に通知処理を登録
		AlarmManager mAlarmManager = (AlarmManager) sActivity.getSystemService(ALARM_SERVICE);
		mAlarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
	}

	/**
	 * ローカル通知をキャンセル
	 * @param id 通知ID
	 */
	public static void cancelLocalNotification(int id) {

		// PendingIntent matching ignores extras, so an intent without them and the same id finds
		// the alarm that showLocalNotification set.
		Intent itnetAlarm = new Intent(sActivity.getApplicationContext(), LocalNotificationReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(sActivity, id, itnetAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager mAlarmManager = (AlarmManager) sActivity.getSystemService(ALARM_SERVICE);
		mAlarmManager.cancel(pendingIntent);
	}


	// アカウント情報を取得
	private String loadAccountName() {
		return sActivity.getSharedPreferences("auth", MODE_PRIVATE).getString(GMAIL_COM_GOOGLE, "");
	}

	// アカウント情報を保存
	private void saveAccountName(String name) {
		// commit writes the value before returning, so the name is on disk before authentication
		// starts.
		sActivity.getSharedPreferences("auth", MODE_PRIVATE).edit().putString(GMAIL_COM_GOOGLE, name).commit();
	}

	public static void init_OAuth() {

		mChosenAccountName = sActivity.loadAccountName();
		// Authenticates silently only when a name was saved; with no saved name, native code gets
		// no callback at all.
		if ("".compareTo(mChosenAccountName) != 0) {

			// 付属のアカウントでOAuth認証を行う
			tryAuthenticate();
		}
	}


	public static void login_OAuth() {
		// The chosen account comes back to onActivityResult under REQUEST_PICK_ACCOUNT.
		Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"},
				false, null, null, null, null);
		sActivity.startActivityForResult(intent, REQUEST_PICK_ACCOUNT);
	}

	public static void logout_OAuth() {

		// 保存したアカウント情報を削除
		sActivity.saveAccountName("");
		mChosenAccountName = "";
		mAuthToken = "";

		// ログアウトを通知
		nativeLogoutCallback();
	}

	public static void refresh_OAuth() {

		// ログイン状態が正しいか確認（落ちないように）
		if (isLoggedIn_OAuth()) {
			AccountManager am = AccountManager.get(sActivity);
			// 有効期限を強制的に失効する
			am.invalidateAuthToken("com.google", mAuthToken);

			// トークンを更新する
			am.getAuthToken(
					new Account(mChosenAccountName, "com.google"),
					"oauth2:openid profile email",
					null,
					sActivity,
					new AccountManagerCallback<Bundle>() {
						public void run(AccountManagerFuture<Bundle> future) {
							try {
								// On failure the invalidated token is dropped, and native is
								// told the refresh is over with an empty token.
								mAuthToken = future.getResult().getString(AccountManager.KEY_AUTHTOKEN);
								// リフレッシュの完了を通知
								nativeRefreshCallback();
							} catch (OperationCanceledException e) { // 取得操作がキャンセルされた
								mAuthToken = "";
								nativeRefreshCallback();
								e.printStackTrace();
							} catch (IOException e) { // トークン更新時の通信エラー
								mAuthToken = "";
								nativeRefreshCallback();
								e.printStackTrace();
							} catch (AuthenticatorException e) { // 認証エラー
								mAuthToken = "";
								nativeRefreshCallback();
								e.printStackTrace();
							}
						}
					},
					null
			);
		}
	}


	public static boolean isLoggedIn_OAuth() {
		// Logged in means any token other than the empty marker string.
		return mAuthToken != "";
	}

	public static String getAccessToken_OAuth() {
		return mAuthToken;
	}


	public static void tryAuthenticate() {
		// Requests a token for the chosen account with the openid, profile and email scopes.
		// Passing the activity lets AccountManager show its own consent screen. With a null
		// handler the callback runs on the main thread, and every outcome ends in
		// nativeLoginCallback, with "" for failure.
		AccountManager am = AccountManager.get(sActivity);

		am.getAuthToken(
				new Account(mChosenAccountName, "com.google"),
				"oauth2:openid profile email",
				null,
				sActivity,
				new AccountManagerCallback<Bundle>() {
					public void run(AccountManagerFuture<Bundle> future) {
						try {

							mAuthToken = future.getResult().getString(AccountManager.KEY_AUTHTOKEN);

							// ログイン成功を通知
							nativeLoginCallback(mAuthToken);
						} catch (OperationCanceledException e) { // 取得操作がキャンセルされた

							// ログイン失敗を通知
							nativeLoginCallback("");
							e.printStackTrace();
						} catch (IOException e) { // トークン更新時の通信エラー

							// ログイン失敗を通知
							nativeLoginCallback("");
							e.printStackTrace();
						} catch (AuthenticatorException e) { // 認証エラー

							// ログイン失敗を通知
							nativeLoginCallback("");
							e.printStackTrace();
						}
					}
				},
				null
		);
	}

	/**
	 * The help-center and request methods through setCustomFieldValueToZendeskConfig have empty
	 * bodies and return without effect.
	 */
	public static void openZendeskHelpCenter() {
	}

	public static void openZendeskRequest() {
	}

	public static void openZendeskRequestList() {
	}

	public static void openZendeskTermOfService() {
	}

	public static void openZendeskSpecifiedCommercial() {
	}

	public static void openZendeskActFundSettlement() {
	}

	public static void setCustomFieldValueToZendeskConfig(String fieldKey, String fieldValue, String userNameKey, String userName) {
	}

	public static void openSMWebView(String url) {
		Intent intent = new Intent(sActivity.getApplication(), SMWebViewActivity.class);
		// The page reads the "URL" extra; a URL it returns comes back under
		// REQUEST_SHOW_SMWEBVIEW.
		intent.putExtra("URL", url);
		sActivity.startActivityForResult(intent, REQUEST_SHOW_SMWEBVIEW);
	}

	public static boolean isAppInstalled(String id) {
		PackageManager pkg = sActivity.getPackageManager();
		// A package counts as installed when it has a launchable activity; a null launch intent
		// gives false.
		Intent intent = pkg.getLaunchIntentForPackage(id);
		return intent != null;
	}

	public static boolean openScheme(String url) {

		boolean retval = true;
		Uri uri = Uri.parse(url);
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		// Returns false only when no activity can handle the VIEW intent for the parsed URI.
		try {
			sActivity.startActivity(i);
		} catch (ActivityNotFoundException e) {
			retval = false;
		}

		return retval;
	}

	private static void openSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", sActivity.getPackageName(), null);
		intent.setData(uri);
		sActivity.startActivity(intent);
	}


	public static void showShare(String subject, String text) {
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		// タスクリセット時にクリアする
		intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		// 件名
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		// 本文
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// 起動 「Scanning」や、「Share」など表示するタイトルを設定する
		sActivity.startActivityForResult(Intent.createChooser(intent, getLocalizedString("LS_TEXT_FRIEND_INVITE")), REQUEST_SHOW_SHARE);
	}


	public static void showShareImage(String filePath) {
		File shareFile = new File(filePath);
		// FileProvider7 gives the app's FileProvider authority, the package name plus
		// ".fileprovider". getUriForFile throws for files outside the provider's configured paths.
		Uri uriToImage = FileProvider7.getUriForFile(sActivity, shareFile);
		ShareCompat.IntentBuilder.from(sActivity)
				.setChooserTitle( getLocalizedString("LS_FACEBOOK_SHARE_TAG"))
				.setSubject( getLocalizedString("LS_MSG_FRIEND_INVITE_SUBJECT"))
				.setText("")
				.setStream(uriToImage)
				.setType("image/*")
				.startChooser();
	}



	/**
	 * The native methods are implemented in native code; Java calls them to report ad, login,
	 * share, copy and channel results back to the game.
	 */
	public static native void nativeOnAdwinSDKVideoOpenCallback();

	public static native void nativeOnAdwinSDKVideoCompletedCallback();

	public static native void nativeOnAdwinSDKVideoReceiveRewardCallback();

	public static native void nativeAdwinSDKOnRewardedVideoAdShowFailedCallback(String error);

	public static native void nativeAdwinSDKVideoAvailableChangedCallback(boolean isAvailable);

	public static native void nativeLoginCallback(String token);

	public static native void nativeLogoutCallback();

	public static native void nativeRefreshCallback();

	public static native void nativeFacebookShareCallback(String message);

	public static native void nativeTwitterLogInCallback(boolean bool);

	public static native void nativeTwitterShareCallback(String message);

	public static native void nativeFriendInviteUrlCallback(String data);

	public static native String getLocalizedString(String tag);

	public static native void nativeCopyFileCallback(boolean isSuc);

	public static native void nativeWeiXinShareResultCallback(boolean isSuc);

	public static native void nativeOnGetSubChannelId(String chlId);




	public static void showToast(final String msg) {
		Handler mainThread = new Handler(Looper.getMainLooper());
		mainThread.post(new Runnable() {
			@Override
			public void run() {
				// Posted to the main looper, so callers on the GL thread or any other thread can
				// show a toast.
				Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}


	public static void openZendeskArticle(String id) {
		// Throws NumberFormatException for a non-numeric id such as "abc"; otherwise it returns
		// with no further effect.
		Long articleId = Long.parseLong(id);
	}

	public static void setCrashlyticsUserIdentifier(String id) {
	}

	public static void setCrashlyticsLogInt(final String key, int value) {

	}


	public static void setCrashlyticsLogString(final String key, final String value) {

	}

	public static String getOSVersionName() {
		return Build.VERSION.RELEASE;

	}

	public static String getDeviceName() {
		return Build.MODEL;

	}


	// twitter
	public static boolean isTwitterLogined() {

		// Always reports not logged in; the other social stubs down to getFriendInviteUrl do
		// nothing.
		return false;
	}

	public static void twitterLogIn() {

	}

	public static void twitterShare(String title, String imageRoute) {


	}


	public static void facebookShare(String title, String imageRoute) {

	}


	public static void getFriendInviteUrl(String refCode, String product_code, String inviteCode){

	}


	private static String copyMsg;
	private static String copyImg;

	/**
	 * On Android M and later, this asks for contacts permission only when it is missing; the
	 * answer is only logged in onRequestPermissionsResult, and nothing else follows here.
	 */
	public static void twitterWithCheckPermission(String message, String imgRoute) {
		//安卓6.0之后手动获取联系人权限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Vector<String> vector = new Vector<String>();

			if (sActivity.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
				vector.add(Manifest.permission.READ_CONTACTS);
			}
			if (vector.size() > 0) {
				copyMsg = message;
				copyImg = imgRoute;
				sActivity.requestPermissions(vector.toArray(new String[vector.size()]), PERMISSION_REQUEST_CODE);
			}
		}
	}


    public static void ShareWithWeChat(String title, String imageRoute) {

			// wechatは未インストール場合
			if (!sActivity.api.isWXAppInstalled()) {
				Toast.makeText(sActivity, " 微信没有安装,分享失败!", Toast.LENGTH_SHORT).show();
				nativeWeiXinShareResultCallback(false);
				Log.e(TAG, "111 onShareFail 微信没有安装,分享失败");
				return;
			}

			InputStream fis = null;
			try {
				fis = new FileInputStream(imageRoute);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				nativeWeiXinShareResultCallback(false);
				return;
			}

			Bitmap picture ;
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer =new byte[512];
				int num;
				// Reads the whole image into memory in 512-byte chunks, then decodes it and saves
				// a copy through ToolUtils to get the thumbnail path.
				while((num=fis.read(buffer))!=-1){
					baos.write(buffer,0,num);
				}
				fis.close();
				picture = BitmapFactory.decodeByteArray (baos.toByteArray(), 0, baos.toByteArray().length);
				String imgPath = ToolUtils.saveFile(sActivity,picture);
				content.setImg(picture);
				content.setTitle(title);
				content.setUrl("https://www.baidu.com");
				content.setThumbmail(imgPath);
				Log.e(TAG, "path++++++++++" + imgPath);
			} catch (Exception e) {
				e.printStackTrace();
			}


			// Sends the shared content as a bitmap share; success and finish report true to
			// native, and failure reports false.
			NeshShareTool.getInstance(sActivity).shareToPlatform(content, ShareType.SHARE_TYPE_BMP,
					PlatformType.PLATFORM_TYPE_WECHAT, new WelsalixShareListener() {

						@Override
						public void onShareSuccess() {
							Toast.makeText(sActivity, " 分享成功", Toast.LENGTH_SHORT).show();
							nativeWeiXinShareResultCallback(true);
							Log.e(TAG, "onShareSuccess++++++++++");
						}

						@Override
						public void onShareFail() {
							Toast.makeText(sActivity, " 分享失败", Toast.LENGTH_SHORT).show();
							nativeWeiXinShareResultCallback(false);
							Log.e(TAG, "onShareFail++++++++++");
						}

						@Override
						public void onFinish() {
							nativeWeiXinShareResultCallback(true);
							Toast.makeText(sActivity, " 分享完成", Toast.LENGTH_SHORT).show();
							Log.e(TAG, "onShareFinish++++++++++");
						}
					});
	}



	//===============================================================================
	public static void checkAndConsumeItem(){
		// Only initializes BillingManager; nothing is consumed here.
		BillingManager.initialize(sActivity);
	}

	public static void getUnConsumedItem(){
		Log.i(TAG, "[getUnConsumedItem]start");
		BillingManager.initialize(sActivity);
		Log.i(TAG, "[getUnConsumedItem]end");
	}

	public static void consumeItem(final String[] receiptArry, final String[] signatureArray){
		int receiptLen = receiptArry.length;
		// The arrays are paired by index, so signatureArray must be at least as long as
		// receiptArry, or the log loop throws before consume runs.
		for(int i = 0; i < receiptLen; i++) {
			Log.i(TAG, "[consumeItem]receiptArry[" + i + "]=" + receiptArry[i]);
			Log.i(TAG, "[consumeItem]signatureArray[" + i + "]=" + signatureArray[i]);
		}
		// Consumption is handed to the UI thread, so this method returns before it finishes.
		sActivity.runOnUiThread(new Runnable(){
			public void run() {
				BillingManager.consume(receiptArry, signatureArray);
			}
		});
	}


	// Androidの設定画面を開く
	public static void permissionSetting() {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", sActivity.getPackageName(), null);
		intent.setData(uri);
		// Code 1 matches no case in onActivityResult, so the return from settings falls to the
		// default branch and on to super.
		sActivity.startActivityForResult(intent, PERMISSION_REQUEST_CODE);
	}



	// サブチャネルid取得
	public String GetChannelId() throws PackageManager.NameNotFoundException {
		Context context = sActivity.getApplication();
		// Throws NullPointerException when the application declares no meta-data, because metaData
		// is then null.
		ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

		// Joins the string and integer meta-data with "|": "abc" and 12 give "abc|12". A missing
		// string becomes "null", and a missing integer becomes 0.
		String msg = appInfo.metaData.getString("com.snowfish.channelid") + "|" + appInfo.metaData.getInt("com.sub.channelid");

		Log.d(msg,"msg=----------------------------------------   " + msg);

		// Native code receives the id here, before onCreate gets the return value.
		nativeOnGetSubChannelId(msg);
		return msg;
	}

	public void initToponSdk(Context context){
	}
}
