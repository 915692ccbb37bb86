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

import unnamed.Ak;
import unnamed.Ik;
import unnamed.Lk;
import unnamed.Mk;
import unnamed.Rk;
import unnamed.StringBuilders;
import unnamed.Tk;
import unnamed.jk;
import unnamed.ok;
import unnamed.zk;

/**
 * Database that holds only the sessionAttributes table. createAllTables and validateMigration
 * describe the same columns and must be kept in step, because any mismatch makes validation throw.
 */
public final class MobileCinemaDatabase_Impl extends MobileCinemaDatabase {
  /**
   * volatile so that the unlocked read in attributesDao() sees an instance created under the lock.
   */
  public volatile AttributeDao _attributeDao;

  @Override
  public Mk createOpenHelper(jk configuration) {
    final Ak _openCallback = new Ak(configuration, new Ak.a(1) {
      // IF NOT EXISTS lets this run against a file that already has the tables. INSERT OR REPLACE
      // keeps a single hash row. The stored hash is the same literal passed to the callback below,
      // so change both together.
      @Override
      public void createAllTables(Lk _db) {
        ((Rk) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `sessionAttributes` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vistaId` TEXT, `description` TEXT, `shortName` TEXT, `displayPriority` INTEGER, `message` TEXT, `salesChannels` TEXT, `isPromoted` INTEGER NOT NULL)");
        ((Rk) _db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((Rk) _db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bfa0a33b3ec9de5780fc9320eb45a2ed')");
      }

      // Only sessionAttributes is dropped. room_master_table is left in place.
      @Override
      public void dropAllTables(Lk _db) {
        ((Rk) _db).b.execSQL("DROP TABLE IF EXISTS `sessionAttributes`");
      }

      @Override
      public void onCreate(Lk _db) {
        // Skipped when no callbacks are registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((zk.a) mCallbacks.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void onOpen(Lk _db) {
        // mDatabase is set and invalidation tracking is started before the callbacks run, so
        // callbacks see a usable database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((zk.a) mCallbacks.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(Lk _db) {
        // Drop leftover FTS content sync triggers before migrating.
        final List<String> _triggers = new ArrayList<>();
        final Rk _frameworkDb = (Rk) _db;
        // All names are collected and the cursor is closed before any DROP runs, so sqlite_master
        // is not changed while it is being read.
        final Cursor _cursor = _frameworkDb.b("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _triggers) {
          // Only triggers with this prefix are dropped. Any other triggers are kept.
          if (_trigger.startsWith("room_fts_content_sync_")) {
            _frameworkDb.b.execSQL(StringBuilders.concat("DROP TRIGGER IF EXISTS ", _trigger));
          }
        }
      }

      @Override
      public void onPostMigrate(Lk _db) {
      }

      @Override
      public void validateMigration(Lk _db) {
        final HashMap<String, Ik.a> _columnsSessionAttributes = new HashMap<String, Ik.a>(8);
        _columnsSessionAttributes.put("roomId", new Ik.a("roomId", "INTEGER", true, 1));
        _columnsSessionAttributes.put("vistaId", new Ik.a("vistaId", "TEXT", false, 0));
        _columnsSessionAttributes.put("description", new Ik.a("description", "TEXT", false, 0));
        _columnsSessionAttributes.put("shortName", new Ik.a("shortName", "TEXT", false, 0));
        _columnsSessionAttributes.put("displayPriority", new Ik.a("displayPriority", "INTEGER", false, 0));
        _columnsSessionAttributes.put("message", new Ik.a("message", "TEXT", false, 0));
        _columnsSessionAttributes.put("salesChannels", new Ik.a("salesChannels", "TEXT", false, 0));
        // isPromoted is the only NOT NULL column besides the key, matching the CREATE statement.
        _columnsSessionAttributes.put("isPromoted", new Ik.a("isPromoted", "INTEGER", true, 0));
        final HashSet<Ik.b> _foreignKeysSessionAttributes = new HashSet<Ik.b>(0);
        final HashSet<Ik.d> _indicesSessionAttributes = new HashSet<Ik.d>(0);
        final Ik _infoSessionAttributes = new Ik("sessionAttributes", _columnsSessionAttributes, _foreignKeysSessionAttributes, _indicesSessionAttributes);

        final Rk _frameworkDb = (Rk) _db;

        // Existing columns
        final Cursor _columnCursor = _frameworkDb.b(StringBuilders.concat("PRAGMA table_info(`", "sessionAttributes", "`)"));
        final Map<String, Ik.a> _existingColumns = new HashMap<>();
        try {
          if (_columnCursor.getColumnCount() > 0) {
            final int _nameIndex = _columnCursor.getColumnIndex("name");
            final int _typeIndex = _columnCursor.getColumnIndex("type");
            final int _notNullIndex = _columnCursor.getColumnIndex("notnull");
            final int _pkIndex = _columnCursor.getColumnIndex("pk");
            while (_columnCursor.moveToNext()) {
              final String _name = _columnCursor.getString(_nameIndex);
              final String _type = _columnCursor.getString(_typeIndex);
              final boolean _notNull = _columnCursor.getInt(_notNullIndex) != 0;
              final int _primaryKeyPosition = _columnCursor.getInt(_pkIndex);
              _existingColumns.put(_name, new Ik.a(_name, _type, _notNull, _primaryKeyPosition));
            }
          }
        } finally {
          _columnCursor.close();
        }

        // Existing foreign keys
        final Set<Ik.b> _existingForeignKeys = new HashSet<>();
        final Cursor _foreignKeyCursor = _frameworkDb.b("PRAGMA foreign_key_list(`" + "sessionAttributes" + "`)");
        try {
          final int _idIndex = _foreignKeyCursor.getColumnIndex("id");
          final int _seqIndex = _foreignKeyCursor.getColumnIndex("seq");
          final int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
          final int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
          final int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
          // The mappings are read once for all foreign keys. Each key is then built from every
          // mapping that shares its id.
          final List<Ik.c> _mappings = Ik.a(_foreignKeyCursor);
          final int _count = _foreignKeyCursor.getCount();
          for (int _i = 0; _i < _count; _i++) {
            _foreignKeyCursor.moveToPosition(_i);
            // SQLite numbers the columns of one foreign key by seq. Acting only on seq 0 gives one
            // entry for a composite key, not one per column.
            if (_foreignKeyCursor.getInt(_seqIndex) == 0) {
              final int _id = _foreignKeyCursor.getInt(_idIndex);
              final List<String> _fromColumns = new ArrayList<>();
              final List<String> _toColumns = new ArrayList<>();
              for (Ik.c _mapping : _mappings) {
                if (_mapping.a == _id) {
                  _fromColumns.add(_mapping.c);
                  _toColumns.add(_mapping.d);
                }
              }
              _existingForeignKeys.add(new Ik.b(_foreignKeyCursor.getString(_tableIndex), _foreignKeyCursor.getString(_onDeleteIndex),
                      _foreignKeyCursor.getString(_onUpdateIndex), _fromColumns, _toColumns));
            }
          }
        } finally {
          _foreignKeyCursor.close();
        }

        // Existing indices; stays null when they can't be read completely
        final Cursor _indexCursor = _frameworkDb.b("PRAGMA index_list(`" + "sessionAttributes" + "`)");
        HashSet<Ik.d> _existingIndices = null;
        try {
          final int _nameIndex = _indexCursor.getColumnIndex("name");
          final int _originIndex = _indexCursor.getColumnIndex("origin");
          final int _uniqueIndex = _indexCursor.getColumnIndex("unique");
          if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
            final HashSet<Ik.d> _indices = new HashSet<>();
            boolean _complete = true;
            while (_indexCursor.moveToNext()) {
              // Origin "c" marks indices made by CREATE INDEX. Indices that SQLite creates for
              // UNIQUE or PRIMARY KEY constraints are left out of the comparison.
              if (!"c".equals(_indexCursor.getString(_originIndex))) {
                continue;
              }
              final Ik.d _index = Ik.a(_frameworkDb, _indexCursor.getString(_nameIndex),
                      _indexCursor.getInt(_uniqueIndex) == 1);
              // A single unreadable index discards the whole set, so _existingIndices stays null
              // rather than partial.
              if (_index == null) {
                _complete = false;
                break;
              }
              _indices.add(_index);
            }
            if (_complete) {
              _existingIndices = _indices;
            }
          }
        } finally {
          _indexCursor.close();
        }

        final Ik _existingSessionAttributes = new Ik("sessionAttributes", _existingColumns, _existingForeignKeys, _existingIndices);
        // Any difference throws, and the message shows both the expected and the found schema.
        if (! _infoSessionAttributes.equals(_existingSessionAttributes)) {
          throw new IllegalStateException("Migration didn't properly handle sessionAttributes(nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeModel).\n"
                  + " Expected:\n" + _infoSessionAttributes + "\n"
                  + " Found:\n" + _existingSessionAttributes);
        }
      }
    }, "bfa0a33b3ec9de5780fc9320eb45a2ed", "edf84335320f469c67e132df603432a9");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final Mk.b _sqliteConfig = new Mk.b(_context, _name, _openCallback);
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  public ok createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty and only sessionAttributes
    // is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new ok(this, _shadowTablesMap, _viewTables, "sessionAttributes");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final Lk _db = ((Tk) mOpenHelper).a();
    try {
      // The finally block ends the transaction whether or not the DELETE succeeded, then
      // checkpoints the log.
      super.beginTransaction();
      ((Rk) _db).b.execSQL("DELETE FROM `sessionAttributes`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      final Rk _frameworkDb = (Rk) _db;
      _frameworkDb.b("PRAGMA wal_checkpoint(FULL)").close();
      if (!_frameworkDb.b()) {
        _frameworkDb.b.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AttributeDao attributesDao() {
    // The fast path reads without the lock. The re-check inside the lock makes concurrent first
    // callers share one instance.
    if (_attributeDao != null) {
      return _attributeDao;
    } else {
      synchronized(this) {
        if(_attributeDao == null) {
          _attributeDao = new AttributeDao_Impl(this);
        }
        return _attributeDao;
      }
    }
  }
}
