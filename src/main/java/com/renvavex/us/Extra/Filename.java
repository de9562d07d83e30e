package com.renvavex.us.Extra;

/**
 * Splits a path into its parts by the given path and extension separators.
 */
public class Filename {
    private final String fullPath;
    private final char pathSeparator, extensionSeparator;

    public Filename(String str, char sep, char ext) {
        fullPath = str;
        pathSeparator = sep;
        extensionSeparator = ext;
    }

    /**
     * The file's name without folder and extension: "/a/b.mp4" gives "b".
     */
    public String filename() {
        int sep = fullPath.lastIndexOf(pathSeparator);
        int dot = fullPath.lastIndexOf(extensionSeparator);
        return fullPath.substring(sep + 1, dot > sep ? dot : fullPath.length());
    }
}
