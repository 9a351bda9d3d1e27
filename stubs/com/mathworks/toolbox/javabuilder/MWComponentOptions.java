// Stand-in for the MATLAB Runtime's Java API (not available here): see README.
package com.mathworks.toolbox.javabuilder;

/**
 * Where a component's files come from and where they are extracted to.
 */
public class MWComponentOptions {

    private final MWCtfExtractLocation fExtractLocation;
    private MWCtfSource fCtfSource;

    /**
     * @param extractLocation The folder to extract to.
     * @param ctfSource Where the files come from, or null.
     */
    public MWComponentOptions(MWCtfExtractLocation extractLocation, MWCtfSource ctfSource) {
        fExtractLocation = extractLocation;
        fCtfSource = ctfSource;
    }

    /**
     * @param other The options to copy.
     */
    public MWComponentOptions(MWComponentOptions other) {
        this(other.fExtractLocation, other.fCtfSource);
    }

    /**
     * @return The folder to extract to.
     */
    public MWCtfExtractLocation getExtractLocation() {
        return fExtractLocation;
    }

    /**
     * @return Where the files come from, or null.
     */
    public MWCtfSource getCtfSource() {
        return fCtfSource;
    }

    /**
     * @param ctfSource Where the files come from.
     */
    public void setCtfSource(MWCtfSource ctfSource) {
        fCtfSource = ctfSource;
    }
}
