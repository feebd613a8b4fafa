package lv.lmt.straume.mobile;

/**
 * The members injector of MobileApplication as Hilt generates it: the singleton component
 * implements it, and the application's base calls it in onCreate.
 */
public interface MobileApplication_GeneratedInjector {
  void injectMobileApplication(MobileApplication application);
}
