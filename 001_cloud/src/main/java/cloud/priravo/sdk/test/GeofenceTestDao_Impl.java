/*
 * Writes and reads GeofenceTest rows through Room's SQLite layer. The constructor prepares one
 * insertion adapter whose SQL placeholders and bind calls must stay in step. persist pushes a
 * whole collection through that adapter inside one transaction, and fetch reads every row of the
 * table back into objects. Both methods are blocking, and each first checks that it is not running
 * inside a suspending transaction.
 */
package cloud.priravo.sdk.test;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class GeofenceTestDao_Impl implements GeofenceTestDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GeofenceTest> __insertionAdapterOfGeofenceTest;

  public GeofenceTestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles createQuery and calls bind once per entity, so the ten placeholders and
    // bind indexes 1 to 10 must keep the same column order.
    this.__insertionAdapterOfGeofenceTest = new EntityInsertionAdapter<GeofenceTest>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that breaks a uniqueness constraint instead of failing the batch.
        // nullif turns an id of 0 into NULL, so getId() 0 stores NULL while getId() 7 stores 7.
        return "INSERT OR IGNORE INTO `GeofenceTest` (`fenceId`,`timestamp`,`tag`,`latitude`,`longitude`,`radius`,`triggeringLatitude`,`triggeringLongitude`,`triggeringAccuracy`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeofenceTest value) {
        // Text fields may be null and bind NULL explicitly, while the primitive fields always bind
        // a value.
        if (value.getFenceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFenceId());
        }
        stmt.bindLong(2, value.getTimestamp());
        if (value.getTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTag());
        }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        // Radius is bound as a double but read back with getFloat in fetch, so it round-trips at
        // float precision.
        stmt.bindDouble(6, value.getRadius());
        stmt.bindDouble(7, value.getTriggeringLatitude());
        stmt.bindDouble(8, value.getTriggeringLongitude());
        stmt.bindDouble(9, value.getTriggeringAccuracy());
        stmt.bindLong(10, value.getId());
      }
    };
  }

  @Override
  public void persist(final Collection<GeofenceTest> geofenceTests) {
    __db.assertNotSuspendingTransaction();
    // All inserts share one transaction. If insert throws, endTransaction runs without the success
    // mark, every row of this call is rolled back, and nothing is left half-written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGeofenceTest.insert(geofenceTests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GeofenceTest> fetch() {
    final String _sql = "SELECT * FROM GeofenceTest";
    // Taken from Room's shared statement pool with no bind arguments, and handed back to the pool
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, and a missing column throws
      // instead of reading a wrong field.
      final int _cursorIndexOfFenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "fenceId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfTriggeringLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "triggeringLatitude");
      final int _cursorIndexOfTriggeringLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "triggeringLongitude");
      final int _cursorIndexOfTriggeringAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "triggeringAccuracy");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is sized to the row count, and an empty table yields an empty list, never null.
      final List<GeofenceTest> _result = new ArrayList<GeofenceTest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GeofenceTest _item;
        final String _tmpFenceId;
        if (_cursor.isNull(_cursorIndexOfFenceId)) {
          _tmpFenceId = null;
        } else {
          _tmpFenceId = _cursor.getString(_cursorIndexOfFenceId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final float _tmpRadius;
        _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
        final double _tmpTriggeringLatitude;
        _tmpTriggeringLatitude = _cursor.getDouble(_cursorIndexOfTriggeringLatitude);
        final double _tmpTriggeringLongitude;
        _tmpTriggeringLongitude = _cursor.getDouble(_cursorIndexOfTriggeringLongitude);
        final double _tmpTriggeringAccuracy;
        _tmpTriggeringAccuracy = _cursor.getDouble(_cursorIndexOfTriggeringAccuracy);
        // The id is not a constructor argument, so it is applied with setId afterwards. Without
        // that step, fetched objects would not carry their stored id.
        _item = new GeofenceTest(_tmpFenceId,_tmpTimestamp,_tmpTag,_tmpLatitude,_tmpLongitude,_tmpRadius,_tmpTriggeringLatitude,_tmpTriggeringLongitude,_tmpTriggeringAccuracy);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs even if reading a row throws, so the cursor is always closed and the statement
      // returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * GeofenceTest needs no type converters, so this list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
