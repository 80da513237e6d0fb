/*
 * Declares storage operations for ColorConfig: single and batch insert, update, delete, lookup by
 * id, listing all and clearing.
 */
package app.barcode.db;

import app.barcode.ColorConfig;
import java.util.List;

public interface ColorConfigDao {
    long insert(ColorConfig config);
    
    void insertAll(List<ColorConfig> configs);
    
    int update(ColorConfig config);

    int delete(ColorConfig config);
    
    ColorConfig getById(int id);
    
    List<ColorConfig> getAll();

    void deleteAll();
}
