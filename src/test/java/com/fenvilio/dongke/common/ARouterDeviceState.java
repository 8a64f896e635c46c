package com.fenvilio.dongke.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import com.alibaba.android.arouter.utils.Consts;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.Shadows;

/**
 * Test-only. Plays the device's part before Application.onCreate, so that the real, unchanged
 * ARouter finds the route tables the way it does on a phone from the second launch on:
 *
 * <ul>
 *   <li>an installed APK has a versionName; Robolectric without a resource APK gives the package
 *       none, and ARouter's PackageUtils.isNewVersion dereferences it;
 *   <li>ARouter's own route cache (SharedPreferences SP_AROUTER_CACHE: ROUTER_MAP, LAST_VERSION_NAME,
 *       LAST_VERSION_CODE) lists every class of package com.alibaba.android.arouter.routes that the
 *       app ships: on a phone ARouter wrote it after scanning classes.dex; here the test class path
 *       is what the "APK" holds, so it is scanned instead.
 * </ul>
 *
 * With version == cached version and ARouter not in debug mode, LogisticsCenter.init takes its
 * "Load router map from cache" branch and loads the tables with Class.forName.
 */
public final class ARouterDeviceState {
    private ARouterDeviceState() {}

    /**
     * A phone starts every launch in a new process; Robolectric runs all tests of a sandbox in one
     * JVM, where ARouter's statics (hasInit, the Warehouse, and the Application it was given,
     * used by navigation() without a context) would outlive the test that made them. Forget them,
     * so that App.onCreate's ARouter.init runs again against this test's Application.
     */
    public static void newProcess() {
        try {
            java.lang.reflect.Field hasInit =
                    Class.forName("com.alibaba.android.arouter.launcher.ARouter").getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
            java.lang.reflect.Method clear =
                    Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            // ButterKnife ignores clicks until the looper runs its re-enable task; a test that
            // ends right after a click would leave that switch off for the next "process"
            java.lang.reflect.Field clicks =
                    Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("resetting the libraries' static state", e);
        }
    }

    public static void prepare(Application app) {
        PackageInfo pkg = Shadows.shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName());
        if (pkg.versionName == null) {
            pkg.versionName = "robolectric";
        }
        boolean written = app.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, routeClasses(app.getClassLoader()))
                .putString(Consts.LAST_VERSION_NAME, pkg.versionName)
                .putInt(Consts.LAST_VERSION_CODE, pkg.versionCode)
                .commit();
        if (!written) {
            throw new IllegalStateException("could not write ARouter's route cache");
        }
    }

    /** Every class in package com.alibaba.android.arouter.routes on the class path (folders and jars). */
    static Set<String> routeClasses(ClassLoader loader) {
        String pkg = Consts.ROUTE_ROOT_PAKCAGE;
        String dir = pkg.replace('.', '/');
        Set<String> names = new TreeSet<>();
        try {
            Enumeration<URL> urls = loader.getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(url.toURI()).listFiles();
                    if (files == null) continue;
                    for (File f : files) {
                        String n = f.getName();
                        if (n.endsWith(".class")) names.add(pkg + "." + n.substring(0, n.length() - 6));
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarURLConnection conn = (JarURLConnection) url.openConnection();
                    conn.setUseCaches(false);
                    try (JarFile jar = conn.getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            if (n.startsWith(dir + "/") && n.endsWith(".class") && n.indexOf('/', dir.length() + 1) < 0) {
                                names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("scanning the class path for " + pkg, e);
        }
        if (names.isEmpty()) {
            throw new IllegalStateException("no ARouter route tables on the class path (" + pkg + ")");
        }
        return names;
    }
}
