// Stand-in for the MATLAB Runtime's Java API (not available here): see README.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;

/**
 * Where the component's MATLAB files are read from.
 */
public interface MWCtfSource {

    /**
     * @param fileName The name of a file of the component.
     * @return The content of that file.
     * @throws IOException If the file can't be read.
     */
    byte[] read(String fileName) throws IOException;
}
