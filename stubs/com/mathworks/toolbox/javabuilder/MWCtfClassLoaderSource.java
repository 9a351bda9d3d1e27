// Stand-in for the MATLAB Runtime's Java API (not available here): see README.
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the component's files as resources beside a class.
 */
public class MWCtfClassLoaderSource implements MWCtfSource {

    private final Class<?> fClass;

    /**
     * @param cls The class beside whose resources the component's files lie.
     */
    public MWCtfClassLoaderSource(Class<?> cls) {
        fClass = cls;
    }

    @Override
    public byte[] read(String fileName) throws IOException {
        try (InputStream in = fClass.getResourceAsStream(fileName)) {
            if (in == null) {
                throw new FileNotFoundException(fileName + " beside " + fClass.getName());
            }
            return in.readAllBytes();
        }
    }
}
