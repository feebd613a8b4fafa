/*
 * Callback contract for connection state transitions and for errors carrying both a user message
 * and a log message.
 */
package connection;

public interface ConnectionListener
{
    void onStateChanged(ConnectionStateUpdate stateUpdate);

    void onError(String message, String logMessage, Exception exception);
}
