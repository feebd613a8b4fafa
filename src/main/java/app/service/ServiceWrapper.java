/*
 * Implements ServiceContract; its constructor ignores the given config.
 */
package app.service;

public class ServiceWrapper implements ServiceContract {

    public ServiceWrapper(ServiceConfig config) {
        super();
    }
}
