/*
 * Runs Main, TestForTable and TestMainForOfficialPackage with System.in and System.out swapped for
 * in-memory streams, then checks the lines they print. output() restores both streams in a finally
 * block, so a failing run does not leave later tests reading or writing the buffers.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/**
 * The three starts, run as a user runs them, with their output read back.
 */
public class StartsTest {
    /**
     * Used instead of Runnable because the main methods declare checked exceptions.
     */
    private interface Start {
        void run() throws Exception;
    }

    private static List<String> output(String input, Start start) throws Exception {
        PrintStream out = System.out;
        InputStream in = System.in;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer before it is read back.
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
        try {
            start.run();
        } finally {
            System.setOut(out);
            System.setIn(in);
        }
        // \R matches \n and \r\n alike, and split drops the trailing empty string after the last
        // line break.
        return Arrays.asList(buffer.toString("UTF-8").split("\\R"));
    }

    @Test
    public void mainAnswersEachQueryAndGoesOn() throws Exception {
        // model.txt must end with a line break, or its last element line would run into
        // getClassCount.
        String model = new String(Files.readAllBytes(Paths.get("src/test/resources/model.txt")),
                StandardCharsets.UTF_8);
        String queries = "getClassCount\ngetClassOperationCount Bus ALL\n"
                + "getTopParentClass Car\ngetClassAttributeCount Car\n\ncheckForAllRules\n"
                + "getClassOperationCount Car PARAM\ngetSubsequentStateCount Door Open\n";
        // Seven answers for eight query lines, since the blank line prints nothing: Bus gives the
        // exception's message, getClassAttributeCount with one argument matches no method, and the
        // void check prints ok.
        assertEquals(Arrays.asList("3", "class Bus not found", "Vehicle",
                "unknown query: getClassAttributeCount with 1 arguments", "ok", "2", "4"),
                output(model + queries, () -> Main.main(new String[0])));
    }

    @Test
    public void testForTableRoundTripsAndDraws() throws Exception {
        // Empty input; the first two lines are expected to be identical, then eight fixed values,
        // and the last table row's first three cells to be 2, 2 and null.
        List<String> lines = output("", () -> TestForTable.main(new String[0]));
        assertEquals(lines.get(0), lines.get(1));
        assertTrue(lines.get(0).contains("\"name\":\"Lifeline1\""));
        assertEquals(Arrays.asList("true", "1", "false", "2", "false", "null", "false",
                "[(3, 142), (1, 342)]"), lines.subList(2, 10));
        String[] lastRow = lines.get(lines.size() - 1).split("\\|");
        assertEquals(Arrays.asList("2", "2", "null"),
                Arrays.asList(lastRow[0].trim(), lastRow[1].trim(), lastRow[2].trim()));
    }

    @Test
    public void officialPackageMainPrintsTheStateMachine() throws Exception {
        Path file = Paths.get(
                "D:\\vagrant\\ubuntu16\\data\\java_projects\\uml-homework-2\\test_open-close.mdj");
        // The copy sits before try, so if it fails nothing is deleted; once copied, the finally
        // removes the file even if the run throws.
        Files.copy(Paths.get("test_open-close.mdj"), file);
        List<String> lines;
        try {
            lines = output("", () -> TestMainForOfficialPackage.main(new String[0]));
        } finally {
            Files.delete(file);
        }
        // Ten lines, with the state machine first and the close transition T2 as the eighth.
        assertEquals(10, lines.size());
        assertTrue(lines.get(0).contains("\"name\":\"TheVeryStateMachine\""));
        assertEquals("{\"_type\":\"UMLTransition\",\"_id\":\"T2\",\"_parent\":\"R1\","
                + "\"name\":\"close\",\"visibility\":\"public\",\"source\":\"S1\","
                + "\"target\":\"S2\",\"kind\":\"external\"}", lines.get(7));
    }
}
