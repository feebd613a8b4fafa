package app.service;

/**
 * The type a ServiceWrapper stands for.
 */
public interface ServiceContract {
}
