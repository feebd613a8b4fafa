package callback;

/**
 * A Runnable that a binding class hands to a click adapter: running it passes the handler id it
 * was made with back to the binding.
 */
public final class BindingClickListener implements Runnable {

    public interface ClickHandler {
        void onClick(int handlerId);
    }

    final ClickHandler handler;
    final int handlerId;

    public BindingClickListener(ClickHandler handler, int handlerId) {
        this.handler = handler;
        this.handlerId = handlerId;
    }

    @Override
    public void run() {
        this.handler.onClick(this.handlerId);
    }
}
