/*
 * Collects what the code under test prints. capture swaps System.out for an in-memory stream while
 * a body runs and keeps the lines starting with "TRACE ". startIde also replaces System.in and
 * runs Main.main inside capture. withAction, field and detail pick lines and values apart by their
 * " name=" markers. Both streams are process-wide and are put back in finally blocks, even when
 * the body throws.
 */
package testsupport;

import com.intellij.idea.Main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;

/**
 * Captures the trace lines that the stand-in trace SDK prints on standard output.
 */
public final class Traces {
    /**
     * Like Runnable, but the body may throw checked exceptions, so tests can call methods that
     * declare them.
     */
    public interface Body {
        void run() throws Exception;
    }

    private Traces() {
    }

    public static List<String> capture(Body body) throws Exception {
        PrintStream original = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            body.run();
        } finally {
            System.setOut(original);
        }
        // Output is read only after System.out is restored. If the body throws, the exception
        // propagates and nothing is returned; lines without the "TRACE " prefix are dropped.
        return buffer.toString(StandardCharsets.UTF_8).lines()
                .filter(line -> line.startsWith("TRACE ")).collect(Collectors.toList());
    }

    /**
     * Runs the stand-in IDE's start on the folders, with the given standard input.
     */
    public static List<String> startIde(String stdin, String... projectDirs) throws Exception {
        InputStream original = System.in;
        System.setIn(new ByteArrayInputStream(stdin.getBytes(StandardCharsets.UTF_8)));
        try {
            return capture(() -> Main.main(projectDirs));
        } finally {
            System.setIn(original);
        }
    }

    public static List<String> withAction(List<String> lines, String action) {
        // Spaces on both sides stop prefix matches, e.g. action "project_opened" does not match
        // "project_opened_x"; this relies on action never being the last field.
        return lines.stream().filter(line -> line.contains(" action=" + action + " ")).collect(Collectors.toList());
    }

    public static String field(String line, String name) {
        // Skips the space, the name and '=' to reach the value, e.g. " sid=10200 version" gives
        // "10200", ending at the next space. detail runs to the end of the line because it is last
        // and may hold spaces.
        int start = line.indexOf(" " + name + "=") + name.length() + 2;
        return name.equals("detail") ? line.substring(start) : line.substring(start, line.indexOf(' ', start));
    }

    public static JSONObject detail(String line) {
        return new JSONObject(field(line, "detail"));
    }
}
