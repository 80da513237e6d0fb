/*
 * Passes ColorConfig reads and writes straight to the DAO taken from AppDatabase.getDatabase once,
 * at construction. The only logic added is the Kotlin null check on object and list arguments.
 */
package app.repository;

import android.content.Context;

import app.barcode.ColorConfig;
import app.barcode.db.ColorConfigDao;

import com.beltalia.michael.qrtools.database.AppDatabase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ColorConfigRepository {

    private final ColorConfigDao dao;

    public ColorConfigRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.dao = AppDatabase.getDatabase(context).colorConfigDao();
    }

    public final void saveAll(List<ColorConfig> list) {
        Intrinsics.checkNotNullParameter(list, "colorConfigs");
        dao.insertAll(list);
    }

    public final long insert(ColorConfig colorConfig) {
        Intrinsics.checkNotNullParameter(colorConfig, "colorConfig");
        return dao.insert(colorConfig);
    }

    /**
     * The int id is passed unchanged to the DAO's getById, with no check here.
     */
    public final ColorConfig getById(int i10) {
        return dao.getById(i10);
    }

    /**
     * clear maps to the DAO's deleteAll, which takes no arguments, rather than to the per-item
     * delete.
     */
    public final void clear() {
        dao.deleteAll();
    }

    public final void delete(ColorConfig colorConfig) {
        Intrinsics.checkNotNullParameter(colorConfig, "colorConfig");
        dao.delete(colorConfig);
    }

    public final List<ColorConfig> getAll() {
        return dao.getAll();
    }
}
