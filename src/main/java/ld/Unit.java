/*
 * Valueless marker with one shared INSTANCE; toString prints kotlin.Unit.
 */
package ld;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
