/*
 * Mutable cast or crew member with id -1, name "" and position ACTOR until set; setters for name
 * and position throw on null, and toString returns the name.
 */
package lv.lmt.straume.common.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class Person {
    public static final String ACTOR = "ACTOR";

    /**
     * Companion has no members beyond its constructors and is created once with the marker
     * constructor.
     */
    public static final Companion Companion = new Companion(null);

    public static final String DIRECTOR = "DIRECTOR";
    private int id = -1;

    private String name = "";

    private String position = ACTOR;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPosition() {
        return this.position;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    /**
     * Any non-null string is accepted; nothing restricts it to ACTOR or DIRECTOR.
     */
    public final void setPosition(String position) {
        Intrinsics.checkNotNullParameter(position, "<set-?>");
        this.position = position;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
