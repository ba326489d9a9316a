/*
 * Checks that RestService.logTheEvent prints exactly one TRACE line. The line is expected to carry
 * fixed appId, service, sid and version values, "ProjectOpened" turned into "project_opened",
 * TraceUtils.UUID as uid, and the encoded text decoded back in the detail.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import testsupport.Traces;

class RestServiceTest {
    @Test
    void logTheEventTracesOneDecodedLineWithTheAppIdOfTheIde() throws Exception {
        JSONObject details = JSONHelper.insertIntoJsonObject("text",
                JSONHelper.convertJavaObjectIntoJsonObject("say \"hi\" C:\\dir"));
        JSONObject data = JSONHelper.insertIntoJsonObject("data", details);

        List<String> lines = Traces.capture(() -> RestService.logTheEvent("TODO", "ProjectOpened", data));

        // In the expected detail each double quote has become a space, and the backslash is kept,
        // written escaped as JSON.
        assertEquals(List.of("TRACE appId=com.deveco.ide.data service=DevEcoStudio sid=10200 version=3.1.0_linux"
                + " action=project_opened uid=" + TraceUtils.UUID
                + " detail={\"data\":{\"text\":\"say  hi  C:\\\\dir\"}}"), lines);
    }
}
