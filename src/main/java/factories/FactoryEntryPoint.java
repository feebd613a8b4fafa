package factories;

/**
 * What an injectable activity's component hands out for its default view model factory.
 */
public interface FactoryEntryPoint {
  ViewModelFactoryProvider factoryProvider();
}
