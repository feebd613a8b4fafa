package lv.lmt.lmtapplication;

/** What the data binding compiler generates: the ids of the bindable properties (the mapper names none but _all). */
public class BR {
    public static final int _all = 0;
}
