/*
 * Receives a response spec with list headers already joined; ModifyingDataSource ignores the value
 * this returns.
 */
package player.datasource;

public interface ResponseModifier {
    DataSpec modifyResponse(DataSpec responseSpec);
}
