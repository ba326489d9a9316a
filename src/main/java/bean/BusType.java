/*
 * Maps three bus scopes to the integer codes 1 to 3, which Jackson uses in place of the constant
 * names.
 */
package bean;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.stream.Stream;

public enum BusType {
    APPLICATION(1),
    PROJECT(2),
    MODULE(3);

    private int value;

    BusType(int value) {
        this.value = value;
    }

    @JsonValue
    public int toValue() {
        return value;
    }

    @JsonCreator
    public static BusType fromValue(int value) {
        // A code that matches no constant, for example 4, leaves the Optional empty, and get then
        // throws NoSuchElementException.
        return Stream.of(BusType.values())
                .filter(busType -> busType.value == value)
                .findFirst()
                .get();
    }
}
