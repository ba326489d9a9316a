/*
 * Checks two JSONHelper utilities. Conversion is expected to URL-encode form style (space as "+",
 * "&" as "%26", "/" as "%2F") and to give an empty string for null. Field listing is expected to
 * return inherited and own fields, each once.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class JSONHelperTest {
    @Test
    void convertJavaObjectIntoJsonObjectUrlEncodesAndGivesEmptyForNull() {
        assertEquals("a+b%26c%2Fd", JSONHelper.convertJavaObjectIntoJsonObject("a b&c/d"));
        assertEquals("", JSONHelper.convertJavaObjectIntoJsonObject(null));
    }

    static class Base {
        public int inherited;
    }

    static class Derived extends Base {
        public int own;
    }

    @Test
    void getAllFieldsListsEachFieldOfTheHierarchyOnce() {
        // Names are sorted so the check does not depend on the order of the returned fields.
        List<String> names = Arrays.stream(JSONHelper.getAllFields(Derived.class))
                .map(Field::getName).sorted().collect(Collectors.toList());
        assertEquals(List.of("inherited", "own"), names);
    }
}
