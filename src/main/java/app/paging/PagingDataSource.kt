package app.paging

import app.api.ApiClientProvider

/** Paged reads over the API clients of apiClientFactory. */
class PagingDataSource(private val apiClientFactory: ApiClientProvider)
