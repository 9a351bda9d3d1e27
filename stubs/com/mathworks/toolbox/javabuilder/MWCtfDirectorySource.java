// Stand-in for the MATLAB Runtime's Java API (not available here): see README.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads the component's files from a folder.
 */
public class MWCtfDirectorySource implements MWCtfSource {

    private final String fPath;

    /**
     * @param path The folder that holds the component's files.
     */
    public MWCtfDirectorySource(String path) {
        fPath = path;
    }

    @Override
    public byte[] read(String fileName) throws IOException {
        return Files.readAllBytes(Paths.get(fPath, fileName));
    }
}
