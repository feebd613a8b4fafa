package components;

import android.view.View;

import com.branovex.android.player.PlayerView;
import com.branovex.android.player.PlayerViewPlugin;

import java.util.Collection;
import java.util.Collections;

/**
 * A player view component showing subtitles: creates its view, gives it the component's view id
 * (by which the controller finds it) and attaches it to the player view.
 */
public abstract class SubtitlesViewComponent implements PlayerViewPlugin.PlayerViewComponent {

    public abstract View createView(PlayerView playerView);

    public abstract void attachView(PlayerView playerView, View view);

    /**
     * Position of the view among the player view's components.
     */
    public abstract int getViewIndex();

    @Override
    public Collection<? extends View> attachTo(PlayerView playerView) {
        View view = createView(playerView);
        view.setId(getViewId());
        attachView(playerView, view);
        return Collections.singletonList(view);
    }
}
