package app.service;

/**
 * The configuration a ServiceWrapper is made with.
 */
public class ServiceConfig {
}
