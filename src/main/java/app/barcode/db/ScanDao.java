package app.barcode.db;

import app.barcode.ShapeConfig;
import java.util.List;

/**
 * ShapeConfig storage; delete returns an int, while insert returns a long.
 */
public interface ScanDao {
    List getAll();

    int delete(ShapeConfig shapeConfig);

    void insertAll(List list);

    long insert(ShapeConfig shapeConfig);

    void clear();

    ShapeConfig getById(int id);
}
