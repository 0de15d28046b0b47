package com.norladex.weather.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.ui.dialog.PrivacyDialog;

import com.norladex.weather.Looping;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The upgrade dialog through the real Bugly SDK. Its update server can't be reached here: the test
 * plays its part with Beta.onUpgradeReceived, the SDK's own public call for a received offer, and
 * serves the APK over HTTPS on 127.0.0.1 (Bugly downloads through HttpsURLConnection only), each
 * request answered when the test says.
 * Bugly starts once per class loader and keeps that start's Application, listener and process
 * name. One more instrumented package (it holds no classes) gives this class a Robolectric sandbox
 * of its own, so a fresh Bugly, as a new app process has, that no other test class shares.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.norladex.weather.upgrade")
public class UpgradeActivityTest {

    private static final byte[] APK = new byte[200_000];
    private final Application app = RuntimeEnvironment.getApplication();
    /** For each offer's APK, one answer a request: true sends the APK, false drops the connection. */
    private final Map<String, BlockingQueue<Boolean>> answers = new ConcurrentHashMap<>();
    private final AtomicInteger answered = new AtomicInteger();
    private final ExecutorService serving = Executors.newCachedThreadPool();
    private HttpsServer server;
    private SSLSocketFactory defaultFactory;

    @Before
    public void deviceAndServer() throws Exception {
        // Bugly starts Beta only in the process it names; it reads the name from /proc/<pid>/cmdline,
        // absent for Robolectric's pid, and then takes the pid. Its reports go to a closed local port.
        Beta.initProcessName = String.valueOf(Process.myPid());
        // As on a device, external storage holds Android/data/<package>, where Bugly saves the APK
        // and which its FileProvider serves for the install.
        File androidDir = app.getExternalFilesDir(null).getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(androidDir.getParentFile().toPath());

        File store = File.createTempFile("upgrade", ".p12");
        store.delete();
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keyalg", "RSA", "-alias", "s", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "secret").start().waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "secret".toCharArray());
        }
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "secret".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(serving);
        server.createContext("/", exchange -> {
            try (OutputStream out = exchange.getResponseBody()) {
                if (answers(exchange.getRequestURI().getPath()).take()) {
                    exchange.sendResponseHeaders(200, APK.length);
                    out.write(APK);
                }
            } catch (Exception stopped) {
                // the client or the test gave up
            }
            exchange.close();
            answered.incrementAndGet();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        serving.shutdownNow();
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
    }

    private BlockingQueue<Boolean> answers(String path) {
        return answers.computeIfAbsent(path, p -> new LinkedBlockingQueue<>());
    }

    /** Hands Bugly an offer as its server would; the app's listener opens UpgradeActivity. */
    private ActivityController<UpgradeActivity> offer(String id, int upgradeType) throws Exception {
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(APK)) {
            md5.append(String.format("%02x", b));
        }
        String url = "https://127.0.0.1:" + server.getAddress().getPort() + "/" + id + ".apk";
        // title, type, notes, publish time, build, version code and name, URL, size, MD5, image, style,
        // times to show, interval, id, and flags and times the SDK keeps
        Beta.onUpgradeReceived("新版本", upgradeType, "修复了已知问题", 1700000000000L, 2, 2, "1.1", url,
                APK.length, md5.toString(), "", 0, 1, 0L, id, true, false, 0, "", System.currentTimeMillis());
        Intent[] upgrade = new Intent[1];
        assertTrue(Looping.until(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (new ComponentName(app, UpgradeActivity.class).equals(next.getComponent())) {
                    upgrade[0] = next;
                }
            }
            return upgrade[0] != null;
        }, 5000));
        assertEquals(upgradeType, upgrade[0].getIntExtra("upgradeType", -1));
        return Robolectric.buildActivity(UpgradeActivity.class, upgrade[0]).setup();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * The whole upgrade, with its branches in the one test: Bugly keeps the listener of its first
     * start, which opens activities from that start's Application.
     */
    @Test
    public void offeredUpgradeShowsDownloadsAndInstalls() throws Exception {
        // Without it Bugly can't install and calls the dialog's onCompleted, which asks it to install
        // again, without end.
        assertNotNull("Bugly's FileProvider in the manifest",
                app.getPackageManager().resolveContentProvider("com.norladex.weather.fileProvider", 0));
        // Consent starts Bugly; the main screen asks it for an upgrade.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(Looping.until(() -> ShadowDialog.getLatestDialog() != null, 20000));
        ((PrivacyDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();

        ActivityController<UpgradeActivity> controller = offer("s1", 1);
        UpgradeActivity first = controller.get();
        assertEquals("标题：新版本", text(first.binding.titleText));
        assertEquals("版本：1.1", text(first.binding.versionText));
        assertEquals("大小：195KB", text(first.binding.sizeText));
        assertEquals("更新时间：1700000000000", text(first.binding.timeText));
        assertEquals("修复了已知问题", text(first.binding.contentText));
        assertEquals(View.VISIBLE, first.binding.cancelButton.getVisibility());
        assertEquals("开始下载", text(first.binding.startButton));
        assertTrue(first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(first.isFinishing());

        // Start and pause while the server holds the APK back (the paused request then ends), resume.
        first.binding.startButton.performClick();
        assertEquals("暂停", text(first.binding.startButton));
        first.binding.startButton.performClick();
        assertEquals("继续下载", text(first.binding.startButton));
        assertEquals(DownloadTask.PAUSED, Beta.getStrategyTask().getStatus());
        answers("/s1.apk").put(false);
        assertTrue(Looping.until(() -> answered.get() == 1, 5000));
        first.binding.startButton.performClick();
        assertEquals("暂停", text(first.binding.startButton));
        answers("/s1.apk").put(true);
        assertTrue(Looping.until(() -> "安装".equals(text(first.binding.startButton)), 10000));
        assertEquals(DownloadTask.COMPLETE, Beta.getStrategyTask().getStatus());
        assertEquals(APK.length, Beta.getStrategyTask().getSaveFile().length());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        controller.pause().stop().destroy();

        // Once the dialog is destroyed, the download it started finishes without touching it.
        controller = offer("s2", 1);
        UpgradeActivity second = controller.get();
        second.binding.startButton.performClick();
        controller.pause().stop().destroy();
        answers("/s2.apk").put(true);
        assertTrue(Looping.until(() -> Beta.getStrategyTask().getStatus() == DownloadTask.COMPLETE, 10000));
        assertEquals("暂停", text(second.binding.startButton));

        // Cancel closes the dialog (Bugly's cancelDownload() leaves a running transfer going here).
        UpgradeActivity third = offer("s3", 1).get();
        third.binding.startButton.performClick();
        third.binding.cancelButton.performClick();
        assertTrue(third.isFinishing());

        // A forced upgrade has no cancel.
        UpgradeActivity forced = offer("s4", 2).get();
        assertEquals(View.GONE, forced.binding.cancelButton.getVisibility());
        assertEquals("开始下载", text(forced.binding.startButton));
    }
}
