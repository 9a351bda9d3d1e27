package lanvoTra;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Remote interface of the LanvoTra component.
 *
 */
public interface LanvoTraRemote extends Poolable {

    /**
     * Frees native resources associated with this object
     */
    public void dispose() throws RemoteException;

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
     * @throws RemoteException An error has occurred during the function call.
     */
    public Object[] lanvoTra(int nargout, Object... rhs) throws RemoteException;
}
