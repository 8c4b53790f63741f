// Stand-in for MMKV (com.tencent.mmkv), whose library is native Android code that cannot run on
// this JVM: only the members this app calls. Each id is a key-value store kept in memory and
// written to "<rootDir>/<id>.properties" after every change, so values survive a restart.
package com.tencent.mmkv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
  private static String rootDir;
  private static final Map<String, MMKV> instances = new HashMap<>();

  private final File file;
  private final Properties values = new Properties();

  private MMKV(File file) {
    this.file = file;
    if (file.isFile()) {
      try (InputStream in = new FileInputStream(file)) {
        values.load(in);
      } catch (IOException e) {
        throw new IllegalStateException("MMKV: cannot read " + file, e);
      }
    }
  }

  /** Sets the directory the stores live in; returns it. */
  public static synchronized String initialize(String dir) {
    new File(dir).mkdirs();
    rootDir = dir;
    instances.clear();
    return dir;
  }

  public static synchronized MMKV mmkvWithID(String mmapID) {
    if (rootDir == null) {
      throw new IllegalStateException("You should Call MMKV.initialize() first.");
    }
    MMKV kv = instances.get(mmapID);
    if (kv == null) {
      kv = new MMKV(new File(rootDir, mmapID + ".properties"));
      instances.put(mmapID, kv);
    }
    return kv;
  }

  // Values are stored as text with a one-letter type prefix: s, i, b, l.

  public boolean encode(String key, String value) {
    if (value == null) {
      removeValueForKey(key);
      return true;
    }
    return put(key, "s" + value);
  }

  public boolean encode(String key, int value) {
    return put(key, "i" + value);
  }

  public boolean encode(String key, boolean value) {
    return put(key, "b" + value);
  }

  public boolean encode(String key, long value) {
    return put(key, "l" + value);
  }

  public String decodeString(String key) {
    return decodeString(key, null);
  }

  public String decodeString(String key, String defaultValue) {
    String raw = get(key, 's');
    return raw == null ? defaultValue : raw;
  }

  public int decodeInt(String key, int defaultValue) {
    String raw = get(key, 'i');
    return raw == null ? defaultValue : Integer.parseInt(raw);
  }

  public boolean decodeBool(String key, boolean defaultValue) {
    String raw = get(key, 'b');
    return raw == null ? defaultValue : Boolean.parseBoolean(raw);
  }

  public long decodeLong(String key, long defaultValue) {
    String raw = get(key, 'l');
    if (raw == null) {
      raw = get(key, 'i'); // an int written earlier reads back as a long
    }
    return raw == null ? defaultValue : Long.parseLong(raw);
  }

  public synchronized void removeValueForKey(String key) {
    if (values.remove(key) != null) {
      save();
    }
  }

  private synchronized String get(String key, char type) {
    String raw = values.getProperty(key);
    if (raw == null || raw.isEmpty() || raw.charAt(0) != type) {
      return null;
    }
    return raw.substring(1);
  }

  private synchronized boolean put(String key, String typed) {
    values.setProperty(key, typed);
    return save();
  }

  private boolean save() {
    File tmp = new File(file.getPath() + ".tmp");
    try (OutputStream out = new FileOutputStream(tmp)) {
      values.store(out, null);
    } catch (IOException e) {
      return false;
    }
    return tmp.renameTo(file) || (file.delete() && tmp.renameTo(file));
  }
}
