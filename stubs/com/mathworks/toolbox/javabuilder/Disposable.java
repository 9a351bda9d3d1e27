// Stand-in for the MATLAB Runtime's Java API (not available here): see README.
package com.mathworks.toolbox.javabuilder;

/**
 * An object whose resources are freed by dispose.
 */
public interface Disposable {

    /**
     * Frees the resources of this object.
     */
    void dispose();
}
