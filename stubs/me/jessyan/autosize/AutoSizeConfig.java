// Stand-in for the AndroidAutoSize library: screen metrics only.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    public static AutoSizeConfig getInstance() { return INSTANCE; }

    /**
     * The library returns a width and density it stored at init; this stub reads the system
     * display metrics on each call.
     */
    public int getScreenWidth() { return Resources.getSystem().getDisplayMetrics().widthPixels; }

    @SuppressWarnings("deprecation")
    public float getInitScaledDensity() { return Resources.getSystem().getDisplayMetrics().scaledDensity; }
}
