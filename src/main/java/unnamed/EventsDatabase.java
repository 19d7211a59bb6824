/*
 * Queues events from several sources in one table, with each row tagged by a type string.
 * insertEvents writes a whole batch in one transaction, loadEvents reads back every row of a type
 * oldest first, and clearEvents removes them. The payload is stored as the JSON text from
 * Event.getAdditionalData and parsed again on load. All three methods are synchronized on the one
 * helper instance, so they do not interleave with each other.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Events waiting to be sent, kept per session type ("IS", "RV") in an SQLite table.
 */
public class EventsDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "events";
    private static final String COLUMN_EVENT_ID = "eventid";
    private static final String COLUMN_TIMESTAMP = "timestamp";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_DATA = "data";

    private static EventsDatabase instance;
    private final Context context;

    private EventsDatabase(Context context, String name, int version) {
        super(context, name, null, version);
        this.context = context;
    }

    /**
     * One database per application.
     */
    public static synchronized EventsDatabase getInstance(Context context, String name, int version) {
        // The cache holds the application context rather than the caller's, so it never keeps a
        // short-lived activity alive.
        Context appContext = context.getApplicationContext();
        // Contexts are compared by identity. Later calls with the same application context reuse
        // the cached helper even when they pass a different name or version.
        if (instance == null || instance.context != appContext) {
            instance = new EventsDatabase(appContext, name, version);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement _id gives each row its own key, so two events with the same id and
        // timestamp are both kept.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_EVENT_ID + " INTEGER, " + COLUMN_TIMESTAMP + " INTEGER, "
                + COLUMN_TYPE + " TEXT, " + COLUMN_DATA + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every pending event instead of migrating it.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public synchronized void insertEvents(List<Event> events, String type) {
        if (events == null || events.isEmpty()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        // If an insert throws, endTransaction runs without setTransactionSuccessful and the whole
        // batch rolls back.
        db.beginTransaction();
        try {
            for (Event event : events) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_EVENT_ID, event.getEventId());
                values.put(COLUMN_TIMESTAMP, event.getTimeStamp());
                values.put(COLUMN_TYPE, type);
                values.put(COLUMN_DATA, event.getAdditionalData());
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized ArrayList<Event> loadEvents(String type) {
        ArrayList<Event> events = new ArrayList<>();
        // Column indexes 0, 1 and 2 in the loop below follow this projection's order.
        Cursor cursor = getReadableDatabase().query(TABLE,
                new String[]{COLUMN_EVENT_ID, COLUMN_TIMESTAMP, COLUMN_DATA},
                COLUMN_TYPE + " = ?", new String[]{type}, null, null, COLUMN_TIMESTAMP + " ASC");
        try {
            while (cursor.moveToNext()) {
                JSONObject data;
                try {
                    data = new JSONObject(cursor.getString(2));
                } catch (JSONException e) {
                    // An unparseable payload becomes an empty object, so one bad row does not lose
                    // the rest of the batch.
                    data = new JSONObject();
                }
                events.add(new Event(cursor.getInt(0), cursor.getLong(1), data));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    public synchronized void clearEvents(String type) {
        // Deletes every row of the type present at call time, not only those an earlier loadEvents
        // returned.
        getWritableDatabase().delete(TABLE, COLUMN_TYPE + " = ?", new String[]{type});
    }
}
