package app.util4;

/**
 * Base of the static helper classes (SequenceFactory and its subclasses); it holds no state.
 */
public class AppHelpers {
}
