package lanvoTra;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.io.Serializable;

/**
 * The LanvoTraMCRFactory creates new MWMCR instances for
 * LanvoTra instances.
 *
 */
public class LanvoTraMCRFactory implements Serializable {

    private static final String sComponentId = "dataInputnon_010d98b9-1c7d-42fb-b8dd-0754f54198bd";
    private static final String sComponentName = "lanvoTra";

    /**
     * Default options extract to the cache and load the CTF through this class's class loader.
     * They are shared by every default creation.
     */
    private static final MWComponentOptions sDefaultComponentOptions
        = new MWComponentOptions(MWCtfExtractLocation.EXTRACT_TO_CACHE,
                               new MWCtfClassLoaderSource(LanvoTraMCRFactory.class));

    /**
     * Creates an MWMCR instance from the specified component options. If the options have no
     * CTF source, a copy with the default CTF source is used.
     *
     * @param componentOptions The MWComponentOptions object.
     *
     * @return MWMCR The instance of MWMCR created from the specified MWComponentOptions.
     *
     * @throws MWException If an error occurs during creation of the MWMCR instance.
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException {
        // A null componentOptions throws NullPointerException here.
        if (null == componentOptions.getCtfSource()) {
            // setCtfSource is applied to a new options object built from the caller's, so the
            // caller's instance is left unchanged.
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        // The component name and id are passed on every creation.
        return MWMCR.newInstance(componentOptions, LanvoTraMCRFactory.class, sComponentName, sComponentId, new int[]{9,10,0});
    }

    /**
     * Creates an MWMCR instance that uses a default set of component options.
     *
     * @return MWMCR The instance of MWMCR created from the default MWComponentOptions.
     *
     * @throws MWException If an error occurs during creation of the MWMCR instance.
     */
    public static MWMCR newInstance() throws MWException {
        // The default options already carry a CTF source, so no new options object is built.
        return newInstance(sDefaultComponentOptions);
    }

    /** This constructor is never called. */
    private LanvoTraMCRFactory() {
    }
}
