// Stand-in for the MATLAB Runtime's Java API (not available here): see README.
// It runs the component's MATLAB functions in GNU Octave (octave-cli).
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the functions of one component, extracted to a folder, in octave-cli.
 */
public class MWMCR {

    private final File fDir;
    private boolean fDisposed;

    private MWMCR(File dir) {
        fDir = dir;
    }

    /**
     * Extracts the component's function from the options' CTF source to their extract location.
     *
     * @param options The CTF source and extract location.
     * @param cls The component's factory class.
     * @param name The component's name, which is also its function's.
     * @param id The component's id.
     * @param version The runtime version.
     * @return The MCR of the component.
     * @throws MWException If the function can't be read or written.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String name, String id,
                                    int[] version) throws MWException {
        File dir = new File(options.getExtractLocation().getPath());
        try {
            // Read fully before writing: the source and extract folders may be the same.
            byte[] code = options.getCtfSource().read(name + ".m");
            Files.createDirectories(dir.toPath());
            Files.write(new File(dir, name + ".m").toPath(), code);
        } catch (IOException e) {
            throw new MWException("cannot extract " + name + ".m: " + e);
        }
        return new MWMCR(dir);
    }

    /**
     * @param rhs The inputs.
     * @param signature The function's signature.
     * @return The inputs as a list.
     */
    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature) {
        return Arrays.asList(rhs);
    }

    /**
     * Calls the function with rhs as inputs and sets its lhs.size() outputs into lhs, each a
     * double[][] of its rows.
     *
     * @param lhs Receives the outputs.
     * @param rhs Numbers and strings.
     * @param signature The function's signature.
     * @throws MWException If Octave reports an error.
     */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException {
        int n = lhs.size();
        String out = run("a={" + toOctaveArgs(rhs) + "};o=cell(1," + n + ");"
            + (n > 0 ? "[o{:}]=" : "") + signature.getName() + "(a{:});fprintf('\\n');for k=1:" + n
            + ",x=double(o{k});"
            + "fprintf('%d %d',rows(x),columns(x));fprintf(' %.17g',x);fprintf('\\n');end");
        String[] lines = out.split("\n");
        for (int k = 0; k < n; k++) {
            String[] v = lines[lines.length - n + k].trim().replace("Inf", "Infinity").split(" ");
            int rows = Integer.parseInt(v[0]);
            int columns = Integer.parseInt(v[1]);
            double[][] x = new double[rows][columns];
            for (int j = 0; j < columns; j++) {
                for (int i = 0; i < rows; i++) {
                    x[i][j] = Double.parseDouble(v[2 + j * rows + i]);
                }
            }
            lhs.set(k, x);
        }
    }

    /**
     * Calls the function with the strings as inputs and no outputs, and prints what it prints.
     *
     * @param signature The function's signature.
     * @param args The inputs.
     * @throws MWException If Octave reports an error.
     */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
        System.out.print(run(signature.getName() + "(" + toOctaveArgs(Arrays.asList(args))
            + ");"));
    }

    /**
     * Frees this MCR: later calls end in MWException.
     */
    public void dispose() {
        fDisposed = true;
    }

    private static String toOctaveArgs(List<?> args) throws MWException {
        StringBuilder list = new StringBuilder();
        for (Object arg : args) {
            list.append(list.length() == 0 ? "" : ",").append(toOctave(arg));
        }
        return list.toString();
    }

    private static String toOctave(Object arg) throws MWException {
        if (arg instanceof Number) {
            return String.valueOf(((Number) arg).doubleValue()).replace("Infinity", "Inf");
        } else if (arg instanceof String) {
            return "'" + ((String) arg).replace("'", "''") + "'";
        }
        throw new MWException("unsupported input: " + (arg == null ? null : arg.getClass().getName()));
    }

    private String run(String script) throws MWException {
        if (fDisposed) {
            throw new MWException("the MCR is disposed");
        }
        File err = null;
        try {
            err = File.createTempFile("octave", ".err");
            Process p = new ProcessBuilder("octave-cli", "--norc", "--quiet").redirectError(err).start();
            try (OutputStream in = p.getOutputStream()) {
                String dir = fDir.getAbsolutePath().replace("'", "''");
                in.write(("addpath('" + dir + "');" + script + "\n").getBytes(StandardCharsets.UTF_8));
            }
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) {
                throw new MWException(new String(Files.readAllBytes(err.toPath())).trim());
            }
            return out;
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        } finally {
            if (err != null) {
                err.delete();
            }
        }
    }
}
