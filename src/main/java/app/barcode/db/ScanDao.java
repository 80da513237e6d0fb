package app.barcode.db;

import app.barcode.ShapeConfig;
import java.util.List;

/**
 * ShapeConfig storage; delete and update return an int, while insert returns a long.
 */
public interface ScanDao {
    List getAll();

    int delete(ShapeConfig shapeConfig);

    int update(ShapeConfig shapeConfig);

    void insertAll(List<ShapeConfig> list);

    long insert(ShapeConfig shapeConfig);

    void clear();

    ShapeConfig getById(int id);
}
