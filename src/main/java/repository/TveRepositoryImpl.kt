package repository

import datasource.TveDataSource

/**
 * Holds the data source that links and unlinks TVs; the use cases call it directly.
 */
class TveRepositoryImpl(val dataSource: TveDataSource)
