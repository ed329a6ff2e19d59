package common

import com.briralio.yunyubizhiapp.data.model.ChinaRegion

/**
 * Keeps the bundled region list once it has been parsed, for the life of the process.
 */
object ChinaRegionCache {
    var regions: List<ChinaRegion>? = null
}
