/*
 * ClassCastException subtype that carries only the given message.
 */
package ld;

public class TypeCastException extends ClassCastException {
    public TypeCastException(String str) {
        super(str);
    }
}
