package androidx.databinding;

/** What the data binding compiler generates (one getter per instance @BindingAdapter class; the app has none); not in any AAR. */
public interface DataBindingComponent {
}
