// Replacement for heaven7's java-base (not served here): only what this app calls, written from its callers.
package com.heaven7.java.base.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class FileUtils {
    /** The file's name without folder and extension, e.g. "a/b.jpg" gives "b". */
    public static String getFileName(String path) {
        String name = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(0, dot) : name;
    }
    /** The extension without the dot, or "" when there is none. */
    public static String getFileExtension(String path) {
        int dot = path.lastIndexOf('.');
        return dot >= 0 && dot > Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) ? path.substring(dot + 1) : "";
    }
    /** Writes text (UTF-8) to the file, replacing it and creating missing folders. Errors are printed, not thrown. */
    public static void writeTo(File file, String text) {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
