/*
 * Stores and reads AttributeModel rows in the sessionAttributes table through Room. Writes run at
 * once on the calling thread inside a transaction. Reads return a Single that runs its query each
 * time it is subscribed. The insert adapter and the delete statement are built once in the
 * constructor and reused for the object's whole life. deleteAndInsert wraps both writes in one
 * outer transaction so the table's contents are replaced as a unit.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.models;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import io.reactivex.internal.functions.ObjectHelper;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import io.reactivex.plugins.RxJavaPlugins;
import androidx.room.SharedSQLiteStatement;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class AttributeDao_Impl implements AttributeDao {
  /**
   * Database that every statement runs against and whose transactions wrap each write.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfAttributeModel;

  /**
   * One DELETE statement shared by every deleteAll call, acquired and released around each use.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AttributeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttributeModel = new EntityInsertionAdapter<AttributeModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when roomId is 0, which lets SQLite assign the value if roomId
        // is an INTEGER PRIMARY KEY. OR REPLACE makes a row with an existing key replace the old row.
        return "INSERT OR REPLACE INTO `sessionAttributes`(`roomId`,`vistaId`,`description`,`shortName`,`displayPriority`,`message`,`salesChannels`,`isPromoted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttributeModel value) {
        // Binding positions 1 to 8 must follow the column order in the INSERT text; roomId is
        // always bound, and a 0 turns into NULL through nullif.
        stmt.bindLong(1, value.getRoomId());
        if (value.getVistaId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVistaId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShortName());
        }
        // displayPriority is an Integer, so a null is stored as NULL rather than as 0.
        if (value.getDisplayPriority() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDisplayPriority());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessage());
        }
        if (value.getSalesChannels() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSalesChannels());
        }
        // SQLite has no boolean type, so isPromoted is stored as 1 or 0, and the readers map any
        // nonzero value back to true.
        final int _tmp;
        _tmp = value.isPromoted() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from sessionAttributes";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<AttributeModel> attributes) {
    // Fails fast when a suspending transaction is open, since this blocking method cannot take
    // part in it.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction, so one failing row rolls back every row.
    __db.beginTransaction();
    try {
      // Each model in turn is bound to the same compiled statement and executed.
      __insertionAdapterOfAttributeModel.insert(attributes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the count of deleted rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAndInsert(List<AttributeModel> attributes) {
    // The begin and end calls inside deleteAll and insert nest within this outer transaction, so
    // nothing commits until it ends.
    __db.beginTransaction();
    try {
      deleteAll();
      insert(attributes);
      // Reached only when both calls return normally; if insert throws, the delete is rolled back
      // too and the old rows stay.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<AttributeModel>> getAll() {
    final String _sql = "SELECT * FROM sessionAttributes";
    // The query has no arguments; it is acquired once here and released only when the callable is
    // finalized, so every subscription reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Callable<List<AttributeModel>> _callable = new Callable<List<AttributeModel>>() {
      @Override
      public void finalize(){
        _statement.release();
      }

      @Override
      public List<AttributeModel> call() throws Exception {
        // Runs on the thread that subscribes, once per subscription, so each subscriber gets a
        // fresh read of the table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once per query; a missing column throws
          // IllegalArgumentException instead of reading the wrong field.
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfVistaId = CursorUtil.getColumnIndexOrThrow(_cursor, "vistaId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
          final int _cursorIndexOfDisplayPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "displayPriority");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfSalesChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "salesChannels");
          final int _cursorIndexOfIsPromoted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPromoted");
          // The list is sized from the row count; a table with no rows gives an empty list, never
          // null.
          final List<AttributeModel> _result = new ArrayList<AttributeModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AttributeModel _item;
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            final String _tmpVistaId;
            _tmpVistaId = _cursor.getString(_cursorIndexOfVistaId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpShortName;
            _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            final Integer _tmpDisplayPriority;
            // getInt returns 0 for NULL, so NULL is tested first to keep a missing priority apart
            // from a real 0.
            if (_cursor.isNull(_cursorIndexOfDisplayPriority)) {
              _tmpDisplayPriority = null;
            } else {
              _tmpDisplayPriority = _cursor.getInt(_cursorIndexOfDisplayPriority);
            }
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpSalesChannels;
            _tmpSalesChannels = _cursor.getString(_cursorIndexOfSalesChannels);
            final boolean _tmpIsPromoted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPromoted);
            _tmpIsPromoted = _tmp != 0;
            _item = new AttributeModel(_tmpRoomId,_tmpVistaId,_tmpDescription,_tmpShortName,_tmpDisplayPriority,_tmpMessage,_tmpSalesChannels,_tmpIsPromoted);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when reading a row throws.
          _cursor.close();
        }
      }
    };
    ObjectHelper.requireNonNull(_callable, "callable is null");
    // onAssembly lets any RxJava assembly hook that is installed wrap the returned Single.
    return RxJavaPlugins.onAssembly(new SingleFromCallable<List<AttributeModel>>(_callable));
  }

  @Override
  public Single<List<AttributeModel>> getByShortNames(List<String> shortNameList) {
    // One placeholder is written per name, so the SQL text depends on the list size: ["3D", "VIP"]
    // gives "... shortName IN(?,?)", with "3D" bound at index 1 and "VIP" at index 2.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM sessionAttributes WHERE shortName IN(");
    final int _inputSize = shortNameList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Names are bound at call time, so changing the list afterwards does not change the query; a
    // null name binds NULL, which IN never matches.
    for (String _item : shortNameList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Callable<List<AttributeModel>> _callable = new Callable<List<AttributeModel>>() {
      @Override
      public void finalize(){
        _statement.release();
      }

      @Override
      public List<AttributeModel> call() throws Exception {
        // Maps rows exactly as getAll does, so any change to the columns must be made in both
        // places.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfVistaId = CursorUtil.getColumnIndexOrThrow(_cursor, "vistaId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
          final int _cursorIndexOfDisplayPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "displayPriority");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfSalesChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "salesChannels");
          final int _cursorIndexOfIsPromoted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPromoted");
          final List<AttributeModel> _result = new ArrayList<AttributeModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AttributeModel _item_1;
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            final String _tmpVistaId;
            _tmpVistaId = _cursor.getString(_cursorIndexOfVistaId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpShortName;
            _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            final Integer _tmpDisplayPriority;
            if (_cursor.isNull(_cursorIndexOfDisplayPriority)) {
              _tmpDisplayPriority = null;
            } else {
              _tmpDisplayPriority = _cursor.getInt(_cursorIndexOfDisplayPriority);
            }
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpSalesChannels;
            _tmpSalesChannels = _cursor.getString(_cursorIndexOfSalesChannels);
            final boolean _tmpIsPromoted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPromoted);
            _tmpIsPromoted = _tmp != 0;
            _item_1 = new AttributeModel(_tmpRoomId,_tmpVistaId,_tmpDescription,_tmpShortName,_tmpDisplayPriority,_tmpMessage,_tmpSalesChannels,_tmpIsPromoted);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor whether the mapping finishes or fails.
          _cursor.close();
        }
      }
    };
    ObjectHelper.requireNonNull(_callable, "callable is null");
    return RxJavaPlugins.onAssembly(new SingleFromCallable<List<AttributeModel>>(_callable));
  }
}
