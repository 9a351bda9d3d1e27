package lanvoTra;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The LanvoTra class wraps a MATLAB function as a Java class.
 *
 */
public class LanvoTra extends MWComponentInstance<LanvoTra> implements Serializable {

    /**
     * Registry of instances not yet disposed, so disposeAllInstances can reach them. Access is
     * guarded by the LanvoTra.class lock because HashSet is not thread-safe.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    /**
     * Shared by every call path below: at most 3 outputs and 7 inputs, with no varargin or
     * varargout.
     */
    private static final MWFunctionSignature sLanvoTraSignature
        = new MWFunctionSignature(/* max outputs = */ 3,
                                  /* has varargout = */ false,
                                  /* function name = */ "lanvoTra",
                                  /* max inputs = */ 7,
                                  /* takes varargin = */ false);

    /**
     * Creates a LanvoTra instance bound to the given MCR and registers it.
     *
     * @param mcr The MCR instance used by this component.
     *
     * @throws MWException If an error occurs during MCR initialization.
     */
    private LanvoTra(MWMCR mcr) throws MWException {
        // Registration happens only after super(mcr) returns, so a construction that throws never
        // lands in sInstances.
        super(mcr);
        // Same lock as dispose and disposeAllInstances, so adds and removes never interleave.
        synchronized (LanvoTra.class) {
            sInstances.add(this);
        }
    }

    /**
     * Creates a LanvoTra instance using the LanvoTra MCR factory method.
     *
     * @throws MWException If an error occurs during MCR initialization.
     */
    public LanvoTra() throws MWException {
        // Every public constructor delegates to the private one, so all instances get registered.
        this(LanvoTraMCRFactory.newInstance());
    }

    /**
     * Returns the MWComponentOptions for a LanvoTra instance to be constructed from an
     * already-open CTF archive.
     *
     * @param pathToCTF The path used both as CTF extract location and as CTF directory source.
     * @return MWComponentOptions The MWComponentOptions of the LanvoTra instance which finds and
     * extracts resources to the archive specified at the given path.
     */
    private static MWComponentOptions getPathToComponentOptions(String pathToCTF) {
        // One path serves as both the extract location and the CTF source.
        return new MWComponentOptions(new MWCtfExtractLocation(pathToCTF),
                                      new MWCtfDirectorySource(pathToCTF));
    }

    /**
     * Creates a LanvoTra instance using the LanvoTra MCR factory method, with the
     * CTF resources located at the given path.
     *
     * @param pathToShare The path to an already-open parent CTF archive.
     *
     * @throws MWException If an error occurs during MCR initialization.
     */
    public LanvoTra(String pathToShare) throws MWException {
        this(LanvoTraMCRFactory.newInstance(getPathToComponentOptions(pathToShare)));
    }

    /**
     * Creates a LanvoTra instance using the LanvoTra MCR factory method.
     *
     * @param componentOptions The component options for this instance.
     *
     * @throws MWException If an error occurs during MCR initialization.
     */
    public LanvoTra(MWComponentOptions componentOptions) throws MWException {
        this(LanvoTraMCRFactory.newInstance(componentOptions));
    }

    /**
     * Frees native resources associated with this object
     */
    @Override
    public void dispose() {
        try {
            // The finally block removes this instance from the registry even if super.dispose
            // throws.
            super.dispose();
        } finally {
            synchronized (LanvoTra.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Invokes the main function in compiled mode.
     *
     * @param args The command-line-style arguments to pass to the main function.
     */
    public static void main(String[] args) {
        // This runs on its own MWMCR, not one owned by any registered instance.
        try {
            MWMCR mcr = LanvoTraMCRFactory.newInstance();
            mcr.runMain(sLanvoTraSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            // Any Throwable, including Errors, is printed and swallowed, so main never rethrows.
            t.printStackTrace();
        }
    }

    /**
     * Destroys all previously created instances of this class that haven't already been disposed.
     * After calling this method, do not invoke any method on previously created instances.
     */
    public static void disposeAllInstances() {
        synchronized (LanvoTra.class) {
            // A copy, since dispose removes each instance from sInstances.
            for (Disposable i : sInstances.toArray(new Disposable[0])) {
                i.dispose();
            }
            sInstances.clear();
        }
    }

    /**
     * Provides the standard interface for calling the <code>lanvoTra</code> MATLAB
     * function with 7 input arguments.
     *
     * Input arguments to standard interface methods may be passed in as Java
     * primitive types, or as MWArray instances. Please see the MATLAB Compiler 
     * documentation for details regarding the conversion of input arguments. 
     *
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     *
     * @return Array of length nargout containing the function outputs. Outputs
     * are returned as Java Object types. These outputs can be converted
     * using utilities available in the com.mathworks.toolbox.javabuilder
     * package. Please see the MATLAB Compiler documentation for additional
     * information.
     *
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] lanvoTra(int nargout, Object... rhs) throws MWException {
        // Arrays.asList returns a fixed-size view backed by lhs, so outputs written by invoke land
        // in this array. For example, nargout 2 gives a two-slot array. A negative nargout throws
        // NegativeArraySizeException.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sLanvoTraSignature),
                    sLanvoTraSignature);
        return lhs;
    }

    /**
     * Provides the standard interface for calling the <code>lanvoTra</code> MATLAB
     * function.
     *
     * Input arguments to standard interface methods may be passed in as Java
     * primitive types, or as MWArray instances. Please see the MATLAB Compiler 
     * documentation for details regarding the conversion of input arguments. 
     *
     * @param lhs List to receive function outputs. Outputs
     * are returned as Java Object types. These outputs can be converted
     * using utilities available in the com.mathworks.toolbox.javabuilder
     * package. Please see the MATLAB Compiler documentation for additional
     * information.
     * @param rhs List of inputs to the MATLAB function.
     * @throws MWException An error has occurred during the function call.
     */
    public void lanvoTra(List lhs, List rhs) throws MWException {
        fMCR.invoke(lhs, rhs, sLanvoTraSignature);
    }

    /**
     * Provides the standard interface for calling the <code>lanvoTra</code> MATLAB
     * function.
     *
     * Input arguments to standard interface methods may be passed in as Java
     * primitive types, or as MWArray instances. Please see the MATLAB Compiler 
     * documentation for details regarding the conversion of input arguments. 
     *
     * @param lhs Array to receive function outputs. Outputs
     * are returned as Java Object types. These outputs can be converted
     * using utilities available in the com.mathworks.toolbox.javabuilder
     * package. Please see the MATLAB Compiler documentation for additional
     * information.
     * @param rhs Array of inputs to the MATLAB function.
     * @throws MWException An error has occurred during the function call.
     */
    public void lanvoTra(Object[] lhs, Object[] rhs) throws MWException {
        // Outputs are written into the caller's lhs array through the backed view. A null array
        // for either lhs or rhs throws NullPointerException.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sLanvoTraSignature);
    }
}
