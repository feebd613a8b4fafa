/*
 * Hosts a web view that loads the app's site, adds device id and push token headers to the loads
 * it starts, and falls back to a bundled offline page when the network is gone. At startup it
 * reads or obtains a Firebase push token, encrypts it with Encriptor and posts it with device
 * details to a push server from a background thread. Links from notification intents or page taps
 * either open the site, go to outside apps, or start a share flow. That flow downloads share data
 * for the last finished page and opens a Facebook, Twitter or DraugiemAuth-backed dialog. Stored
 * notifications are read from a local SQLite table and passed to the page's JavaScript after each
 * load.
 */
package lv.lmt.lmtapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import draugiem.lv.api.AuthCallback;
import draugiem.lv.api.DraugiemAuth;
import draugiem.lv.api.User;

import io.fabric.sdk.android.Fabric;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lv.lmt.lmtapplication.share.DRShareDialog;
import lv.lmt.lmtapplication.utils.CustomOnTouchListener;
import lv.lmt.lmtapplication.utils.Encriptor;
import lv.lmt.lmtapplication.utils.ExternalAppLinkHandler;
import lv.lmt.lmtapplication.utils.VideoEnabledWebChromeClient;
import lv.lmt.lmtapplication.utils.VideoEnabledWebView;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity state is held in instance fields shared by the web view callbacks: lastURL is the share
 * target, notificationUrl and pushUrl track the link a notification opened, and
 * internetAvailableOnLastCall stops repeated offline reloads.
 */
public class MainActivity extends Activity implements Runnable {

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static final String EXTRA_MESSAGE = "message";
    public static final String PROPERTY_REG_ID = "registration_id";
    /**
     * Serves both as the version text sent in the user agent and registration body and as the
     * preference key under which the stored version code is kept.
     */
    private static final String PROPERTY_APP_VERSION = "1.2";
    public static final String PREF_UNIQUE_ID = "unique_id";
    static final String TAG = "GCM Demo";
    private static final String PUSH_SERVER_URL = "https://api.straume.example/app/pm";

    private VideoEnabledWebView webview;
    private static final String APP_URL = "http://straume.example";
    private static final String APP_OFFLINE = "file:///android_asset/splash.html";
    private Context context;
    private String regid;
    private Handler handler;
    public static final String SCREEN_NAME = "app";
    /**
     * 4 * 60 * 1000 = 240000 ms, the delay after which onResume's posted Runnable fires; onPause
     * clears it.
     */
    public static final long SEND_HIT_TIME = 4 * 60 * 1000;
    int falseCount = 0;
    /**
     * Set from a background callback once the token is encrypted and read by openLink on the main
     * thread; it stays null until a token is known.
     */
    private static String DEVICE_TOKEN_ENCRIPTED;
    private static String DEVICE_ID_ENCRIPTED;
    /**
     * Static, so the time of the last back press lasts across activity instances within one
     * process.
     */
    private static long back_pressed;
    private static boolean doubleBackToExitPressedOnce;
    private String lastUrl = "";
    private boolean notification = false;
    private String notificationUrl = "";
    private String urlToOpen = "";
    private String lastURL;
    private boolean pageStarted = false;
    private static final String SENDER_ID = "YOUR_SENDER_ID";

    private DRShareDialog drShareDialog;
    private DraugiemAuth draugiemAuth;

    /**
     * Share type codes passed to ShareContentDownloader; onPostExecute switches on them to pick
     * the share dialog.
     */
    public static final int TWITTER = 0;
    public static final int FACEBOOK= 1;
    public static final int DRAUGIEM = 2;

    private ShareContentDownloader contentDownloader;

    /**
     * Returns the installed versionCode; getRegistrationId compares it with the stored one so a
     * token saved by another build is treated as missing.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package name is always installed while it runs, so this path turns a
            // checked exception into an unchecked one.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    @Override
    protected void onStart() {
        Log.d("Method", "On onStart");
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("Method", "On onCreate");
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        // Keeps the display awake for as long as this activity's window is visible, which suits
        // video playback in the page.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The title feature must be requested before setContentView, which Android requires for
        // window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_main);
        context = getApplicationContext();
        handler = new Handler();

        // The plain random id from getUniqueDeviceId is stored in this field; openLink and the
        // registration body both send it.
        DEVICE_ID_ENCRIPTED = getUniqueDeviceId(context);
        webview = (VideoEnabledWebView) findViewById(R.id.webview);
        customOnTouchListener = new CustomOnTouchListener(webview);
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        // Scale 1 together with wide viewport and overview mode makes the page start zoomed out to
        // fit the screen width.
        webview.setInitialScale(1);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        String currentUserAgent = webSettings.getUserAgentString();
        webSettings.setSupportZoom(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setBuiltInZoomControls(false);

        // Appends an app marker and PROPERTY_APP_VERSION to the default user agent so the site can
        // tell requests from this app.
        webview.getSettings().setUserAgentString(webview.getSettings().getUserAgentString() + " StraumeApp "+ PROPERTY_APP_VERSION);

        // Initialize the VideoEnabledWebChromeClient and set event handlers
        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup)findViewById(R.id.videoLayout);

        //noinspection all
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);

        // The client swaps the web view out for the video layout in full screen and shows
        // loadingView while a video buffers.
        webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webview);
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen)
            {
                Log.e("LENNY", "On toggledFullscreen ");
                // Hide the system UI while a video plays full screen
                if (fullscreen) {
                    getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
                }
                else {
                    getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
                }
            }
        });

        webview.setWebChromeClient(webChromeClient);

        webview.setWebViewClient(new WebViewClient() {
            // Always returns true, so the web view never follows a tapped link on its own; every
            // load goes through openLink, an outside app, or a share task.
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                Log.d("LINK", "shouldOvveride "+ url);

                if (!FacebookSdk.isInitialized()) {
                    FacebookSdk.sdkInitialize(getApplicationContext());
                }
                // A share link is not loaded; instead share data for lastURL, the page that last
                // finished, is fetched, and any share task still running is cancelled so only the
                // newest one shows a dialog.
                if (url.contains("facebook.com/sharer/") && ShareDialog.canShow(ShareLinkContent.class)) {
                    if (contentDownloader != null && contentDownloader.getStatus() == AsyncTask.Status.RUNNING) {
                        contentDownloader.cancel(true);
                    }
                    contentDownloader = new ShareContentDownloader(FACEBOOK, lastURL);
                    contentDownloader.execute();
                } else if (url.contains("twitter.com/share")) {
                    if (contentDownloader != null && contentDownloader.getStatus() == AsyncTask.Status.RUNNING) {
                        contentDownloader.cancel(true);
                    }
                    contentDownloader = new ShareContentDownloader(TWITTER, lastURL);
                    contentDownloader.execute();
                } else {
                    // The handler builds an intent for the link; if no activity takes it,
                    // startActivity throws and the link is loaded in the web view with the device
                    // headers.
                    Intent intent = new ExternalAppLinkHandler().checkLinkForExternalContent(url, context);
                    try {
                        startActivity(intent);
                    } catch (Exception ex) {
                        Log.d("Message", "On webview shouldOverrideUrlLoading(); openLink: " + url);
                        openLink(url);
                    }
                    // A tap on the link the notification opened, while online, clears
                    // notificationUrl; any other link is kept in urlToOpen for the next fallback
                    // load in handlePushNotifications.
                    if (url.equals(notificationUrl) && isOnline()) {
                        notificationUrl = "";
                    } else {
                        urlToOpen = url;
                    }
                }
                return true;
            }

            // The flag flips on every start, so one start then one finish leaves it true at
            // onPageFinished, while two starts before a finish (as in a redirect) leave it false
            // and skip the post-load work.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgress();
                if (!pageStarted) {
                    pageStarted = true;
                } else {
                    pageStarted = false;
                }

                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView webView, String url) {
                Log.d("Message", "On webview onPageFinished(); " + url + " progress: " + pageStarted);
                hideProgress();
                if(pageStarted) {
                    Log.i("Message", "On webview onPageFinished(); javascript:eval(get_notification_history°)");
                    // Runs the page's get_notification_history with the array literal built by
                    // getNotifications, so the page can list pushes received while it was closed.
                    webView.loadUrl("javascript:eval(get_notification_history(" + getNotifications() + "))");
                    // Only the first finished load after going offline swaps in the splash page;
                    // the flag is then false, so the splash's own finish does not reload it again.
                    if (!isOnline() && internetAvailableOnLastCall) {
                        webView.loadUrl(APP_OFFLINE);
                        if (notificationUrl.equals("")) {
                            // Tells the splash page which address to reload once the network
                            // returns: the notification link if one is pending, otherwise the
                            // site's start page.
                            webView.loadUrl("javascript:eval(set_last_url('" + APP_URL + "'))");
                        } else {
                            // JSONObject.quote escapes the link into a valid JavaScript string
                            // literal, so quotes in the URL cannot break the script.
                            webView.loadUrl("javascript:eval(set_last_url(" + JSONObject.quote(notificationUrl) + "))");
                        }
                        internetAvailableOnLastCall = false;
                    } else {
                        internetAvailableOnLastCall = true;
                    }
                    webView.zoomOut();
                }
                pageStarted = false;
                // Recorded on every finish, even when the flag skipped the post-load work, because
                // share tasks and shareViaFB/shareViaTW use it as the link to share.
                lastURL = url;

            }

            // Any load error shows the offline splash, and the cleared flag keeps the next
            // onPageFinished from loading it a second time.
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                pageStarted = false;
                view.loadUrl(APP_OFFLINE);
                internetAvailableOnLastCall = false;
            }
        });

        try {
            // Failures here are swallowed, so a bad intent or token step never stops the activity
            // from being created.
            handlePushNotifications(savedInstanceState);

        } catch (Exception e) {
        }
    }

    /**
     * Starts true so the first offline page finish after launch triggers the splash switch.
     */
    private boolean internetAvailableOnLastCall = true;
    private AuthCallback authCallback = new AuthCallback() {
        @Override
        public void onNoApp() {

        }

        @Override
        public void onError() {

        }

        @Override
        public void onLogin(User user, String token) {
            // The token is saved under dr_api_key in package-named preferences, which is where
            // shareViaDR looks for it on the next share.
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("dr_api_key", token).apply();
        }
    };
    private VideoEnabledWebChromeClient webChromeClient;
    private CustomOnTouchListener customOnTouchListener;

    /**
     * Sends the saved token or asks for a new one, then, on a fresh start only, opens the intent's
     * link; after a restore, onRestoreInstanceState brings back the page instead.
     */
    private void handlePushNotifications(Bundle savedInstanceState) throws Exception {
        regid = getRegistrationId(context);
        Log.e("RE", "REG ID EMPTY: " + regid.isEmpty());
        if (regid.isEmpty()) {
            registerInBackground();
        } else {
            // A saved token is re-sent at each fresh launch; the post runs in an AsyncTask because
            // network calls on the main thread throw on Android.
            DEVICE_TOKEN_ENCRIPTED = Encriptor.encryptAES(regid);
            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    try {
                        sendRegistrationIdToBackend(DEVICE_TOKEN_ENCRIPTED);

                    } catch (Exception e) {
                    }
                    return null;
                }

            }.execute(null, null, null);
        }

        if (savedInstanceState == null) {
            try {
                Intent mIntent = getIntent();
                // An intent without data makes getData() return null, so this throws and the catch
                // below opens the default page; launcher starts take that path.
                String intentText = mIntent.getData().toString();
                if (intentText.contains("external:")) {
                    // An external: prefix marks a link for another app: the prefix is stripped and
                    // the rest is opened with ACTION_VIEW instead of in the web view.
                    intentText = intentText.replace("external:", "");
                    Uri uri = Uri.parse(intentText);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } else {
                    Log.d("LINK", "intentText <> external");
                    // Only the site's own http or https links load in the web view; any other link
                    // opens the start page.
                    openLink(isWebLink(intentText) ? intentText : APP_URL);
                }
                // Both fields keep the text as received, so the back handler and the page can
                // recognise the notification's page.
                pushUrl = intentText;
                notificationUrl = intentText;
            } catch (Exception e) {
                Log.d("LINK", "null saved instance");
                if (isOnline()) {
                    // urlToOpen is only set by shouldOverrideUrlLoading, so a value here comes
                    // from a link tapped earlier in this activity's life.
                    if (urlToOpen.equals("") || urlToOpen.contains("external:")) {
                        openLink(APP_URL);
                    } else {
                        openLink(urlToOpen);
                    }
                    Log.d("LINK", "isOnline");
                } else {
                    openLink(APP_OFFLINE);
                    Log.d("LINK", "isOffline");
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.d("Method", "On onNewIntent");
        notification = true;
        super.onNewIntent(intent);
        // A new intent without data leaves the current page as it is.
        if (intent.getData() == null) {
            return;
        }

        String intentText = intent.getData().toString();
        notificationUrl = intentText;
        if (intentText.contains("external:")) {
            intentText = intentText.replace("external:", "");
            Uri uri = Uri.parse(intentText);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            openLink(isWebLink(intentText) ? intentText : APP_URL);
        }
        pushUrl = intentText;
    }

    // Only links to the app's own site load in the web view, which sends the device headers.
    private static boolean isWebLink(String link) {
        // Example: an https link whose host matches APP_URL's host is true; another host or a
        // non-web scheme such as mailto is false.
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && Uri.parse(APP_URL).getHost().equalsIgnoreCase(uri.getHost());
    }

        /**
         * True only when the text is a well-formed java.net.URL that also converts to a URI;
         * anything else is rejected and openLink loads nothing.
         */
        public boolean checkUrl(String url) {
            try {
                URL obj = new URL(url);
                try {
                    URI uri  = obj.toURI();
                    return true;
                } catch (URISyntaxException e) {
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            return false;

        }

    /**
     * Loads the link into the web view with device_uuid and device_token request headers; the log
     * records only whether a token exists, not its value.
     */
    public void openLink(String link) {
        Log.d("Method", "On webview openLink " + link + " progress: " + pageStarted);
        if (checkUrl(link)) {
            WebView wv = (WebView) findViewById(R.id.webview);
            Map<String, String> headerSent = new HashMap<String, String>();
            headerSent.put("device_uuid", DEVICE_ID_ENCRIPTED);
            headerSent.put("device_token", DEVICE_TOKEN_ENCRIPTED);
            wv.loadUrl(link, headerSent);
            Log.d("Method", "On webview headerSent deviceUuid:" + DEVICE_ID_ENCRIPTED);
            Log.d("Method", "On webview headerSent deviceToken: " + (DEVICE_TOKEN_ENCRIPTED != null));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d("Method", "On onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        Log.d("Method", "On onSaveInstanceState");
        webview = (VideoEnabledWebView) findViewById(R.id.webview);
        // The web view state goes into the bundle so onRestoreInstanceState can bring back the
        // page and its history after a recreate.
        webview.saveState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the Runnable posted in onResume, so it is posted again on every resume without
        // piling up.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.d("Method", "On onRestoreInstanceState");
        webview = (VideoEnabledWebView) findViewById(R.id.webview);
        webview.restoreState(savedInstanceState);
    }

    public void showProgress() {
        ((RelativeLayout) findViewById(R.id.progressLayout)).setVisibility(View.VISIBLE);
    }


    public void hideProgress() {
        ((RelativeLayout) findViewById(R.id.progressLayout)).setVisibility(View.GONE);
    }

    /**
     * Stores the token with the current versionCode so getRegistrationId can tell when an app
     * update makes it stale; commit writes at once and is called from a background thread.
     */
    private void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = getAppVersion(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.commit();
    }

    /**
     * Returns an empty string when no token is saved or the saved version code differs from the
     * installed one; either way handlePushNotifications then asks Firebase again.
     */
    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            return "";
        }
        // Integer.MIN_VALUE as the default means a token saved without a version never matches a
        // real versionCode.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.");
            return "";
        }
        Log.d("GCM", "GCMID found");
        return registrationId;
    }

    private void registerInBackground() {
        // The Firebase call is started on a new thread; its success listener then runs on the main
        // thread by Firebase Tasks' default, so the network post is moved to yet another thread.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                            @Override
                            public void onSuccess(InstanceIdResult instanceIdResult) {
                                MainActivity.this.regid = instanceIdResult.getToken();
                                Log.e("RE", "REG ID RECEIVED");

                                try {
                                    // The encrypted token is put in the static field at once, so
                                    // openLink sends it with loads made before the backend post is
                                    // done.
                                    DEVICE_TOKEN_ENCRIPTED = Encriptor.encryptAES(regid);
                                    final String encryptedToken = DEVICE_TOKEN_ENCRIPTED;
                                    final String token = regid;
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // sendRegistrationIdToBackend logs its own request
                                                // errors, so storeRegistrationId runs after it
                                                // whatever the server replied.
                                                sendRegistrationIdToBackend(encryptedToken);
                                                storeRegistrationId(context, token);
                                            } catch (Exception e) {}
                                        }
                                    }).start();
                                } catch (Exception e) {}
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Log.e("GCM Demo", "getInstanceId failed", e);
                            }
                        });
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    protected void onResume() {
        Log.d("Method", "On onResume");
        super.onResume();
        // Schedules this activity's run() after 240000 ms; a later pause removes it.
        handler.postDelayed(this, SEND_HIT_TIME);
        // Returning while offline shows the splash at once instead of the last page.
        if (!isOnline()) {
            openLink(APP_OFFLINE);
        }
    }

    @Override
    public void onDestroy() {
        Log.d("Method", "On onDestroy");
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Token and version live in their own preferences file named after this class, apart from the
     * device id file and the DR token file.
     */
    private SharedPreferences getGcmPreferences(Context context) {
        return getSharedPreferences(MainActivity.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }

    /**
     * Posts a register_device request whose params carry the OS, model, device id, token, versions
     * and screen size; it does network I/O and must be called off the main thread.
     */
    private void sendRegistrationIdToBackend(String token) {
        HttpClient httpclient = new DefaultHttpClient();
        httpclient.getParams().setParameter(CoreProtocolPNames.USER_AGENT,
                System.getProperty("http.agent"));

        String version = android.os.Build.VERSION.RELEASE;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        JSONObject params = new JSONObject();
        try {
            params.put("os_name", "android");
            params.put("device_token", token);
            params.put("model", Build.MODEL);
            params.put("device_uuid", DEVICE_ID_ENCRIPTED);
            params.put("os_version", version);
            // Sends PROPERTY_APP_VERSION with .9 appended as the app version, e.g. 1.2.9.
            params.put("app_version", PROPERTY_APP_VERSION + ".9");
            // The screen is sent as width x height in pixels, e.g. 1080x1920.
            params.put("screen", String.valueOf(width) + "x" +  String.valueOf(height));
        } catch (Exception e) {
        }

        JSONObject main = new JSONObject();
        try {
            main.put("method", "register_device");
            main.put("params", params);
            main.put("getUniqueDeviceId", PROPERTY_APP_VERSION);
        } catch (Exception e) {
        }
        HttpPost httppost = new HttpPost(PUSH_SERVER_URL);
        try {
            StringEntity se = new StringEntity(main.toString());
            se.setContentEncoding("UTF-8");
            se.setContentType("application/json");
            httppost.setEntity(se);
        } catch (Exception e) {
        }

        httppost.setHeader("Content-Type", "application/json");
        try {
            Log.e("AS", "EXECUTE THIS");
            // Any network or HTTP failure is only logged; the caller gets no result and no retry
            // is made.
            HttpResponse response = httpclient.execute(httppost);
            Log.e("AS", "EXECUTED");

            HttpEntity resEntity = response.getEntity();
            if (resEntity != null) {
                String responseStr = EntityUtils.toString(resEntity);
                Log.e("RESPONSE", responseStr);
            }
            Log.e("ads", "STATUS CODE: "+response.getStatusLine().getStatusCode());
        } catch (Exception e) {
            Log.e("ads", "SOME RANDOM EXCEPTION: "+e.getMessage());
            e.printStackTrace();
            Log.v("GCM Response", "GCM Response Exception " + e.getMessage());
        }
    }

    /**
     * Returns a random UUID made on first call and kept in preferences, so the same id is sent
     * until app data is cleared; synchronized so two threads cannot each make one.
     */
    public static synchronized String getUniqueDeviceId(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE);
        String uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
        if (uniqueID == null) {
            uniqueID = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(PREF_UNIQUE_ID, uniqueID);
            editor.commit();
        }
        return uniqueID;
    }

    /**
     * Counts a network that is still connecting as online, and no network at all as offline.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Builds a JavaScript array literal of stored notifications, newest id first, for
     * onPageFinished to pass to the page; with no rows or an open error it returns [].
     */
    public String getNotifications() {
        String json = "[";
        SQLiteDatabase db = null;
        Cursor mCursor = null;
        try {
            // Open (or create) the local database holding received push notifications
            db = this.openOrCreateDatabase("notification", Context.MODE_PRIVATE, null);

            // Makes sure the table exists, so reading before any push is saved gives an empty
            // result instead of an error.
            String createQuery = "CREATE TABLE IF NOT EXISTS notifications(id TEXT, message TEXT, link TEXT, timestamp TEXT);";
            db.execSQL(createQuery);
            String selectQuery = "SELECT * FROM notifications ORDER BY id DESC";
            mCursor = db.rawQuery(selectQuery, null);
            mCursor.moveToFirst();
            // moveToFirst() method will point your Cursor to first row of your Database
            while (!mCursor.isAfterLast()) {
                Log.d("Push", mCursor.getString(mCursor.getColumnIndex("id"))
                        + ": " + mCursor.getString((mCursor.getColumnIndex("message")))
                        + ";" + mCursor.getString((mCursor.getColumnIndex("link")))
                        + ";" + mCursor.getString((mCursor.getColumnIndex("timestamp"))));
                try {
                    // Each row adds an object with unquoted keys and a trailing comma, e.g.
                    // [{msg:"Hi", url:"u", timestamp:123},], which JavaScript accepts; timestamp
                    // goes in unquoted, so it must be a number.
                    json = json + "{" + "msg:" + JSONObject.quote(mCursor.getString((mCursor.getColumnIndex("message"))))
                                 + ", url:" +  JSONObject.quote(mCursor.getString((mCursor.getColumnIndex("link"))))
                                 + ", timestamp:" + mCursor.getString((mCursor.getColumnIndex("timestamp")))  + "},";
                } catch (Exception ev) {
                    ev.printStackTrace();
                }
                mCursor.moveToNext();

            }
        } catch (Exception ev) {
        } finally {
            // Cursor and database are closed even when a read fails, and the part built so far is
            // still closed with ] and returned.
            if (mCursor != null) {
                mCursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        json = json + "]";
        return json;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    public void run() {
    }

    private String pushUrl = "";

    /**
     * Example: a press at t=0 only records the time; a press at t=500 is within 1000 ms, sets the
     * flag, shows a toast and resets it 2000 ms later; a third press within 1000 ms of the last,
     * while the flag is set, closes the app.
     */
    public void onBackPressed() {
        if (back_pressed + 1000 > System.currentTimeMillis()) {

            if (doubleBackToExitPressedOnce) {
                closeApp();
                super.onBackPressed();
                return;
            }

            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Nospiediet BACK vēlreiz, lai izietu", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
        back_pressed = System.currentTimeMillis();
        Log.d("Method", "On onBackPressed");
        try {
            // Notify the VideoEnabledWebChromeClient, and handle it ourselves if it doesn't handle it
            if (!webChromeClient.onBackPressed()) {
                String url = webview.getUrl();
                // Going back from the page a notification opened returns to the start page and
                // forgets that link.
                if (url.equals(pushUrl)) {
                    openLink(APP_URL);
                    pushUrl = "";
                }
                // Leaves the app from the start page while online, or from a link holding
                // extended:; the offline splash also exits.
                if (url.equals(APP_URL) && internetAvailableOnLastCall || url.contains("extended:")) {
                    closeApp();
                    super.onBackPressed();
                } else if (url.equals(APP_OFFLINE)) {
                    closeApp();
                    super.onBackPressed();
                } else if (url.equals(APP_URL)) {
                } else if (isOnline()) {
                    // Online with history, back goes to the previous page; with no history, it
                    // closes the app.
                    if (webview.canGoBack()) {
                        webview.goBack();
                    } else {
                        closeApp();
                        super.onBackPressed();
                    }
                } else {
                    closeApp();
                    super.onBackPressed();
                }
                lastUrl = url;
            }
        } catch (final Exception e) {
        }
    }

    /**
     * Shares lastURL with the title, description and image from the downloaded share data; nothing
     * happens when the Facebook share dialog cannot be shown.
     */
    private void shareViaFB(JSONObject jsonObject) {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent.Builder shareBuilder = new ShareLinkContent.Builder();
            shareBuilder.setContentTitle(jsonObject.optString("title"));
            shareBuilder.setContentDescription(jsonObject.optString("description"));
            shareBuilder.setImageUrl(Uri.parse(jsonObject.optString("image")));
            shareBuilder.setContentUrl(Uri.parse(lastURL));
            ShareDialog.show(this, shareBuilder.build());
        }
    }

    /**
     * Composes a tweet with getInitialText and lastURL, attaching the saved share image when this
     * download wrote one; a malformed lastURL skips the tweet.
     */
    public void shareViaTW(JSONObject jsonObject) {
        URL url = null;
        try {
            url = new URL(lastURL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (url != null) {
            TweetComposer.Builder builder = new TweetComposer.Builder(MainActivity.this)
                    .text(getInitialText(jsonObject))
                    .url(url);

            File f = getExternalFilesDir(null);
            if (f != null) {
                f = new File(f, "img_share.jpg");
                if (f.exists()) {
                    builder.image(Uri.fromFile(f));
                }

            }
            // Request code 999 is the one this activity uses for the tweet composer result.
            startActivityForResult(builder.createIntent(), 999);
        }
    }

    /**
     * Fetches share data for one page URL off the main thread, saves its image, and opens the
     * dialog for its type; shouldOverrideUrlLoading cancels a running one before starting the
     * next.
     */
    private class ShareContentDownloader extends AsyncTask<Void, Void, JSONObject> {

        private int type;
        private String url;

        public ShareContentDownloader(int type, String url){
            this.type = type;
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            // Removing the previous image first means shareViaTW only attaches an image this task
            // saved.
            deleteShareImage();
            JSONObject json = null;
            BasicHttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 15000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 15000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            HttpClient client = new DefaultHttpClient(httpParameters);
            HttpResponse response;
            String responseString;
            // Uri.encode escapes the page URL so it fits into one query parameter.
            HttpGet get = new HttpGet("http://straume.example/get_share_data?url=" + Uri.encode(url));
            try {
                response = client.execute(get);
                if (response.getEntity() != null) {
                    responseString = EntityUtils.toString(response.getEntity());
                    json = new JSONObject(responseString);
                    // optString turns a JSON null into the text null, so both that and an empty
                    // value mean there is no image to fetch.
                    if (!TextUtils.isEmpty(json.optString("image")) && !json.optString("image").equals("null")){
                        URL requestedUrl = new URL(json.optString("image"));
                        HttpURLConnection connection = (HttpURLConnection) requestedUrl.openConnection();
                        try {
                            connection.setReadTimeout(timeoutSocket);
                            connection.setConnectTimeout(timeoutConnection);
                            connection.setDoInput(true);
                            connection.connect();
                            InputStream input = connection.getInputStream();
                            if (input != null) {
                                try {
                                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                                    if (bitmap != null) {
                                        saveShareImage(bitmap);
                                    }else {
                                        // An image that cannot be decoded marks the data with
                                        // error, which stops onPostExecute from opening any share
                                        // dialog.
                                        json.put("error", true);
                                    }
                                } finally {
                                    input.close();
                                }
                            }else {
                                json.put("error", true);
                            }
                        } finally {
                            connection.disconnect();
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // A cancelled task opens no dialog, so only the newest share request reaches the user.
            if (!isCancelled()){
                hideProgress();
                if (jsonObject != null && !jsonObject.optBoolean("error")){
                    switch (type){
                        case TWITTER:
                            shareViaTW(jsonObject);
                            break;
                        case FACEBOOK:
                            shareViaFB(jsonObject);
                            break;
                        case DRAUGIEM:
                            shareViaDR(jsonObject);
                            break;
                    }
                }
            }
        }

        /**
         * Writes the image to the app's external files folder as img_share.jpg at JPEG quality 100
         * and recycles the bitmap afterwards.
         */
        private void saveShareImage(Bitmap image) {
            File dir = getExternalFilesDir(null);
            if (dir != null) {
                // A .nomedia file keeps media scanners from listing the share image in galleries.
                File f = new File(dir, ".nomedia");
                if (!f.exists()) {
                    try {
                        f.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                File mypath = new File(dir, "img_share.jpg");
                // An existing file is not replaced; doInBackground deletes it first so each
                // download writes a fresh one.
                if (!mypath.exists()) {
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(mypath);
                        image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                        if (!image.isRecycled()) {
                            image.recycle();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With no saved token, this call only starts DraugiemAuth authorization and shows no dialog;
     * once authCallback.onLogin has stored the token, a later share opens DRShareDialog.
     */
    private void shareViaDR(JSONObject jsonObject) {
        String token = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("dr_api_key", null);
        if (TextUtils.isEmpty(token)) {
            if (draugiemAuth == null) {
                draugiemAuth = new DraugiemAuth(getString(R.string.dr_app_id), this);
            }
            draugiemAuth.authorize(authCallback);
        } else {
            if (drShareDialog == null) {
                drShareDialog = new DRShareDialog(this);
            }
            // The single dialog is reused and not refreshed while it is already showing.
            if (!drShareDialog.isShowing()) {
                drShareDialog.update(getInitialText(jsonObject), lastURL);
                drShareDialog.show();
            }
        }
    }

    private void deleteShareImage() {
        File f = getExternalFilesDir(null);
        if (f != null) {
            File mypath = new File(f, "img_share.jpg");
            if (mypath.exists()) {
                mypath.delete();
            }
        }
    }

    /**
     * Builds title // fixed text hashtag; e.g. title News and hashtag #tag give News // followed
     * by share_initial_part and #tag, and missing or null parts are left out.
     */
    private String getInitialText(JSONObject obj){
        String initialText = (!TextUtils.isEmpty(obj.optString("title")) && !obj.optString("title").equals("null")) ? obj.optString("title") + " // " : "";
        initialText += getString(R.string.share_initial_part);
        if (!TextUtils.isEmpty(obj.optString("hashtag")) && !obj.optString("hashtag").equals("null")) {
            initialText += " " + obj.optString("hashtag");
        }
        return initialText;
    }

    public void onClick(View view) {
    }

    /**
     * Stops any page load before finishing, so the web view does no further work once the activity
     * is closing.
     */
    private void closeApp() {
        if (webview != null) {
            webview.stopLoading();
        }
        finish();
    }
}
