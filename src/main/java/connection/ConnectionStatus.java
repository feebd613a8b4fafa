/*
 * Lifecycle states of a connection, plus ALL as an extra constant.
 */
package connection;

public enum ConnectionStatus
{
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    RECONNECTING,
    ALL
}
