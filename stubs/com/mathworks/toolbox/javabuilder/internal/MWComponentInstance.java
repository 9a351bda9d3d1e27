// Stand-in for the MATLAB Runtime's Java API (not available here): see README.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/**
 * A component bound to an MCR.
 *
 * @param <T> The component's class.
 */
public abstract class MWComponentInstance<T> implements Disposable {

    /** The MCR that runs the component's functions. */
    protected final MWMCR fMCR;

    /**
     * @param mcr The MCR that runs the component's functions.
     */
    protected MWComponentInstance(MWMCR mcr) {
        fMCR = mcr;
    }

    @Override
    public void dispose() {
        fMCR.dispose();
    }
}
