/*
 * Reports the pixel size from the system Resources' display metrics, not from any activity's
 * window.
 */
package org.garsario.services;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** The display this process runs on. */
public class ServiceManager {
    public Point getSize() {
        DisplayMetrics m = Resources.getSystem().getDisplayMetrics();
        return new Point(m.widthPixels, m.heightPixels);
    }
}
