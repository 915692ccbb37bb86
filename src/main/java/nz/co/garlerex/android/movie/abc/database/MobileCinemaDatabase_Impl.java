/*
 * Backs MobileCinemaDatabase with Room over a single SQLite table, sessionAttributes, at schema
 * version 1. createOpenHelper wraps a RoomOpenHelper delegate that creates or drops the table,
 * forwards create and open events to registered callbacks, removes FTS sync triggers before
 * migrating, and checks afterwards that the table's shape matches what this class expects. The
 * invalidation tracker watches that one table. clearAllTables empties it inside a transaction and
 * then compacts the file. attributesDao hands out one shared AttributeDao_Impl.
 */
package nz.co.garlerex.android.movie.abc.database;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeDao;
import nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeDao_Impl;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import unnamed.StringBuilders;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

public final class MobileCinemaDatabase_Impl extends MobileCinemaDatabase {
  /**
   * Volatile so that a thread taking the unlocked fast path in attributesDao sees a fully built
   * instance.
   */
  public volatile AttributeDao _attributeDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The identity hash passed after the delegate is checked against the value that
    // createAllTables stores in room_master_table, which is how a changed schema is detected on
    // open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // isPromoted is the only NOT NULL column besides the autoincrement key; the other columns
        // accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sessionAttributes` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vistaId` TEXT, `description` TEXT, `shortName` TEXT, `displayPriority` INTEGER, `message` TEXT, `salesChannels` TEXT, `isPromoted` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same hash that is handed to RoomOpenHelper, so later opens of this file find
        // a match.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bfa0a33b3ec9de5780fc9320eb45a2ed')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; room_master_table is kept.
        _db.execSQL("DROP TABLE IF EXISTS `sessionAttributes`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the tracker initialised before user callbacks run, so those
        // callbacks see an open, tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drop leftover FTS content sync triggers before migrating.
        final List<String> _triggers = new ArrayList<>();
        final SupportSQLiteDatabase _frameworkDb = _db;
        // Trigger names are gathered and the cursor is closed before any DROP runs, so no query is
        // left open while the schema changes.
        final Cursor _cursor = _frameworkDb.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _triggers) {
          // Only triggers with this prefix are dropped; any other trigger is kept.
          if (_trigger.startsWith("room_fts_content_sync_")) {
            _frameworkDb.execSQL(StringBuilders.concat("DROP TRIGGER IF EXISTS ", _trigger));
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSessionAttributes = new HashMap<String, TableInfo.Column>(8);
        // The arguments are name, type, not-null and primary-key position; roomId is key position
        // 1, and 0 marks the other columns as not part of the key.
        _columnsSessionAttributes.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 1));
        _columnsSessionAttributes.put("vistaId", new TableInfo.Column("vistaId", "TEXT", false, 0));
        _columnsSessionAttributes.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsSessionAttributes.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0));
        _columnsSessionAttributes.put("displayPriority", new TableInfo.Column("displayPriority", "INTEGER", false, 0));
        _columnsSessionAttributes.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsSessionAttributes.put("salesChannels", new TableInfo.Column("salesChannels", "TEXT", false, 0));
        _columnsSessionAttributes.put("isPromoted", new TableInfo.Column("isPromoted", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionAttributes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionAttributes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionAttributes = new TableInfo("sessionAttributes", _columnsSessionAttributes, _foreignKeysSessionAttributes, _indicesSessionAttributes);

        // The columns, foreign keys and indices (those made by CREATE INDEX) found in the file.
        final TableInfo _existingSessionAttributes = TableInfo.read(_db, "sessionAttributes");
        // A mismatch fails the open and shows both descriptions, instead of letting queries run
        // against a differently shaped table.
        if (! _infoSessionAttributes.equals(_existingSessionAttributes)) {
          throw new IllegalStateException("Migration didn't properly handle sessionAttributes(nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeModel).\n"
                  + " Expected:\n" + _infoSessionAttributes + "\n"
                  + " Found:\n" + _existingSessionAttributes);
        }
      }
    }, "bfa0a33b3ec9de5780fc9320eb45a2ed", "edf84335320f469c67e132df603432a9");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null name is passed through, which SupportSQLiteOpenHelper treats as an in-memory
    // database; only the context is required.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(_name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty because there are no FTS shadow tables or views to map onto
    // sessionAttributes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sessionAttributes");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes the rows but keeps the table and its schema.
      _db.execSQL("DELETE FROM `sessionAttributes`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally rolls back the delete if it threw before being marked
      // successful.
      super.endTransaction();
      final SupportSQLiteDatabase _frameworkDb = _db;
      _frameworkDb.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when none is open.
      if (!_frameworkDb.inTransaction()) {
        _frameworkDb.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AttributeDao attributesDao() {
    // Fast path without locking once the DAO exists.
    if (_attributeDao != null) {
      return _attributeDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads racing here create only one instance.
        if(_attributeDao == null) {
          _attributeDao = new AttributeDao_Impl(this);
        }
        return _attributeDao;
      }
    }
  }
}
