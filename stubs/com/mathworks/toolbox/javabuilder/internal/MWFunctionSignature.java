// Stand-in for the MATLAB Runtime's Java API (not available here): see README.
package com.mathworks.toolbox.javabuilder.internal;

/**
 * The name and shape of a MATLAB function.
 */
public class MWFunctionSignature {

    private final String fName;

    /**
     * @param maxOutputs At most this many outputs.
     * @param hasVarargout Whether the function has varargout.
     * @param name The function's name.
     * @param maxInputs At most this many inputs.
     * @param hasVarargin Whether the function takes varargin.
     */
    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs,
                               boolean hasVarargin) {
        fName = name;
    }

    /**
     * @return The function's name.
     */
    public String getName() {
        return fName;
    }
}
