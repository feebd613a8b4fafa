/*
 * Joins a label and a Type's toString; for example, "type:" with String.class gives "type:class
 * java.lang.String".
 */
package converter;

import java.lang.reflect.Type;

public final class TypeLabels {

    public static String labelWithType(String label, Type type) {
        return label + type;
    }
}
