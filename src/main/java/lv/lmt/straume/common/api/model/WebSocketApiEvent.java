/*
 * Stateless abstract base type; subclasses construct it through the marker-taking constructor.
 */
package lv.lmt.straume.common.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class WebSocketApiEvent {
    private WebSocketApiEvent() {
    }

    public WebSocketApiEvent(DefaultConstructorMarker marker) {
        this();
    }
}
