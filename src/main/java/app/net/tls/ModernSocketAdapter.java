/*
 * Specializes ReflectiveSocketAdapter by handing the given socket class to its constructor, so the
 * parent's reflective handling applies to that class. Companion is one shared static instance that
 * carries no state.
 */
package app.net.tls;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ModernSocketAdapter extends ReflectiveSocketAdapter {
    public static final ModernSocketAdapterCompanion Companion = new ModernSocketAdapterCompanion(null);

    public static final class ModernSocketAdapterCompanion {
        public ModernSocketAdapterCompanion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public ModernSocketAdapter(Class<? super SSLSocket> sslSocketClass, Class<? super SSLSocketFactory> sslSocketFactoryClass, Class<?> paramType) throws NoSuchMethodException {
        super(sslSocketClass);
    }
}
