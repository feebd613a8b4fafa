/*
 * Loads a list of native libraries once and then runs registered follow-up actions; a library must
 * be registered before the first successful loadLibraries call to be loaded at all.
 */
package app.player.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.logging.Logger2;

public class NativeLibraries {
    private static final List<String> baseLibraries = Collections.singletonList("gnustl_shared");
    /**
     * Starts as a mutable copy of the base list, so registrations append after gnustl_shared and
     * loading keeps that order.
     */
    private static final List<String> libraries = new ArrayList<String>(baseLibraries);
    private static final List<PostLoadAction> postLoadActions = new ArrayList<PostLoadAction>();

    private static boolean loaded = false;

    public static boolean loadEnabled = true;

    public static void loadLibraries() {
        if (!loaded && loadEnabled) {
            // If System.loadLibrary throws, loaded stays false and no action runs, so a later call
            // retries from the first library.
            for (String library : new ArrayList<String>(libraries)) {
                Logger2.log("k", "Loading library: " + library);
                System.loadLibrary(library);
            }
            loaded = true;
            for (PostLoadAction action : postLoadActions) {
                Logger2.log("k", "Executing post load action: " + action);
                action.execute();
            }
        }
    }

    public static void registerLibrary(String library) {
        Logger2.log("k", "Registering library:" + library);
        // Registration after loading only warns: the name is still added but never loaded, since
        // loadLibraries does nothing once loaded is set.
        if (loaded && !libraries.contains(library)) {
            Logger2.warn("k", "Libraries are already loaded, unable to add " + library);
        }
        if (!libraries.contains(library)) {
            libraries.add(library);
        }
    }

    /**
     * Action that is executed after the native libraries were loaded.
     */
    interface PostLoadAction {
        void execute();
    }
}
