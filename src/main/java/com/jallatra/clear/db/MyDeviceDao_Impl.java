/*
 * Stores, updates, deletes and reads MyDevice rows through Room, mapping each of the 18 entity
 * fields to a column of the same name. Writes go through adapters and shared statements that are
 * built once in the constructor and reused on every call, and each write runs in its own
 * transaction on the one RoomDatabase passed in. Reads turn cursor rows back into MyDevice objects
 * field by field, restoring null strings and the 0/1 autoConnect flag. Each query and write method
 * blocks its caller until the database work is done.
 */
package com.jallatra.clear.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyDeviceDao_Impl implements MyDeviceDao {
  // The database that every statement and transaction in this class runs against.
  private final RoomDatabase __db;

  // Adapters and shared statements are bound to __db in the constructor and reused by every later
  // call, so no statement text is rebuilt per call.
  private final EntityInsertionAdapter<MyDevice> __insertionAdapterOfMyDevice;

  private final EntityDeletionOrUpdateAdapter<MyDevice> __deletionAdapterOfMyDevice;

  private final EntityDeletionOrUpdateAdapter<MyDevice> __updateAdapterOfMyDevice;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceByMac;

  public MyDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyDevice = new EntityInsertionAdapter<MyDevice>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw and undoes this statement. nullif turns a
        // localId of 0 into NULL (localId 0 -> NULL, localId 7 -> 7), so an entity whose localId
        // is still 0 is inserted without that value, and the table's definition decides what the
        // column gets.
        return "INSERT OR ABORT INTO `MyDevice` (`localId`,`id`,`name`,`mac`,`rssi`,`mManufacturerName`,`side`,`dId`,`pId`,`fwVer`,`hwVer`,`area`,`dealer`,`autoConnect`,`state`,`volume`,`mode`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyDevice value) {
        // Placeholder numbers follow the column list in the query: 1 is localId, 4 is mac, 14 is
        // autoConnect and 18 is createTime. Reordering either side without the other writes fields
        // into the wrong columns.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getId());
        // A nullable string must go through bindNull because bindString cannot take null. The
        // numeric getters return primitives and are bound directly.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getMac() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMac());
        }
        stmt.bindLong(5, value.getRssi());
        if (value.getMManufacturerName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMManufacturerName());
        }
        stmt.bindLong(7, value.getSide());
        stmt.bindLong(8, value.getDId());
        stmt.bindLong(9, value.getPId());
        if (value.getFwVer() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFwVer());
        }
        if (value.getHwVer() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHwVer());
        }
        stmt.bindLong(12, value.getArea());
        stmt.bindLong(13, value.getDealer());
        final int _tmp;
        // The boolean is stored as an integer, with true as 1 and false as 0. Reads map any
        // nonzero value back to true.
        _tmp = value.getAutoConnect() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        stmt.bindLong(15, value.getState());
        stmt.bindLong(16, value.getVolume());
        stmt.bindLong(17, value.getMode());
        // createTime is bound as a long and read back with getLong, while the other numbers are
        // read with getInt.
        stmt.bindLong(18, value.getCreateTime());
      }
    };
    // Deletion matches on localId alone, so only that field of the passed entity matters.
    this.__deletionAdapterOfMyDevice = new EntityDeletionOrUpdateAdapter<MyDevice>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MyDevice` WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyDevice value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfMyDevice = new EntityDeletionOrUpdateAdapter<MyDevice>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MyDevice` SET `localId` = ?,`id` = ?,`name` = ?,`mac` = ?,`rssi` = ?,`mManufacturerName` = ?,`side` = ?,`dId` = ?,`pId` = ?,`fwVer` = ?,`hwVer` = ?,`area` = ?,`dealer` = ?,`autoConnect` = ?,`state` = ?,`volume` = ?,`mode` = ?,`createTime` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyDevice value) {
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getMac() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMac());
        }
        stmt.bindLong(5, value.getRssi());
        if (value.getMManufacturerName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMManufacturerName());
        }
        stmt.bindLong(7, value.getSide());
        stmt.bindLong(8, value.getDId());
        stmt.bindLong(9, value.getPId());
        if (value.getFwVer() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFwVer());
        }
        if (value.getHwVer() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHwVer());
        }
        stmt.bindLong(12, value.getArea());
        stmt.bindLong(13, value.getDealer());
        final int _tmp;
        _tmp = value.getAutoConnect() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        stmt.bindLong(15, value.getState());
        stmt.bindLong(16, value.getVolume());
        stmt.bindLong(17, value.getMode());
        stmt.bindLong(18, value.getCreateTime());
        // localId is bound twice: at 1 as the new value and at 19 as the key in WHERE. Both come
        // from the same getter, so the key never changes, and an entity whose localId matches no
        // row updates nothing.
        stmt.bindLong(19, value.getLocalId());
      }
    };
    // Shared statements are compiled on first use and lent out through acquire and release. This
    // query has no placeholder and removes every row.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MyDevice";
        return _query;
      }
    };
    // The mac placeholder is filled per call in deleteDeviceByMac.
    this.__preparedStmtOfDeleteDeviceByMac = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MyDevice WHERE mac = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMyDevice(final MyDevice myDevice) {
    // Room checks that this blocking call is not made from within a suspending transaction, and
    // throws before any work starts if it is.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if insert returns normally. endTransaction in
    // finally then commits, or rolls back if insert threw, for example on an OR ABORT conflict.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyDevice.insert(myDevice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMyDevice(final MyDevice myDevice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose localId matches no row deletes nothing and raises no error; the
      // affected-row count that handle returns is dropped.
      __deletionAdapterOfMyDevice.handle(myDevice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMyDevice(final MyDevice myDevice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This uses the same transaction pattern as insert, so a failed UPDATE OR ABORT leaves the
      // row unchanged.
      __updateAdapterOfMyDevice.handle(myDevice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared holder even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void deleteDeviceByMac(final String mac) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceByMac.acquire();
    // A null mac is bound as NULL, and since mac = NULL is never true in SQL, that call deletes no
    // rows. Otherwise every row with an equal mac is removed, duplicates included.
    if (mac == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, mac);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDeviceByMac.release(_stmt);
    }
  }

  @Override
  public List<MyDevice> getMyDeviceList() {
    final String _sql = "SELECT `MyDevice`.`localId` AS `localId`, `MyDevice`.`id` AS `id`, `MyDevice`.`name` AS `name`, `MyDevice`.`mac` AS `mac`, `MyDevice`.`rssi` AS `rssi`, `MyDevice`.`mManufacturerName` AS `mManufacturerName`, `MyDevice`.`side` AS `side`, `MyDevice`.`dId` AS `dId`, `MyDevice`.`pId` AS `pId`, `MyDevice`.`fwVer` AS `fwVer`, `MyDevice`.`hwVer` AS `hwVer`, `MyDevice`.`area` AS `area`, `MyDevice`.`dealer` AS `dealer`, `MyDevice`.`autoConnect` AS `autoConnect`, `MyDevice`.`state` AS `state`, `MyDevice`.`volume` AS `volume`, `MyDevice`.`mode` AS `mode`, `MyDevice`.`createTime` AS `createTime` FROM MyDevice";
    // The query has no arguments, so it gets zero bind slots. The query object comes from a pool
    // and is handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is absent, so a renamed column fails here instead of reading the wrong data.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfMManufacturerName = CursorUtil.getColumnIndexOrThrow(_cursor, "mManufacturerName");
      final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
      final int _cursorIndexOfDId = CursorUtil.getColumnIndexOrThrow(_cursor, "dId");
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
      final int _cursorIndexOfFwVer = CursorUtil.getColumnIndexOrThrow(_cursor, "fwVer");
      final int _cursorIndexOfHwVer = CursorUtil.getColumnIndexOrThrow(_cursor, "hwVer");
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
      final int _cursorIndexOfDealer = CursorUtil.getColumnIndexOrThrow(_cursor, "dealer");
      final int _cursorIndexOfAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "autoConnect");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // The list is presized to the row count. With no rows the loop never runs and an empty list,
      // not null, is returned.
      final List<MyDevice> _result = new ArrayList<MyDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyDevice _item;
        _item = new MyDevice();
        // localId, id and the other integer fields are read with getInt, so they come back as Java
        // ints.
        _item.setLocalId(_cursor.getInt(_cursorIndexOfLocalId));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpName;
        // isNull is checked first so that a stored null string comes back as null.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        _item.setRssi(_cursor.getInt(_cursorIndexOfRssi));
        final String _tmpMManufacturerName;
        if (_cursor.isNull(_cursorIndexOfMManufacturerName)) {
          _tmpMManufacturerName = null;
        } else {
          _tmpMManufacturerName = _cursor.getString(_cursorIndexOfMManufacturerName);
        }
        _item.setMManufacturerName(_tmpMManufacturerName);
        _item.setSide(_cursor.getInt(_cursorIndexOfSide));
        _item.setDId(_cursor.getInt(_cursorIndexOfDId));
        _item.setPId(_cursor.getInt(_cursorIndexOfPId));
        final String _tmpFwVer;
        if (_cursor.isNull(_cursorIndexOfFwVer)) {
          _tmpFwVer = null;
        } else {
          _tmpFwVer = _cursor.getString(_cursorIndexOfFwVer);
        }
        _item.setFwVer(_tmpFwVer);
        final String _tmpHwVer;
        if (_cursor.isNull(_cursorIndexOfHwVer)) {
          _tmpHwVer = null;
        } else {
          _tmpHwVer = _cursor.getString(_cursorIndexOfHwVer);
        }
        _item.setHwVer(_tmpHwVer);
        _item.setArea(_cursor.getInt(_cursorIndexOfArea));
        _item.setDealer(_cursor.getInt(_cursorIndexOfDealer));
        final boolean _tmpAutoConnect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoConnect);
        // Any nonzero stored value reads as true: 1 -> true, 0 -> false.
        _tmpAutoConnect = _tmp != 0;
        _item.setAutoConnect(_tmpAutoConnect);
        _item.setState(_cursor.getInt(_cursorIndexOfState));
        _item.setVolume(_cursor.getInt(_cursorIndexOfVolume));
        _item.setMode(_cursor.getInt(_cursorIndexOfMode));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MyDevice getMyDeviceByMac(final String mac) {
    // SELECT * works with the name-based index lookup below, which only needs each expected column
    // to be present somewhere in the result.
    final String _sql = "SELECT * FROM MyDevice WHERE mac = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfMManufacturerName = CursorUtil.getColumnIndexOrThrow(_cursor, "mManufacturerName");
      final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
      final int _cursorIndexOfDId = CursorUtil.getColumnIndexOrThrow(_cursor, "dId");
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
      final int _cursorIndexOfFwVer = CursorUtil.getColumnIndexOrThrow(_cursor, "fwVer");
      final int _cursorIndexOfHwVer = CursorUtil.getColumnIndexOrThrow(_cursor, "hwVer");
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
      final int _cursorIndexOfDealer = CursorUtil.getColumnIndexOrThrow(_cursor, "dealer");
      final int _cursorIndexOfAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "autoConnect");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final MyDevice _result;
      // Only the first matching row is mapped. When several rows share a mac, which one comes
      // first is not fixed, because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final MyDevice _item;
        _item = new MyDevice();
        _item.setLocalId(_cursor.getInt(_cursorIndexOfLocalId));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        _item.setRssi(_cursor.getInt(_cursorIndexOfRssi));
        final String _tmpMManufacturerName;
        if (_cursor.isNull(_cursorIndexOfMManufacturerName)) {
          _tmpMManufacturerName = null;
        } else {
          _tmpMManufacturerName = _cursor.getString(_cursorIndexOfMManufacturerName);
        }
        _item.setMManufacturerName(_tmpMManufacturerName);
        _item.setSide(_cursor.getInt(_cursorIndexOfSide));
        _item.setDId(_cursor.getInt(_cursorIndexOfDId));
        _item.setPId(_cursor.getInt(_cursorIndexOfPId));
        final String _tmpFwVer;
        if (_cursor.isNull(_cursorIndexOfFwVer)) {
          _tmpFwVer = null;
        } else {
          _tmpFwVer = _cursor.getString(_cursorIndexOfFwVer);
        }
        _item.setFwVer(_tmpFwVer);
        final String _tmpHwVer;
        if (_cursor.isNull(_cursorIndexOfHwVer)) {
          _tmpHwVer = null;
        } else {
          _tmpHwVer = _cursor.getString(_cursorIndexOfHwVer);
        }
        _item.setHwVer(_tmpHwVer);
        _item.setArea(_cursor.getInt(_cursorIndexOfArea));
        _item.setDealer(_cursor.getInt(_cursorIndexOfDealer));
        final boolean _tmpAutoConnect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoConnect);
        _tmpAutoConnect = _tmp != 0;
        _item.setAutoConnect(_tmpAutoConnect);
        _item.setState(_cursor.getInt(_cursorIndexOfState));
        _item.setVolume(_cursor.getInt(_cursorIndexOfVolume));
        _item.setMode(_cursor.getInt(_cursorIndexOfMode));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result = _item;
      } else {
        // A mac with no match returns null, and so does a null mac, since mac = NULL matches
        // nothing.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every field of this DAO maps directly to an integer or text column,
  // with no TypeConverter involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
