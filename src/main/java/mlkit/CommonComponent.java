/*
 * Keeps the given Preferences alongside the logger that zzss.zzb returns for the tag "common". The
 * constructor only stores both in final fields.
 */
package mlkit;

import com.google.android.gms.internal.mlkit_common.zzsh;
import com.google.android.gms.internal.mlkit_common.zzss;

import prefs.Preferences;

public final class CommonComponent {
    private final Preferences preferences;
    private final zzsh commonLogger;

    public CommonComponent(Preferences preferences) {
        zzsh logger = zzss.zzb("common");
        this.preferences = preferences;
        this.commonLogger = logger;
    }
}
