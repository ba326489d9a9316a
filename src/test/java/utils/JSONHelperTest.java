package utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class JSONHelperTest {
    @Test
    void convertJavaObjectIntoJsonObjectUrlEncodesAndGivesEmptyForNull() {
        assertEquals("a+b%26c%2Fd", JSONHelper.convertJavaObjectIntoJsonObject("a b&c/d"));
        assertEquals("", JSONHelper.convertJavaObjectIntoJsonObject(null));
    }
}
