package androidx.databinding;

/**
 * The root mapper that DataBindingUtil instantiates (normally generated in the app): it delegates
 * to the app's mapper, which brings in its dependencies' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new lv.lmt.straume.mobile.DataBinderMapperImpl());
    }
}
