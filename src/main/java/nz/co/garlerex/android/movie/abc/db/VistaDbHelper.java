/*
 * Opens the app's SQLite database through ORMLite and keeps its schema current. On a fresh install
 * onCreate builds every table from the persistent model classes. On an existing install onUpgrade
 * runs a chain of version-gated steps in order, from the stored version up to DATABASE_VERSION.
 * Every connection that is not read-only gets foreign-key enforcement switched on when opened.
 */
package nz.co.garlerex.android.movie.abc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import nz.co.garlerex.android.movie.abc.models.persistent.Booking;
import nz.co.garlerex.android.movie.abc.models.persistent.BookingCollectionStatusDao;
import nz.co.garlerex.android.movie.abc.models.persistent.BookingDetail;
import nz.co.garlerex.android.movie.abc.models.persistent.Cinema;
import nz.co.garlerex.android.movie.abc.models.persistent.Customer;
import nz.co.garlerex.android.movie.abc.models.persistent.Film;
import nz.co.garlerex.android.movie.abc.models.persistent.InAppMessageDao;
import nz.co.garlerex.android.movie.abc.models.persistent.JsonBlob;
import nz.co.garlerex.android.movie.abc.models.persistent.Seat;
import nz.co.garlerex.android.movie.abc.models.persistent.Session;
import nz.co.garlerex.android.movie.abc.models.persistent.Ticket;

public class VistaDbHelper extends OrmLiteSqliteOpenHelper {
    public static final String DATABASE_NAME = "vistaMobileDatabase.db";
    /**
     * Raising this number makes the helper call onUpgrade with the stored version, so every schema
     * change needs a matching gated step there.
     */
    public static final int DATABASE_VERSION = 11;

    public VistaDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when no database file exists, creating all eleven tables at the current schema.
     * Any SQLException is rethrown unchecked so a half-built database is not used silently.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Booking.class);
            TableUtils.createTable(connectionSource, Cinema.class);
            TableUtils.createTable(connectionSource, Film.class);
            TableUtils.createTable(connectionSource, Session.class);
            TableUtils.createTable(connectionSource, Ticket.class);
            TableUtils.createTable(connectionSource, Seat.class);
            TableUtils.createTable(connectionSource, Customer.class);
            TableUtils.createTable(connectionSource, JsonBlob.class);
            TableUtils.createTable(connectionSource, BookingDetail.class);
            TableUtils.createTable(connectionSource, InAppMessageDao.class);
            TableUtils.createTable(connectionSource, BookingCollectionStatusDao.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        if(!database.isReadOnly()) {
            database.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    /**
     * Each block tests oldVersion, and all of them run top to bottom in one call. For example,
     * from version 4 the version-5 block creates bookingdetail at its current shape. The guards
     * with oldVersion >= 5 then skip the column adds that table already has. The version-9 and
     * version-10 blocks still run for it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            database.execSQL("ALTER TABLE `booking` ADD COLUMN loyaltyPointsRedeemed REAL;");
            database.execSQL("ALTER TABLE `booking` ADD COLUMN loyaltyPointsEarned REAL;");
            database.execSQL("ALTER TABLE `booking` ADD COLUMN loyaltyPointsBalance REAL;");
        }

        if (oldVersion < 3) {
            try {
                TableUtils.createTable(connectionSource, JsonBlob.class);
            } catch (SQLException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        if (oldVersion < 5) {
            try {
                TableUtils.createTable(connectionSource, BookingDetail.class);
            } catch (SQLException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }

        // Only databases that already had bookingdetail before this upgrade need the column; newer
        // creations above include it.
        if (oldVersion >= 5 && oldVersion < 6) {
            database.execSQL("ALTER TABLE `bookingdetail` ADD COLUMN vistaTransactionId INTEGER;");
        }

        if (oldVersion >= 5 && oldVersion < 7) {
            database.execSQL("ALTER TABLE `bookingdetail` ADD COLUMN bookingSource INTEGER;");
        }

        if(oldVersion < 9) {
            try {
                // A version-8 database already holds the message table under its old name, so it
                // is renamed to keep its rows. Older versions have no such table and get a new
                // one.
                if (oldVersion == 8) {
                    database.execSQL("ALTER TABLE inappmessagedaomodel RENAME TO " + "in_app_messages");
                } else {
                    TableUtils.createTable(connectionSource, InAppMessageDao.class);
                }
                TableUtils.createTable(connectionSource, BookingCollectionStatusDao.class);
            } catch (SQLException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }

        if(oldVersion < 10) {
            try {
                // The table is rebuilt by rename, create, copy, drop so it ends up with the
                // current definition while keeping its rows. The INSERT with SELECT * needs the
                // old and new tables to have the same column count and order.
                database.execSQL("ALTER TABLE booking_collection_statuses RENAME TO booking_collection_statuses_temp");
                TableUtils.createTable(connectionSource, BookingCollectionStatusDao.class);
                database.execSQL("INSERT INTO booking_collection_statuses SELECT * FROM booking_collection_statuses_temp");
                database.execSQL("DROP TABLE booking_collection_statuses_temp");
            } catch (SQLException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }

        if(oldVersion >= 5 && oldVersion < 11) {
            // This is the last step; a table created above at version 5 already has this column.
            database.execSQL(String.format("ALTER TABLE `bookingdetail` ADD COLUMN %s BOOLEAN;", "updated"));
        }
    }
}
