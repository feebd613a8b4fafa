package lv.lmt.straume.common.api.model;

import app.util3.f_2;

/**
 * Base for UI socket events. Subclasses in other files can reach only the marker constructor,
 * which ignores its argument.
 */
public abstract class WebSocketUiEvent {
    private WebSocketUiEvent() {
    }

    public WebSocketUiEvent(f_2 marker) {
        this();
    }
}
