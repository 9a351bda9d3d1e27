// Stand-in for the MATLAB Runtime's Java API (not available here): see README.
package com.mathworks.toolbox.javabuilder;

/**
 * An error of the runtime or of the MATLAB function it runs.
 */
public class MWException extends Exception {

    /**
     * @param message What went wrong.
     */
    public MWException(String message) {
        super(message);
    }
}
