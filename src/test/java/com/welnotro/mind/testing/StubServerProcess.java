package com.welnotro.mind.testing;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Starts the stand-in server (stubs/server) once per test JVM in a process of its own on
 * 127.0.0.1 and points the app's base-URL setting (mindppt.baseUrl) at it.
 */
public final class StubServerProcess {

    private static String base;

    private StubServerProcess() {
    }

    public static synchronized String start() {
        if (base != null) {
            return base;
        }
        try {
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            Process process = new ProcessBuilder(java, "-Djava.awt.headless=true", "-Dlog4j2.loggerContextFactory=org.apache.logging.log4j.simple.SimpleLoggerContextFactory", "-cp", System.getProperty("java.class.path"),
                    "stubserver.StubServer", "0").redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = out.readLine()) != null && !line.startsWith("STUBSERVER ")) {
                System.out.println("[stubserver] " + line);
            }
            if (line == null) {
                throw new IllegalStateException("the stand-in server did not start");
            }
            base = "http://127.0.0.1:" + line.substring("STUBSERVER ".length()).trim();
            Thread drain = new Thread(() -> {
                try {
                    for (String l; (l = out.readLine()) != null; ) {
                        System.out.println("[stubserver] " + l);
                    }
                } catch (IOException ignored) {
                }
            });
            drain.setDaemon(true);
            drain.start();
            System.setProperty("mindppt.baseUrl", base);
            return base;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A call that only tests make (the server's /test/ paths), answered as JSON text. */
    public static String testCall(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(start() + pathAndQuery).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** POSTs a JSON body to the server (as a page of the app does) and answers the reply text. */
    public static String post(String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes at url (a file the server made or keeps). */
    public static byte[] fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
