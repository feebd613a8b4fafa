package network

import java.io.IOException

/** A request could not be made because the device has no network connection. */
class NoNetworkException : IOException("No network connection")
