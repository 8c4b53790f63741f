package org.garsario.exec_cmd;

import java.lang.reflect.Method;

/** Android system properties (android.os.SystemProperties, reached by reflection). */
public class SysProp {
    public static String get(String key, String def) {
        try {
            Method m = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) m.invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }

    public static void set(String key, String value) {
        try {
            Method m = Class.forName("android.os.SystemProperties").getMethod("set", String.class, String.class);
            m.invoke(null, key, value);
        } catch (Exception e) {
            // Only a system process may set properties; elsewhere the value stays as it was.
        }
    }
}
