/*
 * Mutable award with id -1 and name "" until set; setName throws on null, so name and toString
 * never return null.
 */
package lv.lmt.straume.common.api.model;

import kotlin.jvm.internal.Intrinsics;

public final class Award {
    private int id = -1;
    private String name = "";

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
