/*
 * Runs queued translation requests one at a time against the selected translator and hands each
 * result back to its listener. postTask queues a request, and the dispatcher thread made by
 * start() submits it to a single-thread executor. There the worker bumps countID, asks the main
 * thread to load the translator, then blocks on the wait monitor. Dictionary translators go
 * through the presenter; web translators load a page in an off-screen WebView, inject an asset
 * script and push the input into it. setTranslatedText stores the text and wakes the worker; the
 * shown code calls it on a page script error, on empty input and on timeout.
 */
package aio.translate.translateaio.ui.main_screen;

import aio.translate.translateaio.core.database.model.BaseModel;
import aio.translate.translateaio.core.network.factory.ICallBack;
import aio.translate.translateaio.ui.base.TAIOAbstractActivity;
import aio.translate.translateaio.utils.CommonUtils;
import aio.translate.translateaio.utils.SharedPrefsUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import unnamed.cf;

public class MainActivityAdapter extends TAIOAbstractActivity<MainContract.Presenter> implements MainContract.View {
    /**
     * Same value as Activity.RESULT_OK.
     */
    public static final int RESULT_OK = -1;

    WebView webView;
    private MainContract.Callback callback;
    private Timer timer;

    private final long DELAY = 1000;

    private String lastInput;
    private String lastSource;
    private String lastTarget;
    private String lastTranslator;

    /**
     * Result of the latest request with the line-break marker converted. It is what each worker
     * returns and passes to endTask.
     */
    private String currentTranslatedText;
    private String currentText = "";
    private Runnable timeoutRunnable;
    private WebViewHandler webViewHandler;

    /**
     * Incremented once per executed request. Every callback compares its captured task ID with it,
     * so a late page load, timeout or message from an earlier request is ignored.
     */
    private long countID = 0;
    private long nowID = 0;
    /**
     * Milliseconds before the current request gives up with an empty result; set per request by
     * execute.
     */
    private long timeout = 0;
    private Handler looperMain = new Handler(Looper.getMainLooper());
    private ExecutorService service = null;

    private TaskLoading listener;
    private boolean loading = false;
    /**
     * Monitor the worker waits on while loading is true; setTranslatedText clears loading and
     * notifies under it.
     */
    private Object wait = new Object();
    /**
     * Requests not yet submitted; guarded by its own monitor, since postTask and the dispatcher
     * thread both touch it.
     */
    private ArrayList<Runnable> postRunnables = new ArrayList<>();
    /**
     * Submitted futures in order; only the dispatcher thread removes them, waiting on the oldest
     * first.
     */
    private ArrayList<Future<String>> tasks = new ArrayList<>();

    /**
     * loadingFinished and redirect let onPageFinished tell the end of a redirect hop from the end
     * of the real page load.
     */
    private boolean loadingFinished;
    private boolean redirect;

    Thread thread = null;

    /**
     * A loading listener is mandatory; without one construction fails at once.
     */
    public MainActivityAdapter(Activity activity, TaskLoading listener) {
        super(activity);
        if (listener != null) {
            this.listener = listener;
        } else {
            throw new AssertionError("TaskLoading is null");
        }
    }

    @Override
    public MainContract.Presenter createPresenter() {
        return new MainPresenter();
    }

    public void setActivityCallback(MainContract.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setupInstance() {
        getPresenter().initTranslating(getActivity());

        webViewHandler = new WebViewHandler();
        lastInput = "";
        lastSource = "";
        lastTarget = "";
        lastTranslator = "";
    }

    @Override
    public void setupView() {
        // Built from the application context and never attached to a layout, so the page runs
        // off-screen.
        webView = new WebView(getTAIOApplication());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/60.0.3112.113 Safari/537.36");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Any JavaScript error on the translator page ends the current request with an
                // empty result, which also cancels its timeout and wakes the waiting worker.
                // Returning true marks the message as handled.
                if (consoleMessage.messageLevel().equals(ConsoleMessage.MessageLevel.ERROR)) {
                    cf.d("setWebChromeClient Error");
                    setTranslatedText("", "");
                }
                return true;
            }
        });
    }

    @Override
    public void initialize() {
        timer = new Timer();

        start();
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }


    protected void onNewIntent(Intent intent) {
        // The extra holds a BaseModel as JSON; Gson yields null for a missing extra, which skips
        // the update.
        String getDataIntent = intent.getStringExtra("KEY_BASE_MODEL");
        BaseModel baseModel = (new Gson()).fromJson(getDataIntent, BaseModel.class);

        if (baseModel != null) {
            String sourceIso = baseModel.getSourceCountry();
            String sourceName = getTAIOApplication().getLanguage(sourceIso);
            String targetIso = baseModel.getTargetCountry();
            String targetName = getTAIOApplication().getLanguage(targetIso);

            // The language names go through setSourceText and setTargetText for the callback. The
            // ISO codes are then stored directly, so the saved values are the model's own codes.
            setInputText(baseModel.getSourceText());
            setSourceText(sourceName);
            setTargetText(targetName);
            SharedPrefsUtils.setSourceText(getTAIOApplication(), sourceIso);
            SharedPrefsUtils.setTargetText(getTAIOApplication(), targetIso);
        }
    }

    @Override
    public void setInputText(String value) {
        cf.d("setInputText " + value);
        currentText = value;
        if (callback != null) {
            callback.setInputText(value);
        }
    }

    /**
     * Runs on the main thread. It first arms a timeout for this task, then either hands off to
     * executeTranslate at once or loads the translator's web page. For the web case,
     * executeTranslate runs only after the page finishes and the script is injected.
     */
    private void loadTranslator(final long taskID) {
        final String type = SharedPrefsUtils.getTranslator(getTAIOApplication());

        cf.d("translator " + type);

        // Fires after timeout ms. If a newer request has started meanwhile it only logs; otherwise
        // it ends this one with an empty result.
        timeoutRunnable = () -> {
            if (taskID != countID) {
                cf.d("timeout late but nowId and countId not same " + taskID + " " + countID);
            } else {
                cf.d("timeout");
                setTranslatedText("", "");
            }
        };
        looperMain.postDelayed(timeoutRunnable, timeout);

        // These two translators need no page, so the request goes straight to the presenter.
        if (type.equals("Glosbe Dictionary") || type.equals("Yandex Translate")) {
            executeTranslate(taskID);
        } else {
            String source;
            String target;
            // Baidu uses its own codes. The stored code is turned into a language name and then
            // into Baidu's code.
            if (type.equals("Baidu Translate")) {
                source = getTAIOApplication().getLanguageCodeBaidu(getTAIOApplication().getLanguage(SharedPrefsUtils.getSavedText(getTAIOApplication(), SharedPrefsUtils.TYPE_SOURCE)));
                target = getTAIOApplication().getLanguageCodeBaidu(getTAIOApplication().getLanguage(SharedPrefsUtils.getSavedText(getTAIOApplication(), SharedPrefsUtils.TYPE_TARGET)));
            } else {
                source = SharedPrefsUtils.getSavedText(getTAIOApplication(), SharedPrefsUtils.TYPE_SOURCE);
                target = SharedPrefsUtils.getSavedText(getTAIOApplication(), SharedPrefsUtils.TYPE_TARGET);

                // For these sites plain Chinese is sent as simplified. A stored "zh" becomes
                // "zh-CN" and any other code passes through unchanged.
                if (type.equalsIgnoreCase("Google Translate")
                        || type.equalsIgnoreCase("Microsoft Translator")
                        || type.equalsIgnoreCase("Naver Papago")) {
                    if (source.equals("zh")) {
                        source = source + "-CN";
                    }
                    if (target.equals("zh")) {
                        target = target + "-CN";
                    }
                }
            }
            // Starts as finished with no redirect, so a direct load reaching onPageFinished counts
            // as the real page.
            loadingFinished = true;
            redirect = false;
            cf.d(type + "|Google Translate|" + type.equals("Google Translate"));

            String url;
            String fileName;
            if (type.equals("Google Translate")) {
                url = String.format("https://translate.google.com/#view=home&op=translate&sl=%1$s&tl=%2$s", source, target);
                fileName = "google.js";
            } else if (type.equals("Microsoft Translator")) {
                url = String.format("https://www.bing.com/translator/?from=%1$s&to=%2$s", source, target);
                fileName = "bing.js";
            } else if (type.equals("Baidu Translate")) {
                url = String.format("https://fanyi.baidu.com/#%1$s/%2$s", source, target);
                fileName = "baidu.js";
            } else {
                url = String.format("https://papago.naver.com/?sk=%1$s&tk=%2$s", source, target);
                fileName = "naver.js";
            }

            final String urlClone = url;
            final String fileNameClone = fileName;
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Only http and https navigations are followed, inside this same WebView; any
                    // other scheme is swallowed.
                    String scheme = request.getUrl().getScheme();
                    if (scheme == null || !(scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("http"))) {
                        return true;
                    }
                    // A navigation that starts while a load is still in progress is marked as a
                    // redirect. Its next onPageFinished is then ignored once and redirect is
                    // cleared.
                    if (!loadingFinished) {
                        redirect = true;
                    }

                    loadingFinished = false;
                    webView.loadUrl(request.getUrl().toString());
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    loadingFinished = false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (!redirect) {
                        lastTranslator = type;
                        loadingFinished = true;
                        cf.d("" + currentText);
                        cf.d("" + url);
                        cf.d("" + urlClone);
                        // The script is injected only when the finished URL matches the built URL
                        // exactly, so pages reached by redirect to another address never get it.
                        if (url.equals(urlClone)) {
                            if (taskID != countID) {
                                cf.d("onPageFinished late because nowId and countId not same " + taskID + " " + countID);
                            } else {
                                cf.d("doo");
                                // Loads addcode.js from the assets with this translator's script
                                // name filled in, and runs it as a URL in the page.
                                String content = CommonUtils.extractTextWithParam(getTAIOApplication().getAssets(), "addcode.js", fileNameClone);
                                view.loadUrl(content);
                                // After 300 ms WebViewHandler receives the task ID and calls
                                // executeTranslate, which pushes the input into the injected
                                // script.
                                Message message = webViewHandler.obtainMessage(0, new Long(taskID));
                                webViewHandler.sendMessageDelayed(message, 300);
                            }
                        }
                    } else {
                        redirect = false;
                    }
                }
            });

            // The old bridge object is removed before a fresh one is added. The page script
            // reports results through javascript_obj.translatedResult to the presenter's callback.
            webView.removeJavascriptInterface("javascript_obj");
            webView.addJavascriptInterface(new JSInterface(getPresenter().getCallBack(getTAIOApplication())), "javascript_obj");
            webView.loadUrl(url);
        }
    }

    /**
     * Runs on the main thread, from loadTranslator for dictionary translators or from
     * WebViewHandler for web ones. Stale task IDs are dropped before any field changes.
     */
    private void executeTranslate(long taskID) {
        if (taskID != countID) {
            cf.d("executeTranslate late because nowId and countId not same " + taskID + " " + countID);
            return;
        }

        String input = getInputText();
        String type = SharedPrefsUtils.getTranslator(getTAIOApplication());
        String source = SharedPrefsUtils.getSavedText(getTAIOApplication(), SharedPrefsUtils.TYPE_SOURCE);
        String target = SharedPrefsUtils.getSavedText(getTAIOApplication(), SharedPrefsUtils.TYPE_TARGET);

        cf.d(input + " " + type + " " + source + " " + target);
        Handler mainHandler = new Handler(Looper.getMainLooper());

        // These record what was last sent, whichever path is taken below.
        lastInput = input;
        lastSource = source;
        lastTarget = target;
        lastTranslator = type;

        // Blank or whitespace-only input never reaches a translator. It ends the request with an
        // empty result, so the worker does not wait until the timeout.
        if (!input.trim().isEmpty()) {
            if (type.equals("Glosbe Dictionary") || type.equals("Yandex Translate")) {
                cf.d("2");
                getPresenter().translate(type, input, source, target, getTAIOApplication(), getTAIOApplication().getLanguageCodeBaidu(getTAIOApplication().getLanguage(source)), getTAIOApplication().getLanguageCodeBaidu(getTAIOApplication().getLanguage(target)));
            } else { //google, bing, baidu, naver
                cf.d("1");
                // The input is Base64-encoded with NO_WRAP, so quotes or line breaks in it cannot
                // break the double-quoted JavaScript string literal. The page script must decode
                // it.
                mainHandler.post(() -> webView.evaluateJavascript("javascript: setInputText(\"" + Base64.encodeToString(input.getBytes(), Base64.NO_WRAP) + "\")", null));
            }
        } else {
            looperMain.post(() -> {
                setTranslatedText("", "");
            });
        }
    }

    @Override
    public String getInputText() {
        if (callback != null) {
            return callback.getInputText();
        }
        return currentText;
    }

    @Override
    public void setSourceText(String source) {
        // The language name is converted to its code before storing; the callback gets the name.
        SharedPrefsUtils.setSourceText(getTAIOApplication(), getTAIOApplication().getLanguageCode(source));
        if (callback != null) {
            callback.setSourceText(source);
        }
    }

    @Override
    public void setTargetText(String target) {
        SharedPrefsUtils.setTargetText(getTAIOApplication(), getTAIOApplication().getLanguageCode(target));
        if (callback != null) {
            callback.setTargetText(target);
        }
    }

    @Override
    public void setTranslator(String transTool) {
        if (callback != null) {
            callback.setTranslator(transTool);
        }
        SharedPrefsUtils.setTranslator(getTAIOApplication(), transTool);
    }

    public String getSourceLanguage() {
        return getTAIOApplication().getLanguage(SharedPrefsUtils.getSavedText(getTAIOApplication(), SharedPrefsUtils.TYPE_SOURCE));
    }

    public String getTargetLanguage() {
        return getTAIOApplication().getLanguage(SharedPrefsUtils.getSavedText(getTAIOApplication(), SharedPrefsUtils.TYPE_TARGET));
    }

    @Override
    public void switchSourceAndTarget() {
        if (callback != null) {
            callback.switchSourceAndTarget();
        }
        // Swaps the two stored language codes after the callback has updated the screen.
        String source = SharedPrefsUtils.getSavedText(getTAIOApplication(), SharedPrefsUtils.TYPE_SOURCE);
        String target = SharedPrefsUtils.getSavedText(getTAIOApplication(), SharedPrefsUtils.TYPE_TARGET);
        SharedPrefsUtils.setSourceText(getTAIOApplication(), target);
        SharedPrefsUtils.setTargetText(getTAIOApplication(), source);
    }

    @Override
    public void setTranslatedText(final String text, String type) {
        // Any result, including an empty one from an error, cancels the pending timeout, so it
        // cannot fire for this request afterwards.
        if (timeoutRunnable != null) {
            looperMain.removeCallbacks(timeoutRunnable);
            timeoutRunnable = null;
            cf.d("timeoutRunnable delete");
        }

        looperMain.post(() -> {
            // The marker string stands for a line break. currentTranslatedText, which the worker
            // returns, holds the converted text; a failure (null) stays null.
            String newValue = text == null ? null : text.replace("taiotaiotaiotaio", "\n");
            Log.d(getClass().getSimpleName(), newValue + " " + type);

            if (callback != null) {
                callback.setTranslatedText(text, type);
            }
            currentTranslatedText = newValue;
            synchronized (wait) {
                loading = false;
                wait.notifyAll();
                cf.d("Return String " + currentText + " = " + currentTranslatedText);
            }
        });
    }

    // API MultiThread

    private String getCurrentTranslatedText() {
        return currentTranslatedText;
    }

    /**
     * Submits one request to the single-thread executor, so requests run strictly one after
     * another. The future is also appended to tasks for the dispatcher to wait on.
     */
    private Future<String> execute(TaskListener handler, long timeout) {
        Callable<String> task = new Callable<String>() {
            @Override
            public String call() throws Exception {
                try {
                    MainActivityAdapter.this.timeout = timeout;
                    // Gives this request a new ID before loading starts, making any pending event
                    // from the previous request stale.
                    countID++;

                    // loading must be true before the main thread can possibly finish the request.
                    // Otherwise the notify could come first and the worker would wait forever.
                    loading = true;
                    handler.beginTask();
                    new Handler(Looper.getMainLooper()).post(() -> {
                        loadTranslator(countID);
                    });
                    // The loop guards against spurious wake-ups and returns only after
                    // setTranslatedText has cleared loading.
                    synchronized (wait) {
                        while (loading) {
                            wait.wait();
                        }
                    }
                    cf.d("end Task");
                    handler.endTask(currentTranslatedText);
                } catch (Exception e) {
                    cf.d(e.getMessage());
                }
                return currentTranslatedText;
            }
        };
        Future<String> result = service.submit(task);
        tasks.add(result);
        return result;
    }

    /**
     * Only queues the request; the dispatcher thread started by start() submits it later, so
     * start() must have run first.
     */
    public void postTask(TaskListener handler, long timeout) {
        if (handler != null) {
            synchronized (postRunnables) {
                postRunnables.add(() -> {
                    execute(handler, timeout);
                });
            }
        } else {
            throw new AssertionError("TaskListener is null");
        }
    }

    /**
     * Called from initialize. It resets the task counters and the queue and creates a new executor
     * and dispatcher thread.
     */
    public void start() {
        cf.d("stop");
        countID = 0;
        nowID = 0;
        postRunnables = new ArrayList<>();
        service = Executors.newFixedThreadPool(1);
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!thread.isInterrupted()) {
                        // oldTasks is read before draining, so loading is shown only when no task
                        // was pending before or during the drain. For example, with nothing
                        // outstanding and two posts queued, showLoading is posted for the first
                        // and not for the second.
                        int oldTasks = tasks.size();
                        synchronized (postRunnables) {
                            while (postRunnables.size() > 0) {
                                if (oldTasks == 0 && tasks.size() == 0) {
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        listener.showLoading();
                                    });
                                }

                                // Each request runs while the queue's lock is held and is removed
                                // only after it has run.
                                Runnable runner = postRunnables.get(0);
                                runner.run();
                                postRunnables.remove(0);
                            }
                        }
                        if (tasks.size() > 0) {
                            Future<String> task = tasks.get(0);
                            // Blocks until the oldest request has produced its result, then drops
                            // it. hideLoading is posted once the list is empty.
                            String data = task.get();
                            tasks.remove(0);
                            if (tasks.size() == 0) {
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    listener.hideLoading();
                                });
                            }
                        }
                    }
                } catch (Exception e) {

                } finally {
                    // Any exit, including an interrupt during task.get(), shuts the pool down and
                    // empties both queues; stop() joins the thread.
                    service.shutdown();
                    tasks.clear();
                    postRunnables.clear();
                }
            }
        });
        thread.start();
    }

    public void stop() {
        // Interrupting the dispatcher ends its loop, or aborts its wait in task.get(), which runs
        // the cleanup in its finally block.
        thread.interrupt();

        // Keeps joining until the dispatcher has really ended, even if this thread's own wait is
        // interrupted.
        while (thread.isAlive()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        cf.d("stop");
    }

    protected void onPause() {

    }

    /**
     * Receives the delayed message posted after script injection. Only a message carrying a Long
     * task ID triggers executeTranslate; the flag is cleared straight away, so any other message
     * does nothing.
     */
    class WebViewHandler extends Handler {
        private volatile boolean isWebViewLoaded = false;

        private WebViewHandler() {

        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof Long) {
                isWebViewLoaded = true;
            }
            if (isWebViewLoaded) {
                isWebViewLoaded = false;
                executeTranslate((Long) msg.obj);
            }
        }
    }

    /**
     * Listener for a single request: beginTask runs on the worker thread before loading, and
     * endTask gets that request's result.
     */
    public interface TaskListener {
        void beginTask();

        void endTask(String result);
    }

    /**
     * Told on the main thread when the queue goes from idle to busy and back to idle.
     */
    public interface TaskLoading {
        void showLoading();

        void hideLoading();
    }

    // Native Java CLass
    class JSInterface {
        private ICallBack iCallBack;

        JSInterface(ICallBack iCallBack) {
            this.iCallBack = iCallBack;
        }

        /**
         * Called by the page script; the result goes to the presenter's callback with an empty
         * tag.
         */
        @JavascriptInterface
        public void translatedResult(final String result) {
            iCallBack.onSuccess(result, "");
        }

    }
}
