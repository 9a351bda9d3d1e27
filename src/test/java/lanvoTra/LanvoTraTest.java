/*
 * Runs the LanvoTra component's calls against the Lotka–Volterra parameters in sRhs and checks
 * several things: the solution; that the list, array and count call forms agree; that both
 * constructors find lanvoTra.m; the printed table from main; how dispose and disposeAllInstances
 * free instances; and forwarding over RMI. Most tests create their own component and dispose it in
 * a finally block, so a failed assertion does not leave a live instance for later tests.
 */
package lanvoTra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests the jobs of the LanvoTra component through the stand-in runtime on GNU Octave.
 */
public class LanvoTraTest {

    /** alpha, beta, gamma, delta, prey0, predator0, tEnd. */
    private static final Object[] sRhs = {1.0, 0.1, 1.5, 0.075, 10.0, 5.0, 15.0};

    /**
     * Gives each test new folders that are deleted after it ends, so extracted and copied files
     * never leak between tests.
     */
    @Rule
    public TemporaryFolder fTmp = new TemporaryFolder();

    @Test
    public void callSolvesTheModelAndRejectsTooFewInputs() throws Exception {
        LanvoTra component = new LanvoTra();
        try {
            // Asks for three outputs (time, prey, predator); each comes back as a single-column
            // double[][], so row i, column 0 holds step i.
            Object[] out = component.lanvoTra(3, sRhs);
            double[][] t = (double[][]) out[0];
            double[][] prey = (double[][]) out[1];
            double[][] predator = (double[][]) out[2];
            assertEquals(0, t[0][0], 0);
            assertEquals(15, t[t.length - 1][0], 1e-9);
            assertEquals(10, prey[0][0], 0);
            assertEquals(5, predator[0][0], 0);
            double v0 = 0.075 * 10 - 1.5 * Math.log(10) + 0.1 * 5 - Math.log(5);
            for (int i = 0; i < t.length; i++) {
                double x = prey[i][0];
                double y = predator[i][0];
                assertEquals(v0, 0.075 * x - 1.5 * Math.log(x) + 0.1 * y - Math.log(y), 0.05);
            }
            // Two inputs instead of seven must fail as MWException rather than return partial
            // results.
            assertThrows(MWException.class, () -> component.lanvoTra(3, 1.0, 0.1));
        } finally {
            component.dispose();
        }
    }

    @Test
    public void listAndArrayFormsGiveTheSameOutputs() throws Exception {
        LanvoTra component = new LanvoTra();
        try {
            Object[] expected = component.lanvoTra(3, sRhs);
            // A fixed-size list of three nulls supports set but not add, so the outputs have to be
            // written into the existing slots.
            List<Object> lhs = Arrays.asList(new Object[3]);
            component.lanvoTra(lhs, Arrays.asList(sRhs));
            // assertArrayEquals compares the nested double[][] elements deeply, not by reference.
            assertArrayEquals(expected, lhs.toArray());
            Object[] array = new Object[3];
            component.lanvoTra(array, sRhs);
            assertArrayEquals(expected, array);
        } finally {
            component.dispose();
        }
    }

    @Test
    public void constructorsFindTheFunctionWhereTheyAreTold() throws Exception {
        File share = fTmp.newFolder();
        try (InputStream in = LanvoTra.class.getResourceAsStream("lanvoTra.m")) {
            Files.write(new File(share, "lanvoTra.m").toPath(), in.readAllBytes());
        }
        LanvoTra fromPath = new LanvoTra(share.getPath());
        assertNotNull(fromPath.lanvoTra(3, sRhs)[2]);
        fromPath.dispose();
        assertThrows(MWException.class, () -> new LanvoTra(fTmp.newFolder().getPath()));

        File extract = fTmp.newFolder();
        // The options have a null source, and the test expects the function file to end up in the
        // given extract folder anyway.
        LanvoTra fromOptions
            = new LanvoTra(new MWComponentOptions(new MWCtfExtractLocation(extract.getPath()), null));
        assertTrue(new File(extract, "lanvoTra.m").isFile());
        assertNotNull(fromOptions.lanvoTra(3, sRhs)[2]);
        fromOptions.dispose();
    }

    @Test
    public void mainPrintsTheTable() {
        // System.out is swapped to capture main's output and restored in finally, so a failure
        // here does not silence later tests.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            LanvoTra.main(new String[] {"1", "0.1", "1.5", "0.075", "10", "5", "15"});
        } finally {
            System.setOut(out);
        }
        // trim drops the final newline; the first row must be t=0 with the initial populations 10
        // and 5, and the last row must start at tEnd 15.
        String[] lines = printed.toString().trim().split("\n");
        assertEquals("0 10 5", lines[0]);
        assertTrue(lines[lines.length - 1].startsWith("15 "));
    }

    @Test
    public void disposeFreesOneAndDisposeAllInstancesFreesEvery() throws Exception {
        LanvoTra first = new LanvoTra();
        LanvoTra second = new LanvoTra();
        LanvoTra third = new LanvoTra();
        third.dispose();
        assertThrows(MWException.class, () -> third.lanvoTra(3, sRhs));
        assertNotNull(first.lanvoTra(3, sRhs)[2]);
        LanvoTra.disposeAllInstances();
        assertThrows(MWException.class, () -> first.lanvoTra(3, sRhs));
        assertThrows(MWException.class, () -> second.lanvoTra(3, sRhs));
    }

    @Test
    public void remoteProxyHandsCallsOnOverRmi() throws Exception {
        LanvoTra component = new LanvoTra();
        InvocationHandler handler = (proxy, method, args) -> {
            try {
                return LanvoTra.class.getMethod(method.getName(), method.getParameterTypes())
                    .invoke(component, args);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof MWException
                    ? new RemoteException(e.getCause().getMessage(), e.getCause()) : e.getCause();
            }
        };
        LanvoTraRemote proxy = (LanvoTraRemote) Proxy.newProxyInstance(
            LanvoTraRemote.class.getClassLoader(), new Class<?>[] {LanvoTraRemote.class}, handler);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Makes the exported stub advertise the loopback address so that the calls stay on this
        // host.
        System.setProperty("java.rmi.server.hostname", loopback.getHostAddress());
        // Port 0 picks a free port, and the server socket factory binds only to loopback.
        LanvoTraRemote stub = (LanvoTraRemote) UnicastRemoteObject.exportObject(
            proxy, 0, null, port -> new ServerSocket(port, 0, loopback));
        try {
            assertArrayEquals(component.lanvoTra(3, sRhs), stub.lanvoTra(3, sRhs));
            assertThrows(RemoteException.class, () -> stub.lanvoTra(3, 1.0));
            stub.dispose();
            assertThrows(MWException.class, () -> component.lanvoTra(3, sRhs));
        } finally {
            UnicastRemoteObject.unexportObject(proxy, true);
        }
    }
}
