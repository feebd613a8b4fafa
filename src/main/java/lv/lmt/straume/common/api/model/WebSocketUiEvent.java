/*
 * Stateless abstract base type; subclasses construct it through the marker-taking constructor.
 */
package lv.lmt.straume.common.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class WebSocketUiEvent {
    private WebSocketUiEvent() {
    }

    public WebSocketUiEvent(DefaultConstructorMarker marker) {
        this();
    }
}
