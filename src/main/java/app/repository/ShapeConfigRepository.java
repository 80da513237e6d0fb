/*
 * Passes ShapeConfig reads and writes to the DAO returned by shapeConfigDao, typed here as ScanDao
 * and taken once when the repository is built. The methods add only Kotlin non-null checks on
 * object and list arguments.
 */
package app.repository;

import android.content.Context;

import app.barcode.ShapeConfig;
import app.barcode.db.ScanDao;

import com.beltalia.michael.qrtools.database.AppDatabase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShapeConfigRepository {

    private final ScanDao dao;

    public ShapeConfigRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.dao = AppDatabase.getDatabase(context).shapeConfigDao();
    }

    public final void saveAll(List<ShapeConfig> list) {
        Intrinsics.checkNotNullParameter(list, "shapeConfigs");
        dao.insertAll(list);
    }

    public final long insert(ShapeConfig shapeConfig) {
        Intrinsics.checkNotNullParameter(shapeConfig, "shapeConfig");
        return dao.insert(shapeConfig);
    }

    /**
     * The int id is forwarded unchanged; what comes back for an unknown id depends on the DAO.
     */
    public final ShapeConfig getById(int i10) {
        return dao.getById(i10);
    }

    /**
     * This calls the DAO's clear, whereas ColorConfigRepository's clear calls deleteAll.
     */
    public final void clear() {
        dao.clear();
    }

    public final void delete(ShapeConfig shapeConfig) {
        Intrinsics.checkNotNullParameter(shapeConfig, "shapeConfig");
        dao.delete(shapeConfig);
    }

    public final List<ShapeConfig> getAll() {
        return dao.getAll();
    }
}
