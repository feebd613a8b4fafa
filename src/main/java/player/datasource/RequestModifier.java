/*
 * Takes a request spec and returns the spec to use; ModifyingDataSource keeps the previous spec
 * when this returns null.
 */
package player.datasource;

public interface RequestModifier {
    DataSpec modifyRequest(DataSpec requestSpec);
}
