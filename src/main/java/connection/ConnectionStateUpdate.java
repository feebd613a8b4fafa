/*
 * Immutable record of one connection transition from a previous to a current ConnectionStatus,
 * compared by its two states.
 */
package connection;

import java.util.logging.Logger;

public class ConnectionStateUpdate
{
    public final static Logger LOGGER = Logger.getLogger(ConnectionStateUpdate.class.getName());

    public final ConnectionStatus previousState;
    public final ConnectionStatus currentState;

    public ConnectionStateUpdate(ConnectionStatus previousState, ConnectionStatus currentState)
    {
        if (previousState == currentState)
        {
            // An update whose states are identical is only logged at FINE level; it is still
            // created.
            LOGGER.fine("Attempted to create an connection state update where both previous and current state are: " + currentState);
        }

        this.previousState = previousState;
        this.currentState = currentState;
    }

    @Override
    public boolean equals(Object object)
    {
        boolean equal = false;

        if (object != null && object instanceof ConnectionStateUpdate)
        {
            ConnectionStateUpdate stateUpdate = (ConnectionStateUpdate)object;

            // The states are enums, so == compares them, and two null states count as equal.
            equal = currentState == stateUpdate.currentState && previousState == stateUpdate.previousState;
        }

        return equal;
    }

    @Override
    public int hashCode()
    {
        // Sums both hashes, so (CONNECTING, CONNECTED) and its reverse share a hash but are not
        // equal; a null state throws NullPointerException here, though equals accepts it.
        return previousState.hashCode() + currentState.hashCode();
    }
}
