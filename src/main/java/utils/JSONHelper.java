/*
 * Static helpers that create or extend a JSONObject while tolerating a null object or key,
 * URL-encode a value's text form, and gather the fields or methods declared across a class and its
 * superclasses. The three shorter insertIntoJsonObject overloads all delegate to the
 * three-argument one.
 */
package utils;

import com.intellij.openapi.diagnostic.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class JSONHelper {
    private static final Logger LOG = Logger.getInstance(JSONHelper.class);

    public static JSONObject insertIntoJsonObject() {
        return insertIntoJsonObject(null, null, null);
    }

    public static JSONObject insertIntoJsonObject(JSONObject jsonObject) {
        return insertIntoJsonObject(jsonObject, null, null);
    }

    public static JSONObject insertIntoJsonObject(String key, Object value) {
        return insertIntoJsonObject(null, key, value);
    }

    public static JSONObject insertIntoJsonObject(JSONObject jsonObject, String key, Object value) {
        // A null object is replaced by a new one, so callers can pass null and must use the return
        // value.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // A null key adds nothing, and the object, possibly new and empty, is returned as is.
        if (key != null) {
            try {
                jsonObject.put(key, value);
            } catch (Exception e) {
                LOG.error("Error building json object!");
            }
        }

        return jsonObject;
    }

    public static Object convertJavaObjectIntoJsonObject(Object javaObject) {
        // Non-null values go through toString and URL encoding, so say "hi" becomes say+%22hi%22,
        // and null becomes an empty string.
        if (javaObject != null) {
            return encodeURL(javaObject.toString());
        }
        return "";
    }

    private static String encodeURL(String value) {
        try {
            return URLEncoder.encode(value, StandardCharsets.UTF_8.toString());
        } catch (UnsupportedEncodingException ex) {
            LOG.error("Encode URL Error!");
            return "";
        }
    }

    /**
     * Takes the fields declared at each level while recursing into superclasses, so each field
     * is listed once.
     */
    public static Field[] getAllFields(Class klass) {
        List<Field> fields = new ArrayList<>();
        // The class's own fields come first, then those of each superclass in turn; recursion ends
        // at a class whose superclass is null, such as Object.
        fields.addAll(Arrays.asList(klass.getDeclaredFields()));
        if (klass.getSuperclass() != null) {
            fields.addAll(Arrays.asList(getAllFields(klass.getSuperclass())));
        }
        return fields.toArray(new Field[0]);
    }

    /**
     * Takes the methods declared at each level, so the recursion lists each method once.
     */
    public static Method[] getAllMethods(Class klass) {
        List<Method> methods = new ArrayList<>();
        methods.addAll(Arrays.asList(klass.getDeclaredMethods()));
        if (klass.getSuperclass() != null) {
            methods.addAll(Arrays.asList(getAllMethods(klass.getSuperclass())));
        }
        return methods.toArray(new Method[0]);
    }
}
