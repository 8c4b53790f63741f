package org.garsario.exec_cmd;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** Runs a shell command (as root with su when asked); returns its exit code, -1 when it can't run. */
public class ShellUtil {
    public static int execCommand(String command, boolean isRoot, boolean isNeedResultMsg) {
        try {
            Process p = new ProcessBuilder(isRoot ? "su" : "sh", "-c", command).redirectErrorStream(true).start();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                String line;
                while ((line = r.readLine()) != null) {
                    if (isNeedResultMsg) org.webrtc.Logging.d("ShellUtil", line);
                }
            }
            return p.waitFor();
        } catch (Exception e) {
            return -1;
        }
    }
}
