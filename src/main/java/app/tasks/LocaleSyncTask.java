/*
 * On API 33 and later, and only while the AppLocalesMetadataHolderService component is not
 * enabled, it obtains a locale list. When that list is empty, it writes the tags from
 * com.bumptech.glide.d.p(ctx) to the locale service. It then enables the component so that later
 * runs skip this work. Every run ends by setting s_2.f to true.
 */
package app.tasks;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import app.tasks.i0_2;
import app.tasks.q_2;
import app.tasks.r;
import app.tasks.s_2;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * On API 33+, copies the stored app locales to the framework locale manager once,
 * then marks the locales-metadata service component as enabled.
 */
public final class LocaleSyncTask implements Runnable{
    public final Context context;

    public LocaleSyncTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= 33) {
            Context ctx = this.context;
            ComponentName name = new ComponentName(ctx, "androidx.appcompat.app.AppLocalesMetadataHolderService");
            // 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED; the default state also counts
            // as not enabled.
            if (ctx.getPackageManager().getComponentEnabledSetting(name) != 1) {
                Object localeManager;
                f0.e_2 locales;
                // When true, the list is read from the locale service; when false, s_2.c is used,
                // or f0.e_2.b when s_2.c is null.
                if (x7.a_2.t()) {
                    // Only the first delegate that still has a context is asked for the locale service.
                    Iterator it = s_2.g.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            s_2 obj = (s_2) ((WeakReference) it.next()).get();
                            if (obj != null) {
                                i0_2 delegateImpl = (i0_2) obj;
                                Context context = delegateImpl.k;
                                if (context != null) {
                                    localeManager = context.getSystemService("locale");
                                    break;
                                }
                            }
                        } else {
                            // With no live entry, locales falls back to f0.e_2.b.
                            localeManager = null;
                            break;
                        }
                    }
                    if (localeManager != null) {
                        LocaleList list = r.a(localeManager);
                        locales = new f0.e_2(new f0.h_2(list));
                    } else {
                        locales = f0.e_2.b;
                    }
                } else {
                    locales = s_2.c;
                    if (locales == null) {
                        locales = f0.e_2.b;
                    }
                }
                if (locales.a.isEmpty()) {
                    String languageTags = com.bumptech.glide.d.p(ctx);
                    Object systemService2 = ctx.getSystemService("locale");
                    // Without a locale service nothing is written, yet the component is still
                    // enabled below, so no retry follows.
                    if (systemService2 != null) {
                        r.b(systemService2, q_2.a(languageTags));
                    }
                }
                // Flag 1 is PackageManager.DONT_KILL_APP, so the running process is kept.
                ctx.getPackageManager().setComponentEnabledSetting(name, 1, 1);
            }
        }
        // Reached on every call, including below API 33.
        s_2.f = true;
    }
}
