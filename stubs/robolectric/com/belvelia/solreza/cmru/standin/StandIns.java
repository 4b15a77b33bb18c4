/*
 * Starts the stand-ins of stubs/ that run as their own process (the camera's PTP/IP side, the maker's web services)
 * on this machine's loopback for a test or the start command, unless one already listens on its port (.ci/run
 * starts both before the tests). Each started process ends with the test JVM.
 */
package com.belvelia.solreza.cmru.standin;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StandIns {
    public static final int CAMERA_PORT = 15740;
    public static final int WEB_PORT = 18080;
    /** The value of the program's setting webservices.base that points its server addresses at the stand-in. */
    public static final String WEB_BASE = "http://127.0.0.1:" + WEB_PORT;

    private StandIns() {
    }

    /**
     * The camera at a loopback address: 127.0.0.1 is shared, a test that changes the card takes 127.0.0.x of its own;
     * settings ("bulb", "movie", "backup") as its user set it, if this call starts it.
     */
    public static synchronized void camera(String address, String... settings) {
        List<String> args = new ArrayList<>(Arrays.asList(String.valueOf(CAMERA_PORT), address));
        args.addAll(Arrays.asList(settings));
        start(address, CAMERA_PORT, "stubs/camera/PtpIpCamera.java", args.toArray(new String[0]));
    }

    /** Starts the web services (accounts given as email:password exist only if this call starts it). */
    public static synchronized void webServices(String... accounts) {
        System.setProperty("webservices.base", WEB_BASE);
        start(WEB_PORT, "stubs/webservices/WebServices.java", accounts);
    }

    /** Starts web services of its own on a free port, whose image-space accounts (email:password) surely exist. */
    public static synchronized void webServicesOfItsOwn(String... accounts) {
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException("no free port", e);
        }
        System.setProperty("webservices.base", "http://127.0.0.1:" + port);
        start(port, "stubs/webservices/WebServices.java", accounts);
    }

    private static void start(int port, String file, String... args) {
        List<String> all = new ArrayList<>(Arrays.asList(String.valueOf(port)));
        all.addAll(Arrays.asList(args));
        start("127.0.0.1", port, file, all.toArray(new String[0]));
    }

    private static void start(String address, int port, String file, String... args) {
        if (listening(address, port)) {
            return;
        }
        List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", file));
        command.addAll(Arrays.asList(args));
        try {
            File log = new File("target", new File(file).getName() + ".log");
            log.getParentFile().mkdirs();
            Process process = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            for (int i = 0; i < 200 && process.isAlive() && !listening(address, port); i++) {
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stand-in " + file + " did not start", e);
        }
        if (!listening(address, port)) {
            throw new IllegalStateException("stand-in " + file + " does not listen on " + address + ":" + port);
        }
    }

    private static boolean listening(String address, int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address, port), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
