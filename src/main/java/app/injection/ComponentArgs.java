package app.injection;

/**
 * The marker type of the components' and builders' last constructor parameter (javac's synthetic
 * access-constructor argument in the generated code); it is always passed as null.
 */
public final class ComponentArgs {
  private ComponentArgs() {}
}
