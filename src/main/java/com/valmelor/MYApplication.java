/*
 * Sets up the app process at startup: onCreate does its work only in the main process, where it
 * adds log adapters and numbered handlers, loads MMKV with its native library, hooks the activity
 * stack into lifecycle callbacks and builds the Retrofit configuration. It then sets up Fresco,
 * the voice engines, the SLS log producer and Adjust, and stores a few locale and device values. A
 * static block installs global pull-to-refresh header and footer factories before any layout
 * exists. Memory pressure flows from onTrimMemory into the trimmables that Fresco registers
 * through a custom registry, and one of them clears the image memory caches. A static activity
 * stack, created by addActivity, backs finishActivity and finishAllActivityUnLess.
 */
package com.valmelor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerException;
import com.didichuxing.doraemonkit.DoKit;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.wellanix.framework.rx.thread.HandlerRegistry;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.obnotro.app.room.start.RoomVoiceManager;
import com.valmelor.service.RTCManager;
import com.valmelor.util.YihaGetSlsTokenImp;

import httpinfo.HttpInfo;
import httpinfo.HttpInfoCatchListener;

import activity.ActivityStack;
import e3.ActivityStackCallbacks;

import app.logproducer.AppContextHolder;

import app.logging.SlsLogger;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import i9.ProducerCallback;

import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import io.rong.imkit.R;
import io.rong.imlib.relinker.ReLinker;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArraySet;

import com.scwang.smart.refresh.layout.util.SmartUtil;

import pb.ConsoleLogAdapter;
import pb.CsvLogFormat;
import pb.DiskLogAdapter;
import pb.DiskLogStrategy;
import pb.LogFormat;
import log.LogHelper;

import retrofit2.Retrofit;

import app.dispatch.EventHandler;
import app.dispatch.ResultHandler;

import androidx.core.content.ContextCompat;

import app.storage.RoomGuideStore;

import app.network.BaseCallProxy;
import app.network.RetrofitHolder;
import app.network.ServiceCache;

import zc.AppConfig;

public class MYApplication extends Application {
    /**
     * Set only in onCreate of the main process, so getApplication returns null in any other
     * process or before onCreate has run.
     */
    private static Application application;

    private static final String TAG = "MYApplication";
    /**
     * Per-instance flag read and written by getVipOpen and setVipOpen; it is not persisted and
     * starts as false in each new process.
     */
    private boolean VIP_OPEN_SIZE = false;
    /**
     * Created lazily by addActivity; finishActivity and finishAllActivityUnLess use it without a
     * null check, so addActivity must have run at least once before either is called.
     */
    private static Stack<Activity> activityStack;

    /**
     * Becomes true only after onCreate passes the process-name check.
     */
    public static boolean tempCL;

    /**
     * Filled by the Fresco memory registry in initFresco and iterated in onTrimMemory; the
     * copy-on-write set lets trimmables be added or removed while a trim pass is iterating,
     * without a ConcurrentModificationException.
     */
    private final Set<MemoryTrimmable> memoryTrimmables = new CopyOnWriteArraySet<>();

    /**
     * Runs before onCreate, so MultiDex is installed before the rest of startup loads classes from
     * secondary dex files.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //解决分块打包的问题
        MultiDex.install(base);
    }

    static {

        // Runs once when the class is loaded, so both factories are in place before any
        // SmartRefreshLayout is inflated; each layout gets its header and footer from these
        // creators unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {


                layout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
                layout.setEnableFooterFollowWhenNoMoreData(true);//是否在全部加载结束之后Footer跟随内容

                MaterialHeader header = new MaterialHeader(context);
                header.setColorSchemeColors(ContextCompat.getColor(header.getContext(), R.color.colorPrimary));
                return header;

            }
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {


            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {

                ClassicsFooter footer = new ClassicsFooter(context);
                View viewLeft = footer.findViewById(ClassicsFooter.ID_IMAGE_ARROW);
                View viewRight = footer.findViewById(ClassicsFooter.ID_IMAGE_PROGRESS);
                ViewGroup.LayoutParams layoutParamsLeft=viewLeft.getLayoutParams();
                ViewGroup.LayoutParams layoutParamsRight=viewRight.getLayoutParams();

                // The footer's arrow and progress images are both forced to 20 dp squares through
                // chained assignment, and the params are set back on each view so the new size is
                // applied.
                layoutParamsLeft.width=layoutParamsRight.width= SmartUtil.dp2px(20);

                layoutParamsLeft.height=layoutParamsRight.height= SmartUtil.dp2px(20);

                viewLeft.setLayoutParams(layoutParamsLeft);
                viewRight.setLayoutParams(layoutParamsRight);

                return footer;

            }
        });

    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Android creates the Application once per process, so any process whose name differs from
        // this string, including a null name from getCurrentProgressName, skips every step below;
        // calling equals on the literal keeps a null name from throwing.
        if (!"com.qualerex.chatplay".equals(getCurrentProgressName())) {
            return;
        }
        tempCL = true;
        application = this;
        AppContextHolder.set(this);
        Log.e("FrameworkUtil", "Do u need setConfig?");
        init();
        // The custom loader ignores the requested library name and always loads "mmkv" through
        // ReLinker by way of loadMmkvLibrary, instead of MMKV's own loading.
        MMKV.initialize(this, libName -> loadMmkvLibrary(this));
        ActivityStack activityStack = ActivityStack.getInstance();
        // Hands the ActivityStack singleton to lifecycle callbacks registered for every activity
        // of this process from this point on.
        registerActivityLifecycleCallbacks(
                new ActivityStackCallbacks(activityStack));


        //初始化 retrofit配置中心
        initRetrofit();


        initFresco();
        initAgora();
        // The SLS logger singleton is configured in order: token listener, QA mode off, a persist
        // file under the external cache directory, then a producer built from the config. If
        // building the config or the client throws, the exception is reported through the logger
        // itself, no producer is set, and startup continues.
        SlsLogger slsLogger = SlsLogger.Holder.instance;
        slsLogger.setListener(new YihaGetSlsTokenImp());
        slsLogger.setQaMode(false);
        slsLogger.setPersistPath(getExternalCacheDir() + "/sls_log/log_data.dat");

        try {
            LogProducerConfig producerConfig =
                    new LogProducerConfig(this,
                            "https://ap-southeast-1.log.aliyuncs.com",
                            "your-sls-project",
                            "your-sls-logstore",
                            "",
                            "");
            slsLogger.setProducerConfig(producerConfig);
            slsLogger.configure(producerConfig);
            ProducerCallback callback = new ProducerCallback(slsLogger, 7);
            slsLogger.setProducer(new LogProducerClient(producerConfig, callback));

        } catch (LogProducerException e) {
            slsLogger.logException("LogProducerException", e.toString());
            e.printStackTrace();
        } catch (Exception e) {
            slsLogger.logException("Exception", e.toString());
            e.printStackTrace();
        }

        initAdjust();

        RoomGuideStore.putIntApp("mySelfZegoNum", new Random().nextInt(100));//mySelfZegoNum 随机生成0到99之间的数字
        initAndroidLoggerUtil();

        // Stores the default locale's language and country codes as they are at this launch.
        RoomGuideStore.putStringApp("mylanguage", Locale.getDefault().getLanguage());
        RoomGuideStore.putStringApp("myCuntry", Locale.getDefault().getCountry());

        insertAndroidID();

    }

    /**
     * Reads the system ANDROID_ID and stores it as "device_id" only when it is non-empty, is not
     * the text "null" and is not the one fixed value listed here. If the read throws, the id stays
     * empty, nothing is written and any previously stored id is kept.
     */
    public void insertAndroidID() {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(AppContextHolder.context
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(androidId) && !"null".equals(androidId) && !"9774d56d682e549c".equals(androidId)) {

            RoomGuideStore.putString(AppContextHolder.context, "device_id", androidId);

        }
    }

    public MYApplication() {
    }


    /**
     * Starts RTCManager with the context found by getAppContext, then RoomVoiceManager; in
     * onCreate this runs after Fresco and before the SLS setup.
     */
    public void initAgora() {
        RTCManager.getInstance().initAgora(getAppContext(), null);
        RoomVoiceManager.getInstance().initAgora();


    }

    /**
     * Installed as the global network callback at the end of initRetrofit through
     * BaseCallProxy.setCallBackListener.
     */
    public BaseCallProxy.BaseCallListener retrofitCallBack = new BaseCallProxy.BaseCallListener() {

        @Override
        public void onError(int code, String message) {
            // Only these two codes react, by opening the login screen; the start is posted to the
            // main looper so it runs on the main thread whatever thread reported the error. Every
            // other code is ignored.
            if (code == 30010205 || code == 30010204) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ActivityMgr.startLogin(AppContextHolder.context);
                    }
                });
            }
        }

        @Override
        public void onException(String error) {

        }

    };

    /**
     * Rebuilds the network configuration from scratch: restRetrofit first clears cached Retrofit
     * instances and services, so calling this again replaces the old setup instead of mixing with
     * it. It then fills the AppConfig singleton (debug flag, QA and release base URLs, HTTP
     * capture interceptor, error callback) and publishes it to RetrofitHolder and BaseCallProxy
     * last.
     */
    public void initRetrofit() {
        restRetrofit();
        Retrofit retrofit = RetrofitHolder.retrofit;
        AppConfig config = AppConfig.getInstance();
        // Example: a debug build sets FLAG_DEBUGGABLE, so flags & FLAG_DEBUGGABLE is non-zero and
        // isDebug is true; a release build gives 0 and false.
        config.isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        config.isBuild = false;
        config.callBack = retrofitCallBack;

        String deviceId = String.valueOf(RoomGuideStore.getString(AppContextHolder.context, "device_id", ""));
        config.getLogger().e("NetRemoteConfigHelper", " this =" + config.hashCode() + " ---- setDeviceId : ----- = " + deviceId);

        config.getLogger().d("NetRemoteConfigHelper", "setBaseUrlDebug => http://api-qa.app.example/");
        config.baseUrlDebug = "http://api-qa.app.example/";

        String baseUrlRelease = okio.AppUtils.buildRemoteConfigUrl();


        config.getLogger().d("NetRemoteConfigHelper", "setBaseUrlRelease => " + baseUrlRelease);

        config.baseUrlRelease = baseUrlRelease;

        getVersion();
        HttpInfoCatchInterceptor interceptor = new HttpInfoCatchInterceptor();
        interceptor.setCatchEnabled(true);
        interceptor.setHttpInfoCatchListener(new HttpInfoCatchListener() {
            @Override
            public void onInfoCaught(HttpInfo httpInfo) {
                httpInfo.getContent();
            }
        });
        AppConfig.getInstance().interceptor = interceptor;
        RetrofitHolder.appConfig = config;
        BaseCallProxy.setCallBackListener(config.callBack);
    }

    /**
     * Leaves RetrofitHolder with no config and no Retrofit instances, and empties the three
     * ServiceCache collections, until initRetrofit stores a new config.
     */
    public void restRetrofit() {
        RetrofitHolder.appConfig = null;

        RetrofitHolder.retrofit = null;
        RetrofitHolder.retrofitSecondary = null;
        RetrofitHolder.retrofitTertiary = null;
        RetrofitHolder.retrofitTertiary = null;
        ServiceCache.services.clear();
        ServiceCache.listeners.clear();
        ServiceCache.pending.clear();

    }

    /**
     * Removes the activity from the static stack without finishing it; a null activity is ignored.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * Returns the manifest versionName, or "1" if the package lookup throws.
     */
    private String getVersion() {
        try {
            PackageInfo pi = AppContextHolder.context.getPackageManager().getPackageInfo(AppContextHolder.context.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1";
    }

    /**
     * Finds the current Application by reflecting on ActivityThread.currentApplication, so it does
     * not rely on the static application field, which is set only in the main process; it returns
     * null if the reflective call fails.
     */
    public static Context getAppContext() {
        Application application = null;
        try {
            Method method = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            application = (Application) method.invoke(null, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return application;
    }

    /**
     * A null context from getAppContext is not caught here; a missing package yields null,
     * otherwise the manifest versionName is returned.
     */
    public static String getApplicationVersionName() {
        String verName = "";
        try {
            Context context = getAppContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);

            verName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            verName = null;
        }
        return verName;
    }

    /**
     * Passed to MMKV as its library loader during onCreate.
     */
    public static void loadMmkvLibrary(MYApplication application) {
        application.loadLibrary("mmkv");
    }

    public static Application getApplication() {
        return application;
    }

    private void loadLibrary(String mmkv) {
        ReLinker.loadLibrary(this, mmkv);
    }

    /**
     * Sends an app-wide broadcast with action "exit_application"; it only has an effect where a
     * receiver is registered for that action.
     */
    public static void exitApplication() {
        Intent intent = new Intent();
        intent.setAction("exit_application");
        getAppContext().sendBroadcast(intent);
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * Walks the stack from the last added entry down to the first and finishes every non-null
     * activity other than the argument, without removing any entries. Example: with stack [A, B,
     * C] and argument B, C then A are finished and B stays; passing null finishes all of them.
     */
    public static void finishAllActivityUnLess(Activity activity) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i) != null && activity != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
    }

    /**
     * A custom registry collects Fresco's trimmables into memoryTrimmables so onTrimMemory can
     * reach them, and one extra trimmable added here clears the memory caches. Images are
     * downsampled and decoded as RGB_565, which takes 2 bytes per pixel instead of 4 for
     * ARGB_8888. WebP support is on, requests are logged, and the disk cache lives in
     * getCacheDir()/caches, in a folder named after the app_name string, with smaller caps when
     * free disk space is low or very low.
     */
    private void initFresco() {
        Set<RequestListener> requestListeners = new HashSet<>();
        requestListeners.add(new RequestLoggingListener());
        MemoryTrimmableRegistry memoryTrimmableRegistry = new MemoryTrimmableRegistry() {
            @Override
            public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
                memoryTrimmables.add(trimmable);
            }

            @Override
            public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
                memoryTrimmables.remove(trimmable);
            }
        };
        memoryTrimmableRegistry.registerMemoryTrimmable(new MemoryTrimmable() {
            @Override
            public void trim(MemoryTrimType trimType) {
                final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();

                // Trim types are matched by suggested ratio, so any type whose ratio equals one of
                // these three clears all in-memory images and other types do nothing; both types
                // that onTrimMemory sends match.
                if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.getSuggestedTrimRatio() == suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio() == suggestedTrimRatio) {
                    ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
                }
            }
        });
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(this);
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(AppContextHolder.context)
                .setBaseDirectoryPath(new File(getCacheDir() + "/caches"))
                .setBaseDirectoryName(getString(io.agora.rtc.R.string.app_name))
                .setMaxCacheSize(200 * ByteConstants.MB)
                .setMaxCacheSizeOnLowDiskSpace(100 * ByteConstants.MB)
                .setMaxCacheSizeOnVeryLowDiskSpace(50 * ByteConstants.MB)
                .setMaxCacheSize(80 * ByteConstants.MB)
                .build();

        ImagePipelineConfig config = builder
                .setDownsampleEnabled(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .experiment()
                .setWebpSupportEnabled(true)//设置为true支持 webp
                .setRequestListeners(requestListeners)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setMemoryTrimmableRegistry(memoryTrimmableRegistry)
                .build();

        Fresco.initialize(MYApplication.this, config);
    }

    /**
     * Maps platform trim levels onto Fresco trim types and passes the type to every registered
     * trimmable. Levels at or above TRIM_MEMORY_BACKGROUND (40), including MODERATE (60) and
     * COMPLETE (80), count as background pressure; RUNNING_LOW (10) and RUNNING_CRITICAL (15)
     * count as foreground pressure. Any other level, such as RUNNING_MODERATE (5) or UI_HIDDEN
     * (20), returns without trimming.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        MemoryTrimType trimType;
        if (level >= TRIM_MEMORY_BACKGROUND) {
            trimType = MemoryTrimType.OnSystemLowMemoryWhileAppInBackground;
        } else if (level == TRIM_MEMORY_RUNNING_LOW || level == TRIM_MEMORY_RUNNING_CRITICAL) {
            trimType = MemoryTrimType.OnSystemLowMemoryWhileAppInForeground;
        } else {
            return;
        }
        for (MemoryTrimmable trimmable : memoryTrimmables) {
            trimmable.trim(trimType);
        }
    }

    /**
     * Adds a console and a disk adapter that share one format with tag "my_", no thread info and
     * methodCount 0, then maps four numeric ids to handler singletons in the shared
     * HandlerRegistry.
     */
    private void init() {
        LogFormat.Builder logBuilder = LogFormat.newBuilder();
        logBuilder.showThreadInfo = false;
        logBuilder.methodCount = 0;
        logBuilder.methodOffset = 7;
        logBuilder.tag = "my_";
        LogFormat logConfig = logBuilder.build();
        LogHelper.addAdapter(new ConsoleLogAdapter(logConfig));
        LogHelper.addAdapter(new DiskLogAdapter(logConfig));

        final HandlerRegistry handlerRegistry = HandlerRegistry.Holder.instance;
        handlerRegistry.addHandler(34617, ResultHandler.INSTANCE);
        handlerRegistry.addHandler(4997, EventHandler.INSTANCE);
        handlerRegistry.addHandler(34592, com.facebook.Handler34592.INSTANCE);
        handlerRegistry.addHandler(34593, com.facebook.Handler34593.INSTANCE);
    }

    /**
     * Returns getProcessName on Android 9 and later; on older versions it scans the
     * running-process list for this pid. The result is null when the ActivityManager or its list
     * is unavailable and "" when no entry matches, and either value fails the check in onCreate.
     */
    private String getCurrentProgressName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return getProcessName();
        }

        ActivityManager activityManager = (ActivityManager)
                getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null || activityManager.getRunningAppProcesses() == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo infos : activityManager.getRunningAppProcesses()) {
            if (infos.pid == android.os.Process.myPid()) {
                return infos.processName;
            }
        }

        return "";
    }

    public boolean getVipOpen() {
        return VIP_OPEN_SIZE;
    }

    public void setVipOpen(boolean isOpen) {
        VIP_OPEN_SIZE = isOpen;
    }

    private void initDoKit() {
        new DoKit.Builder(this)
                .build();
    }

    /**
     * Adds a second pair of adapters tagged "OkhttpResult". The console one overrides isLoggable
     * to return false, so it never prints. The file one writes CSV lines through a DiskLogStrategy
     * whose writes run on a dedicated HandlerThread started here, into a "logger" folder at the
     * root of external storage.
     */
    private void initAndroidLoggerUtil() {
        LogFormat.Builder logBuilder = new LogFormat.Builder();
        logBuilder.showThreadInfo = true;
        logBuilder.methodCount = 2;
        logBuilder.methodOffset = 5;
        logBuilder.tag = "OkhttpResult";
        LogFormat logConfig = logBuilder.build();
        LogHelper.addAdapter(new ConsoleLogAdapter(logConfig) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
        String newLine = CsvLogFormat.NEW_LINE;
        CsvLogFormat.Builder fileBuilder = new CsvLogFormat.Builder();
        fileBuilder.tag = "OkhttpResult";
        // 未设置的项使用默认值
        if (fileBuilder.date == null) {
            fileBuilder.date = new Date();
        }
        if (fileBuilder.dateFormat == null) {
            // Locale.UK fixes the digits and separators of the timestamp whatever the device
            // locale is.
            fileBuilder.dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.UK);
        }
        if (fileBuilder.logStrategy == null) {
            String folder = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
                    .append(File.separatorChar).append("logger").toString();
            HandlerThread fileThread =
                    new HandlerThread(
                            "AndroidFileLogger." + folder);
            fileThread.start();
            DiskLogStrategy.WriteHandler writeHandler =
                    new DiskLogStrategy.WriteHandler(fileThread.getLooper(), folder);
            fileBuilder.logStrategy = new DiskLogStrategy(writeHandler);
        }
        CsvLogFormat fileLoggerAdapter = new CsvLogFormat(fileBuilder);
        LogHelper.addAdapter(new DiskLogAdapter(fileLoggerAdapter));
    }

    /**
     * Starts Adjust in the production environment with its logging suppressed; the listener is set
     * on the config before Adjust.onCreate receives it.
     */
    private void initAdjust() {
        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        config.setLogLevel(LogLevel.SUPRESS);
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                String network = attribution.network;
            }
        });

        Adjust.onCreate(config);
    }
}
