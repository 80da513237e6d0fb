package com.beltalia.michael.qrtools.models

import androidx.annotation.Keep
import app.barcode.Barcode
import app.barcode.ColorConfig
import app.barcode.HistoryEntry
import app.barcode.ShapeConfig
import java.io.Serializable

/**
 * Data class representing backup data.
 */
@Keep
data class BackupData(
    var date: Long=0,
    var storedBarcodes: List<Barcode>? = null,
    var historyEntries: List<HistoryEntry>? = null,
    var shapeConfigs: List<ShapeConfig>? = null,
    var colorConfigs: List<ColorConfig>? = null,
    var signature: String? = null
):Serializable
