// Stand-in for the MATLAB Runtime's Java API (not available here): see README.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/**
 * The folder that the component's files are extracted to.
 */
public class MWCtfExtractLocation {

    /** A folder under java.io.tmpdir. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE
        = new MWCtfExtractLocation(new File(System.getProperty("java.io.tmpdir"), "mcrCache").getPath());

    private final String fPath;

    /**
     * @param path The folder.
     */
    public MWCtfExtractLocation(String path) {
        fPath = path;
    }

    /**
     * @return The folder.
     */
    public String getPath() {
        return fPath;
    }
}
