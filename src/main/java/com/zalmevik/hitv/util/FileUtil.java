package com.zalmevik.hitv.util;

import java.io.File;

/** File helpers of the hitv parts. */
public class FileUtil {

    /**
     * Sets the access mode of a file, given as a chmod command ("chmod 644"): the owner may read
     * and write, others may read (and for x7x/xx7 modes also write and execute).
     */
    public static void changeMode(String path, String cmd) {
        File file = new File(path);
        String mode = cmd == null ? "" : cmd.trim();
        mode = mode.substring(mode.lastIndexOf(' ') + 1);
        if (!file.exists() || !mode.matches("[0-7]{3}")) {
            return;
        }
        int owner = mode.charAt(0) - '0';
        int others = mode.charAt(2) - '0';
        file.setReadable((owner & 4) != 0, true);
        file.setWritable((owner & 2) != 0, true);
        file.setExecutable((owner & 1) != 0, true);
        if ((others & 4) != 0) {
            file.setReadable(true, false);
        }
        if ((others & 2) != 0) {
            file.setWritable(true, false);
        }
        if ((others & 1) != 0) {
            file.setExecutable(true, false);
        }
    }
}
