/*
 * Robolectric tests that drive AppActivity's static entry points and check their effects through
 * shadows: started intents, permission requests, alarms, notifications, accounts, files and the
 * lines logged for native calls. Each test starts from a freshly set-up activity. Its launch-time
 * native calls are saved in launchCalls and then cleared from the log, so nativeCalls() in a test
 * body sees only the calls that test caused. Several tests read nativeCalls() by index, so the
 * order of their calls matters.
 */
package com.jalrerex.sumisumi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private AppActivity activity;
    /**
     * Native calls made during launch, captured before the log is cleared; only
     * launchWiresChannelsChannelIdAndShareChannel reads them.
     */
    private List<String> launchCalls;

    /** The calls that reached the game's native half, as its stand-in logs them. */
    public static List<String> nativeCalls() {
        List<String> calls = new ArrayList<>();
        // Log order is call order, so tests can index the list. It is rebuilt on each call and
        // holds every call since the last clear.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("native")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /** FileProvider keeps the roots it has read in a static cache, but each test has other folders. */
    public static void forgetFileProviderRoots() throws Exception {
        // Reaches the private static field by name, so a renamed field in the library makes this
        // throw NoSuchFieldException and fails the calling test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Needs an exact message match anywhere under the tag; a tag with no entries gives false.
     */
    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    @Before
    public void launch() {
        // setup() runs create, start, resume and visible, so everything AppActivity does at launch
        // has happened before launchCalls is taken.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        launchCalls = nativeCalls();
        ShadowLog.clear();
    }

    private ShadowActivity shadow() {
        return shadowOf(activity);
    }

    @Test
    public void launchWiresChannelsChannelIdAndShareChannel() {
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        assertEquals("Clover", manager.getNotificationChannel("channel_1").getName().toString());
        assertEquals("Sumikoro", manager.getNotificationChannel("channel_3").getName().toString());
        // The whole string is compared, so any change to the start-up call or its argument fails
        // here.
        assertEquals(List.of("nativeOnGetSubChannelId(default_channel|1)"), launchCalls);
        assertEquals(List.of("wechat"), AppActivity.mShareChannel);
    }

    @Test
    public void deepLinkIsReturnedOnce() {
        // A VIEW intent with a custom-scheme Uri becomes the launch intent of a second activity,
        // built alongside the one from launch.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("sumisumi://open?item=3"));
        ActivityController<AppActivity> linked = Robolectric.buildActivity(AppActivity.class, view).setup();
        assertEquals("sumisumi://open?item=3", AppActivity.getOpenedSchemeUrl());
        // The second read returns the empty string, not null, so the url is consumed by the first
        // read.
        assertEquals("", AppActivity.getOpenedSchemeUrl());
        // A pause and resume cycle must not bring the launch url back.
        linked.pause().resume();
        assertEquals("", AppActivity.getOpenedSchemeUrl());
        // A url that the web view hands back later survives the next resume.
        linked.get().onActivityResult(200, Activity.RESULT_OK, new Intent().putExtra("url", "sumisumi://done"));
        linked.pause().resume();
        assertEquals("sumisumi://done", AppActivity.getOpenedSchemeUrl());
    }

    @Test
    public void clipboardGetsText() {
        // copyClipBoard is static, yet the text must land in the clipboard this activity's context
        // sees, as item 0 of the primary clip.
        AppActivity.copyClipBoard("invite-42");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void musicActiveFollowsAudioFocus() {
        AppActivity.stopOtherMusic();
        // isMusicActive is false once this app's focus request is granted, true after
        // AUDIOFOCUS_LOSS, and false again after AUDIOFOCUS_GAIN.
        assertFalse(AppActivity.isMusicActive());
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // The listener from the last focus request is invoked directly to stand for the system's
        // focus changes.
        AudioManager.OnAudioFocusChangeListener listener = shadowOf(audio).getLastAudioFocusRequest().listener;
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertTrue(AppActivity.isMusicActive());
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(AppActivity.isMusicActive());

        // A refused request means another player keeps the focus.
        shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        AppActivity.stopOtherMusic();
        assertTrue(AppActivity.isMusicActive());
    }

    private String sourceImage() throws Exception {
        // Writes a four-byte file under the app's files folder, and creates the public Pictures
        // folder so the copy has a target folder. Each call rewrites the same source file.
        File source = new File(activity.getFilesDir(), "shot-src.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        return source.getPath();
    }

    @Test
    public void saveImageCopiesIntoPicturesWhenGranted() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppActivity.copyFileWithCheckPermission(sourceImage(), "shot.png");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "shot.png");
        // Four bytes in and four bytes out shows the file was copied unchanged.
        assertEquals(4, saved.length());
        assertEquals(List.of("nativeCopyFileCallback(true)"), nativeCalls());
        // Index 0 takes the first broadcast the application recorded, which must be the media scan
        // of the saved file.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
    }

    @Test
    public void saveImageAsksPermissionThenCopiesOrTellsNativeFalse() throws Exception {
        // Without the permission, the call requests WRITE_EXTERNAL_STORAGE with request code 1 and
        // copies nothing until the result arrives.
        AppActivity.copyFileWithCheckPermission(sourceImage(), "asked.png");
        ShadowActivity.PermissionsRequest request = shadow().getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // The result is delivered by calling onRequestPermissionsResult directly, with the
        // request's own permission array.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("nativeCopyFileCallback(false)"), nativeCalls());

        // A new save is started before the grant so a copy is pending for it to complete.
        // nativeCalls() then holds the earlier false at index 0 and the new true at index 1.
        AppActivity.copyFileWithCheckPermission(sourceImage(), "asked.png");
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("nativeCopyFileCallback(true)", nativeCalls().get(1));
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "asked.png").exists());
    }

    @Test
    public void contactsPermissionIsRequested() {
        // Asks for READ_CONTACTS alone, with the same request code 1 as the storage request; no
        // result is delivered here.
        AppActivity.twitterWithCheckPermission("msg", "img.png");
        ShadowActivity.PermissionsRequest request = shadow().getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(List.of(Manifest.permission.READ_CONTACTS), List.of(request.requestedPermissions));
    }

    @Test
    public void localNotificationIsPostedWhenAlarmFiresAndCancelled() {
        AlarmManager alarms = activity.getSystemService(AlarmManager.class);
        // Id 7 must come back as the id the receiver posts under and the id
        // cancelLocalNotification removes.
        AppActivity.showLocalNotification("Clover is ready", 3600, 7);
        PendingIntent operation = shadowOf(alarms).getNextScheduledAlarm().operation;
        // The saved intent is the one the alarm's PendingIntent wraps, so its extras are exactly
        // what the receiver reads. Firing it by hand means no alarm delay is waited out.
        new LocalNotificationReceiver().onReceive(activity.getApplication(), shadowOf(operation).getSavedIntent());

        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        assertEquals("Clover is ready", shadowOf(shadowOf(manager).getNotification(7)).getContentText());
        // The channel is "channel_1", the one launch creates under the name "Clover".
        assertEquals("channel_1", shadowOf(manager).getNotification(7).getChannelId());

        AppActivity.cancelLocalNotification(7);
        // Cancelling must remove the scheduled alarm itself, so the alarm list is empty
        // afterwards.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    private Intent pickAccount() {
        // login_OAuth starts an account picker for result with request code 100; the helper
        // returns that intent so a result can be delivered against it.
        AppActivity.login_OAuth();
        ShadowActivity.IntentForResult picker = shadow().getNextStartedActivityForResult();
        assertEquals(100, picker.requestCode);
        return picker.intent;
    }

    private void chooseAccount(Intent picker, String name) {
        // Registers the account, an authenticator for its type and a token for the "oauth2:openid
        // profile email" scope. It then delivers the picker result by account name and idles the
        // main looper, so posted callbacks run before the caller checks native calls.
        Account account = new Account(name, "com.google");
        AccountManager accounts = AccountManager.get(activity);
        shadowOf(accounts).addAccount(account);
        shadowOf(accounts).addAuthenticator("com.google");
        accounts.setAuthToken(account, "oauth2:openid profile email", "token-" + name);
        shadow().receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, name));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginPicksAccountAndSendsToken() {
        // A successful pick sends the stored token to native and makes both the logged-in state
        // and the token readable.
        chooseAccount(pickAccount(), "ann@example.com");
        assertEquals(List.of("nativeLoginCallback(token-ann@example.com)"), nativeCalls());
        assertTrue(AppActivity.isLoggedIn_OAuth());
        assertEquals("token-ann@example.com", AppActivity.getAccessToken_OAuth());

        // A cancelled picker with a null data intent must send nativeLoginCallback with nothing
        // between the parentheses.
        shadow().receiveResult(pickAccount(), Activity.RESULT_CANCELED, null);
        assertEquals("nativeLoginCallback()", nativeCalls().get(1));
    }

    @Test
    public void savedAccountLogsInAgainRefreshesAndLogsOut() {
        chooseAccount(pickAccount(), "bob@example.com");
        // With an account remembered from the login, init_OAuth logs in again without a picker;
        // its call follows the first login's at index 1.
        AppActivity.init_OAuth();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("nativeLoginCallback(token-bob@example.com)", nativeCalls().get(1));

        // The old token is invalidated before a new one is asked for.
        AppActivity.refresh_OAuth();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("nativeRefreshCallback()", nativeCalls().get(2));
        Account bob = new Account("bob@example.com", "com.google");
        // peekAuthToken does not fetch, so null here shows the old token was invalidated and no
        // token was stored back.
        assertNull(AccountManager.get(activity).peekAuthToken(bob, "oauth2:openid profile email"));

        AppActivity.logout_OAuth();
        assertEquals("nativeLogoutCallback()", nativeCalls().get(3));
        assertFalse(AppActivity.isLoggedIn_OAuth());
        AppActivity.init_OAuth();
        shadowOf(Looper.getMainLooper()).idle();
        // Four calls: login, re-login, refresh and logout. The init after logout adds none.
        assertEquals(4, nativeCalls().size());
    }

    @Test
    public void webViewReportsSchemeUrlBack() {
        // Covers both sides of the web view round trip: the started intent targets
        // SMWebViewActivity, whose result is later fed back to AppActivity.
        AppActivity.openSMWebView("https://example.com/help");
        ShadowActivity.IntentForResult started = shadow().getNextStartedActivityForResult();
        assertEquals(SMWebViewActivity.class.getName(), started.intent.getComponent().getClassName());

        SMWebViewActivity web = Robolectric.buildActivity(SMWebViewActivity.class, started.intent).setup().get();
        // The WebView is the content view, so it is the first child of android.R.id.content.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/help", shadowOf(webView).getLastLoadedUrl());
        // The client is called directly; false means the WebView loads the https link itself and
        // the activity keeps running.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/next"));
        assertFalse(web.isFinishing());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "sumisumi://done"));
        assertTrue(web.isFinishing());

        // The web activity's own result code and intent are fed back under the started intent, so
        // AppActivity sees exactly what SMWebViewActivity set.
        shadow().receiveResult(started.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertEquals("sumisumi://done", AppActivity.getOpenedSchemeUrl());
        assertEquals("", AppActivity.getOpenedSchemeUrl());
    }

    @Test
    public void installedAppSchemeSettingsAndToast() {
        // An unknown package is false; the same package turns true once it has an activity with a
        // MAIN and LAUNCHER filter.
        assertFalse(AppActivity.isAppInstalled("com.example.game"));
        ComponentName launcher = new ComponentName("com.example.game", "com.example.game.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        assertTrue(AppActivity.isAppInstalled("com.example.game"));

        // checkActivities(true) makes starting an unresolvable intent throw
        // ActivityNotFoundException; with it, no handler exists for the custom scheme, and nothing
        // is started.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(AppActivity.openScheme("nothing-handles://x"));
        assertNull(shadow().getNextStartedActivity());
        shadowOf(activity.getApplication()).checkActivities(false);
        assertTrue(AppActivity.openScheme("https://example.com"));
        assertEquals(Uri.parse("https://example.com"), shadow().getNextStartedActivity().getData());

        // Opens the app details settings screen for result, with a package: Uri built from the
        // app's own package name.
        AppActivity.permissionSetting();
        ShadowActivity.IntentForResult settings = shadow().getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.jalrerex.sumisumi", settings.intent.getDataString());

        AppActivity.showToast("hello");
        // Idling the main looper lets a posted toast show before the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareTextAndImageOpenChoosers() throws Exception {
        // showShare wraps an ACTION_SEND carrying the subject and text in a chooser started for
        // result, titled with the literal "LS_TEXT_FRIEND_INVITE".
        AppActivity.showShare("subject", "come play");
        ShadowActivity.IntentForResult chooser = shadow().getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("LS_TEXT_FRIEND_INVITE", chooser.intent.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("come play", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("subject", send.getStringExtra(Intent.EXTRA_SUBJECT));

        File image = new File(activity.getCacheDir(), "share.png");
        image.createNewFile();
        // Must run before showShareImage, so the provider reads its roots again for this test's
        // cache folder.
        forgetFileProviderRoots();
        AppActivity.showShareImage(image.getPath());
        Intent imageChooser = shadow().getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, imageChooser.getAction());
        Uri stream = ((Intent) imageChooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri joins the FileProvider7 authority, the "cache" root name the provider maps this
        // folder to, and the file name.
        assertEquals("content://com.jalrerex.sumisumi.fileprovider/cache/share.png", stream.toString());
    }

    @Test
    public void billingCallsReachBillingManager() {
        // Both calls are checked only through lines BillingManager logs: no unconsumed purchases
        // at initialize, and receipt-1 reported as not purchased.
        AppActivity.checkAndConsumeItem();
        AppActivity.consumeItem(new String[]{"receipt-1"}, new String[]{"sig-1"});
        assertTrue(logged("BillingManager", "initialize: no unconsumed purchases"));
        assertTrue(logged("BillingManager", "consume receipt-1: not purchased"));
    }
}
