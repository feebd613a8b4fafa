package app.injection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import event.Event

/**
 * The handle of the default network while it is observed: each network that becomes available
 * is posted as its handle, and a lost network as 0.
 */
class NetworkStatusLiveData(context: Context) : LiveData<Event<Long>>() {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(Event(network.networkHandle))
        }

        override fun onLost(network: Network) {
            postValue(Event(0L))
        }
    }

    override fun onActive() {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
